/*
 * Robolectric tests of the vehicle join form, reached by a signed-in, certified owner through the
 * join gate. The form is filled through edit texts, single-choice dialogs, picker activities whose
 * results are handed back by hand, and album photo slots, then submitted. One test checks what the
 * server stored and that the form reopens locked. The other submits after each step so the
 * validation messages appear in the order the form checks them. openForm sets the join activity
 * and form view fields that every other helper reads, so it must run first.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.timessquare.PriceCalendarView;
import com.tordalia.hainan.activity.CalendarPriceActivity;
import com.tordalia.hainan.activity.CarStyleActivity;
import com.tordalia.hainan.activity.JoinMainActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class JoinFormTest extends AppTestCase {
	/**
	 * Set by openForm and replaced on each call, so the helpers always act on the most recently
	 * opened form.
	 */
	private JoinMainActivity join;
	private View form;

	/** Signs in the certified owner 1002 and goes through the gate to the vehicle form. */
	private void openForm() throws Exception {
		// Owner check status "2" is the value that lets the join button open the form (JoinTest
		// shows "1" brings up a dialog instead), and a favourite vehicle count of "0" keeps the
		// button on its join action.
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setLogin(true);
		app.setCustomerId("1002");
		app.setOwnerCheckStatus("2");
		app.setFavoriteVehicleCount("0");
		join = start(JoinMainActivity.class);
		((ViewGroup) join.findViewById(R.id.joinContent)).getChildAt(0).findViewById(R.id.joinBtn).performClick();
		join.getSupportFragmentManager().executePendingTransactions();
		form = join.getSupportFragmentManager().findFragmentById(R.id.joinContent).getView();
		// Fields are touched only after the loading dialog is gone, so that a late vehicle list
		// cannot overwrite typed values.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the vehicle list
	}

	private String text(int id) {
		return ((TextView) form.findViewById(id)).getText().toString();
	}

	private void type(int id, String text) {
		((TextView) form.findViewById(id)).setText(text);
	}

	/**
	 * Clicks the row, which opens a list dialog, then clicks the item at index which; for example,
	 * choose(seatLayout, 2) produces the seat text checked in the first test.
	 */
	private void choose(int row, int which) {
		form.findViewById(row).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	/** Runs the screen the row starts and hands its result back. */
	private <T extends Activity> T pickWith(int row, Class<T> type) {
		form.findViewById(row).performClick();
		IntentForResult started = shadowOf(join).getNextStartedActivityForResult();
		assertEquals(type.getName(), started.intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, started.intent).setup().get();
	}

	private void handBack(Activity picker) {
		// The picker's own intent goes back as the request, so Robolectric matches the result to
		// the request the form started. It carries whatever result code and data the picker set.
		shadowOf(join).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	private void pickStyle() {
		CarStyleActivity style = pickWith(R.id.styleLayout, CarStyleActivity.class);
		((ListView) style.findViewById(R.id.listview)).performItemClick(null, 1, 1); // 舒适型
		handBack(style);
	}

	/** Picks the slot's photo, a file made here, from the album, and waits for its upload. */
	private void photo(int slot) throws Exception {
		// A 40 by 30 PNG in the cache dir serves as the user's photo; the slot id in the file name
		// keeps two slots from sharing a file.
		File file = new File(join.getCacheDir(), "car" + slot + ".png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		form.findViewById(slot).performClick();
		// The slot opens a popup window rather than a dialog, so it is found through the
		// application shadow; its album entry must start ACTION_PICK.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pickPhoto).performClick();
		IntentForResult started = shadowOf(join).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, started.intent.getAction());
		shadowOf(join).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		// The upload runs behind a progress dialog, so the next step starts only after that dialog
		// is dismissed.
		waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private void submit(String toast) throws Exception {
		// The count is taken before the click so an earlier toast with the same text cannot
		// satisfy the wait; every submit must raise a new toast.
		int shown = ShadowToast.shownToastCount();
		form.findViewById(R.id.joinBtn).performClick();
		waitFor(() -> ShadowToast.shownToastCount() > shown && toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Today plus the given number of days, in local time; day(3) and day(5) give two future dates
	 * for the calendar.
	 */
	private static Date day(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	@Test
	public void joinVehicleWithPhotosThenShowItLocked() throws Exception {
		openForm();
		type(R.id.lponEdit, "琼A8K123");
		form.findViewById(R.id.brandLayout).performClick();
		shadowOf(join).receiveResult(shadowOf(join).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("pname", "丰田").putExtra("pbid", "b1").putExtra("pid", "p11"));
		pickStyle();
		choose(R.id.seatLayout, 2);
		choose(R.id.colorLayout, 1);
		choose(R.id.speedLayout, 1);
		choose(R.id.outLayout, 4);
		assertEquals("5座 黑色 手动(MT) 1.6 舒适型", text(R.id.seatEdit) + " " + text(R.id.colorEdit) + " " + text(R.id.speedEdit) + " "
				+ text(R.id.outEdit) + " " + text(R.id.styleEdit));
		type(R.id.chejiaEdit, "LSVAB12C3D4567890");
		type(R.id.fadongEdit, "EN123456");
		CalendarPriceActivity calendar = pickWith(R.id.rentLayout, CalendarPriceActivity.class);
		PriceCalendarView days = (PriceCalendarView) calendar.findViewById(R.id.calendarView);
		// Selecting two days makes the rent period limited; the stored vehicle later carries two
		// blocked entries, one for each day.
		days.selectDate(day(3));
		days.selectDate(day(5));
		shadowOf(calendar).clickMenuItem(R.id.action_home_ok);
		handBack(calendar);
		assertEquals("有限制", text(R.id.rentEdit));
		type(R.id.priceEdit, "180");
		photo(R.id.zuoQian);
		photo(R.id.houZuo);
		submit("信息提交成功");
		assertEquals("联系客服", text(R.id.joinBtn));

		// The first vehicle the test server holds for customer 1002. busyPrice was never typed,
		// yet the expected 360 is double the typed 180, and transmissionType 1 follows from speed
		// item 1.
		JsonObject car = server.joinedVehicles("1002").get(0);
		assertEquals("琼A8K123 p11 1 1.6 2 180 360", car.get("lpno").getAsString() + " " + car.get("productId").getAsString() + " "
				+ car.get("transmissionType").getAsString() + " " + car.get("engineDisplacement").getAsString() + " "
				+ car.get("hnVehicleStyleId").getAsString() + " " + car.get("defaultPrice").getAsString() + " "
				+ car.get("busyPrice").getAsString());
		assertEquals(2, car.getAsJsonArray("blocked").size());
		// Only the zuoQian and houZuo slots got photos, stored as vehicleImage1 and vehicleImage6,
		// so vehicleImage2 is absent; both stored URLs must answer 200.
		assertFalse(car.has("vehicleImage2"));
		for (String image : new String[] { "vehicleImage1", "vehicleImage6" }) {
			assertEquals(200, ((HttpURLConnection) new URL(car.get(image).getAsString()).openConnection()).getResponseCode());
		}
		// Once the vehicle is joined, the same button dials the service number instead of
		// submitting.
		form.findViewById(R.id.joinBtn).performClick();
		assertEquals("tel:12345678900", shadowOf(join).getNextStartedActivity().getDataString());

		// opened again, the form shows the vehicle, locked
		openForm();
		waitFor(() -> "联系客服".equals(text(R.id.joinBtn)));
		assertEquals("琼A8K123 丰田 手动(MT) LSVAB12C3D4567890 有限制 180", text(R.id.lponEdit) + " " + text(R.id.brandEdit) + " "
				+ text(R.id.speedEdit) + " " + text(R.id.chejiaEdit) + " " + text(R.id.rentEdit) + " " + text(R.id.priceEdit));
		// Locked means the plate field cannot take focus and neither the brand row nor a photo
		// slot reacts to taps.
		assertFalse(form.findViewById(R.id.lponEdit).isFocusable() || form.findViewById(R.id.brandLayout).isClickable()
				|| form.findViewById(R.id.zuoQian).isClickable());
	}

	@Test
	public void formChecksInOrder() throws Exception {
		openForm();
		((MyApplication) RuntimeEnvironment.getApplication()).setOwnerCheckStatus("1");
		submit("您还不是车主，请先认证！");
		((MyApplication) RuntimeEnvironment.getApplication()).setOwnerCheckStatus("2");
		submit("车牌号不能为空！");
		type(R.id.lponEdit, "琼AI2345");
		submit("车牌号不合法！");
		// A well-formed plate the server already holds passes every local check, so the rejection
		// only arrives at the end, from the server.
		type(R.id.lponEdit, "琼A12345"); // already joined
		submit("请选择品牌型号！");
		form.findViewById(R.id.brandLayout).performClick();
		shadowOf(join).receiveResult(shadowOf(join).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra("pname", "丰田").putExtra("pbid", "b1").putExtra("pid", "p11"));
		submit("款式还未选择!");
		pickStyle();
		submit("座位数不能为空!");
		choose(R.id.seatLayout, 2);
		submit("颜色还未选择!");
		choose(R.id.colorLayout, 0);
		submit("变速箱还未选择!");
		choose(R.id.speedLayout, 0);
		submit("排量还未选择!");
		choose(R.id.outLayout, 0);
		submit("车架号不能为空!");
		// Sixteen characters, one short of the seventeen in the frame number accepted on the next
		// step.
		type(R.id.chejiaEdit, "LSVAB12C3D456789");
		submit("车架号不合法!");
		type(R.id.chejiaEdit, "LSVAB12C3D4567890");
		submit("发动机号不能为空!");
		// A three-character engine number already passes the local check.
		type(R.id.fadongEdit, "EN1");
		submit("还未确定租车时间段!");
		CalendarPriceActivity calendar = pickWith(R.id.rentLayout, CalendarPriceActivity.class);
		// Cancelling the calendar still returns a result, which sets the period to unrestricted
		// and satisfies the period check.
		shadowOf(calendar).clickMenuItem(R.id.action_cancel);
		handBack(calendar);
		assertEquals("不限制", text(R.id.rentEdit));
		submit("租车价格不能为空");
		// 99999 and 0 are both rejected and 200 is accepted; after a photo is added, "." is
		// rejected again, so the price is checked anew on each submit.
		type(R.id.priceEdit, "99999");
		submit("租车价格不合法");
		type(R.id.priceEdit, "0");
		submit("租车价格不合法");
		type(R.id.priceEdit, "200");
		submit("请至少上传一张汽车照片");
		photo(R.id.zhengQian);
		type(R.id.priceEdit, ".");
		submit("租车价格不合法");
		type(R.id.priceEdit, "200");
		submit("该车辆已加盟"); // the server's note
		// The server's refusal leaves nothing stored for customer 1002.
		assertEquals(0, server.joinedVehicles("1002").size());
	}
}
