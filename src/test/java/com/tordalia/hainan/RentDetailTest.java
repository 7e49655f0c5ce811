/*
 * Covers renting a car against the test server: company and vehicle screens, date picking,
 * favourites and a submitted order. VehicleDetailActivity loads a car by vehicleId and carType;
 * booking opens CalendarPriceActivity for result twice, first for the pick-up and then for the
 * return. After the return it starts RentOrderActivity for result. Robolectric does not deliver
 * results, so each calendar's result is handed back with receiveResult. The date helpers work in
 * days from today, so the tests hold on any day; pick and tapDay drive one calendar round.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.timessquare.PriceCalendarView;
import com.squareup.timessquare.CalendarCellView;
import com.tordalia.hainan.activity.CalendarPriceActivity;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.hainan.activity.RentCompanyDetailActivity;
import com.tordalia.hainan.activity.RentOrderActivity;
import com.tordalia.hainan.activity.VehicleDetailActivity;
import com.tordalia.hainan.activity.WoRentActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.bean.HnOrderQueryBean;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.hainan.net.PackagePostData;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.oxygen.net.DnaHttpsClients;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RentDetailTest extends AppTestCase {

	/**
	 * Calendar.DATE arithmetic rolls over month and year ends, so a few days ahead stays valid
	 * near the end of a month.
	 */
	private static Date date(int fromNow) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, fromNow);
		return c.getTime();
	}

	private static String day(int fromNow) {
		return TimeUtils.formatDate(date(fromNow));
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Depth first, each parent before its children, all appended to found, which is returned so a
	 * call can chain into a stream.
	 */
	private static List<View> views(View v, List<View> found) {
		found.add(v);
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), found);
		}
		return found;
	}

	private void signIn() {
		((MyApplication) RuntimeEnvironment.getApplication()).setLogin(true);
		((MyApplication) RuntimeEnvironment.getApplication()).setCustomerId("1001");
	}

	private VehicleDetailActivity detail(Intent intent) throws Exception {
		VehicleDetailActivity a = Robolectric.buildActivity(VehicleDetailActivity.class, intent).setup().get();
		// The name fills only after the vehicle's details arrive, so this waits for the load
		// rather than for setup.
		waitFor(() -> text(a, R.id.txt_name).length() > 0);
		return a;
	}

	private VehicleDetailActivity detail(String vehicleId, int carType) throws Exception {
		return detail(new Intent().putExtra("vehicleId", vehicleId).putExtra("carType", carType));
	}

	/** Taps the cell of the day (days from now) on the calendar. */
	private void tapDay(CalendarPriceActivity calendar, int fromNow) throws Exception {
		PriceCalendarView view = (PriceCalendarView) calendar.findViewById(R.id.calendarView);
		// Scrolling builds that month's cells; the short idle lets them be laid out before the
		// search.
		view.scrollToDate(date(fromNow));
		idleFor(10);
		for (View cell : views(view, new ArrayList<>())) {
			// Only current-month cells count, because the grid also shows spill-over days of the
			// months either side, which carry the same dates and would otherwise match first.
			if (cell instanceof CalendarCellView && ((CalendarCellView) cell).isCurrentMonth()) {
				// The cell's date lives on its tag and is read by reflection; setAccessible lets
				// the call through when the tag's class is not public.
				Method getDate = cell.getTag().getClass().getMethod("getDate");
				getDate.setAccessible(true);
				// Comparing formatted days ignores the time of day each Date holds.
				if (day(fromNow).equals(TimeUtils.formatDate((Date) getDate.invoke(cell.getTag())))) {
					cell.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no cell " + day(fromNow));
	}

	/** The calendar the detail screen opened: the day tapped, 09:00 taken; its result handed back. */
	private CalendarPriceActivity pick(VehicleDetailActivity detail, int fromNow) throws Exception {
		// The calendar is built from the intent the detail screen last started for result, so its
		// extras describe this round.
		Intent opened = shadowOf(detail).getNextStartedActivityForResult().intent;
		CalendarPriceActivity calendar = Robolectric.buildActivity(CalendarPriceActivity.class, opened).setup().get();
		tapDay(calendar, fromNow);
		AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog appears only when the day is accepted; a refused day shows a toast and no
		// dialog, and the calendar stays open.
		if (times != null) {
			times.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idleFor(10);
		}
		// Finishing means a result was set; a calendar still open is returned for the caller to
		// keep tapping.
		if (calendar.isFinishing()) {
			shadowOf(detail).receiveResult(opened, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
		}
		return calendar;
	}

	@Test
	public void companyShowsItsCars() throws Exception {
		Intent intent = new Intent().putExtra("deptId", "201").putExtra("poiName", "海口椰城租车公司").putExtra("poiPhone", "0898-66001111");
		RentCompanyDetailActivity company = Robolectric.buildActivity(RentCompanyDetailActivity.class, intent).setup().get();
		ListView list = (ListView) company.findViewById(android.R.id.list);
		// The list and the company text load separately, so the wait covers both.
		waitFor(() -> list.getAdapter().getCount() == 3 && text(company, R.id.txt_detail).length() > 0);
		assertEquals("24小时营业，可送车上门", text(company, R.id.txt_detail));
		for (int i = 0; i < 3; i++) {
			HnrentVehiclePOIMapListBean.Vehicle v = (HnrentVehiclePOIMapListBean.Vehicle) list.getAdapter().getItem(i);
			list.performItemClick(null, i, i);
			Intent opened = nextStarted();
			assertEquals(v.vehicleId, opened.getStringExtra("vehicleId"));
			// Vehicle 3005 opens with carType 1 and every other vehicle with 0.
			assertEquals("3005".equals(v.vehicleId) ? 1 : 0, opened.getIntExtra("carType", -1));
		}
		company.findViewById(R.id.image_phone).performClick();
		assertEquals("tel:0898-66001111", nextStarted().getData().toString());
		// no such company: its error, and the server's note for the empty list
		RentCompanyDetailActivity none = Robolectric.buildActivity(RentCompanyDetailActivity.class, new Intent().putExtra("deptId", "299")).setup().get();
		// The empty-list note is searched for among all shown text views under the pull container,
		// together with the server's error toast.
		waitFor(() -> views(none.findViewById(R.id.pullContainer), new ArrayList<>()).stream()
				.anyMatch(v -> v.isShown() && v instanceof TextView && "暂无符合条件的车辆".equals(((TextView) v).getText().toString()))
				&& "门店不存在".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void homeReachesTheVehicleDetail() throws Exception {
		HomeActivity home = start(HomeActivity.class);
		// Called with a null view, which the handler does not use.
		home.onClickRentCar(null);
		WoRentActivity rent = Robolectric.buildActivity(WoRentActivity.class, nextStarted()).setup().get();
		shadowOf(rent).clickMenuItem(R.id.action_switch);
		idleFor(10);
		ListView list = (ListView) ((ViewGroup) rent.findViewById(R.id.viewpager)).getChildAt(0).findViewById(android.R.id.list);
		// The adapter is null until the page is built, hence the null check inside the wait.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		int row = 0;
		// Finds vehicle 3008 by id, so the test holds whatever order the server lists; a missing
		// id ends in an exception.
		while (!"3008".equals(((HnrentVehiclePOIMapListBean.Vehicle) list.getAdapter().getItem(row)).vehicleId)) {
			row++;
		}
		list.performItemClick(null, row, row);
		VehicleDetailActivity car = detail(nextStarted());
		String shown = "";
		// Joined with "|" so one assertion shows every field at once.
		for (int id : new int[] { R.id.txt_name, R.id.txt_lpno, R.id.price, R.id.auto, R.id.txt_seat, R.id.paiLiang, R.id.txt_style, R.id.txt_poiname }) {
			shown += text(car, id) + "|";
		}
		assertEquals("本田 飞度|琼B22222|价格：160元/天|变速箱：无级变速(CVT)|座位：5座|排量：1.5L|类型：经济型|门店：三亚鹿城汽车租赁|", shown);
		assertEquals(3, ((ViewPager) car.findViewById(R.id.imagePager)).getAdapter().getCount());
		car.findViewById(R.id.image_phone).performClick();
		assertEquals("tel:0898-88002222", nextStarted().getData().toString());
		// a bus shows no displacement
		assertEquals(View.GONE, detail("3005", 1).findViewById(R.id.paiLiang).getVisibility());
	}

	/** The screen's favourite menu item. */
	private MenuItem favourite(VehicleDetailActivity car) {
		// A RoboMenu filled by onCreateOptionsMenu gives the same item the screen updates, so its
		// title can be watched.
		Menu menu = new RoboMenu(car);
		car.onCreateOptionsMenu(menu);
		return menu.findItem(R.id.action_favorite);
	}

	@Test
	public void favouriteAndUndoSignedIn() throws Exception {
		VehicleDetailActivity car = detail("3008", 0);
		MenuItem item = favourite(car);
		// Signed out, the favourite tap only opens the login screen.
		car.onOptionsItemSelected(item);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		signIn();
		car.onOptionsItemSelected(item);
		// The title changes only once the server confirms the favourite, and the screen then sets
		// RESULT_OK.
		waitFor(() -> "取消收藏".equals(item.getTitle().toString()));
		assertEquals(Activity.RESULT_OK, shadowOf(car).getResultCode());
		// the server keeps it: a new screen shows it a favourite; undo
		VehicleDetailActivity again = detail("3008", 0);
		MenuItem heart = favourite(again);
		waitFor(() -> "取消收藏".equals(heart.getTitle().toString()));
		again.onOptionsItemSelected(heart);
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()) && "收藏".equals(heart.getTitle().toString()));
	}

	@Test
	public void bookedDayCannotBePicked() throws Exception {
		// Books day 3 for car 3008 straight through the server, before the detail screen loads.
		DnaHttpsClients.postResponse(server.url(), PackagePostData.hnOrderBuild("1001", "3008", day(3) + " 09:00", day(3) + " 18:00",
				"0", "160", "3000", "", "", "", "", "0", "", "0"));
		signIn();
		VehicleDetailActivity car = detail("3008", 0);
		car.onClickBook(null);
		// start: the booked day is refused, the next day asks for a time
		CalendarPriceActivity start = pick(car, 3);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(start.getString(R.string.select_invalid_date), ShadowToast.getTextOfLatestToast());
		tapDay(start, 1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertEquals(day(1) + " 09:00", shadowOf(start).getResultIntent().getStringExtra("stime"));
		// Handed back by hand, because pick returned before this calendar finished.
		shadowOf(car).receiveResult(start.getIntent(), Activity.RESULT_OK, shadowOf(start).getResultIntent());
		// end: a range over the booked day is refused
		ShadowToast.reset();
		// A return on day 4 would cover the booked day 3, so it is refused and the calendar stays
		// open.
		CalendarPriceActivity end = pick(car, 4);
		assertTrue(!end.isFinishing());
		assertEquals(end.getString(R.string.select_invalid_date), ShadowToast.getTextOfLatestToast());
		// a later day still ends a range from the pick-up day, over the booked one
		ShadowToast.reset();
		// Day 5 gets as far as the time dialog, but confirming is still refused because the range
		// crosses day 3.
		tapDay(end, 5);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertTrue(!end.isFinishing());
		assertEquals(end.getString(R.string.select_invalid_date), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void buildsAnOrderTheServerHolds() throws Exception {
		// A deposit of 3000 and insurance switched on feed the totals checked below.
		PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), PreferenceKeys.depositPrice, "3000");
		PreferenceHelper.putPreference(RuntimeEnvironment.getApplication(), PreferenceKeys.insuranceFuncSwitch, "1");
		signIn();
		VehicleDetailActivity car = detail("3008", 0);
		car.onClickBook(null);
		pick(car, 1);
		// the return: a day before the pick-up is refused; the day tapped next ends the range
		CalendarPriceActivity end = pick(car, 0);
		assertEquals(end.getString(R.string.select_end_date_error), ShadowToast.getTextOfLatestToast());
		tapDay(end, 2);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(10);
		// Handing back the return's result makes the detail screen start the order screen for
		// result.
		shadowOf(car).receiveResult(end.getIntent(), Activity.RESULT_OK, shadowOf(end).getResultIntent());
		RentOrderActivity order = Robolectric.buildActivity(RentOrderActivity.class, shadowOf(car).getNextStartedActivityForResult().intent).setup().get();
		assertEquals(day(1) + " 09:00 至 " + day(2) + " 09:00，共2天", text(order, R.id.txt_rent_time));
		// Rent is 2 × 160 = 320, and the total is 320 + 3000 deposit + 50 for the one insurance
		// unit it starts with = 3370.
		assertEquals("租金：￥320", text(order, R.id.txt_rent_price));
		assertEquals("合计：￥3370", text(order, R.id.txt_rent_count));
		// insurance: ￥50 a unit, 0 to 100; anything else goes back to 1
		EditText count = (EditText) order.findViewById(R.id.edit_insure_count);
		count.setText("3");
		// Three units at 50 give 150, and the total becomes 320 + 3000 + 150 = 3470.
		assertEquals("￥150", text(order, R.id.txt_insure_price));
		assertEquals("合计：￥3470", text(order, R.id.txt_rent_count));
		// "101" is over the limit and "" is no number; both put the count back to 1 and the total
		// back to 3370.
		for (String bad : new String[] { "101", "" }) {
			count.setText(bad);
			assertEquals("1", count.getText().toString());
			assertEquals("合计：￥3370", text(order, R.id.txt_rent_count));
		}
		// the return shop: one of the company's
		waitFor(() -> text(order, R.id.txt_shop_address).length() > 0);
		assertEquals("三亚市天涯区三亚湾路88号", text(order, R.id.txt_shop_address));
		order.findViewById(R.id.txt_shop_address2).performClick();
		// Item 1 of the return-shop list is chosen, and its name replaces the field's text.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("三亚凤凰国际机场到达厅", text(order, R.id.txt_shop_address2));
		order.onClickSubmit(null);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The order id is the success message less its fixed prefix; the server's record is
		// checked against it below.
		String orderId = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().replace("预订成功，订单号：", "");
		assertEquals(Activity.RESULT_OK, shadowOf(order).getResultCode());
		// the same days again are refused
		order.onClickSubmit(null);
		waitFor(() -> "所选日期已被预订".equals(ShadowToast.getTextOfLatestToast()));
		// Queries user 1001's first page straight from the server; element 1 is the reply body.
		String reply = DnaHttpsClients.postResponse(server.url(), PackagePostData.hnOrderQuery("1001", 0))[1];
		HnOrderQueryBean.RentOrder held = new Gson().fromJson(reply, HnOrderQueryBean.class).detail.orderList.get(0);
		// The held order has status "0", rent 320 and deposit 3000, matching what the order screen
		// showed.
		assertEquals(orderId + " 3008 0 320 3000", held.orderId + " " + held.vehicleId + " " + held.status + " " + held.rentPrice + " " + held.rentDeposit);
		assertEquals("三亚凤凰国际机场到达厅", held.returnCarAddress);
		assertTrue(reply.contains("\"insuranceAmount\":\"1\""));
		// Confirming the success dialog finishes the order screen.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertTrue(order.isFinishing());
	}
}
