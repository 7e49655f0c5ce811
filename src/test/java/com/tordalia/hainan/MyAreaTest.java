/*
 * Drives the signed-in user's personal area end to end with Robolectric, against the test server.
 * Each test sets login state on the application object, opens the home screen's area entry, taps
 * one of the area's rows, and builds the activity from the intent that tap recorded. It then
 * checks what that activity's list shows once the server has answered. The helpers chain:
 * openFromArea calls startNext twice, and startNext checks the recorded intent's class before
 * building from that same intent, so extras reach the new screen. The application's login state
 * and the static AppConfig.pageSize are shared by every test, so the paging test puts the page
 * size back in a finally block.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.hainan.activity.MyOrderActivity;
import com.tordalia.hainan.activity.MySaveActivity;
import com.tordalia.hainan.activity.MySaveCarActivity;
import com.tordalia.hainan.activity.MySaveLeTuActivity;
import com.tordalia.hainan.activity.MyTripListActivity;
import com.tordalia.hainan.activity.OtherModelActivity;
import com.tordalia.hainan.activity.WebViewActivity;
import com.tordalia.hainan.activity.WoLeTuActivity;
import com.tordalia.hainan.app.AppConfig;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.bean.HnOrderQueryBean;
import com.tordalia.hainan.bean.UserOrderSegTimeBean;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

public class MyAreaTest extends AppTestCase {

	private static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * The customer id chooses which records the server returns; "1001" has orders, trips and
	 * favourites, and the last test uses "1009" to get the server's note for a user it does not
	 * know.
	 */
	private static void signedIn(String userId) {
		app().setLogin(true);
		app().setCustomerId(userId);
		app().setLoginName("13800000001");
	}

	/**
	 * Fails at once if the next started intent names another class; building from that intent
	 * rather than a fresh one keeps its extras.
	 */
	private <T extends Activity> T startNext(Class<T> type) {
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Home's 我的乐途, then the area's entry at that row. */
	private <T extends Activity> T openFromArea(int entry, Class<T> type) {
		// The click handler is called with a null view, which works because the handler does not
		// read it.
		start(HomeActivity.class).onClickWoLetu(null);
		WoLeTuActivity area = startNext(WoLeTuActivity.class);
		// The first child of the content root holds the entries as direct children, so entry is a
		// plain child index: 0 orders, 1 trips, 2 favourites, 3 tools in these tests.
		ViewGroup entries = (ViewGroup) ((ViewGroup) area.findViewById(android.R.id.content)).getChildAt(0);
		entries.getChildAt(entry).performClick();
		// A null type stops after the tap, for an entry whose target the caller checks itself.
		return type == null ? null : startNext(type);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void ordersPageThroughNewestFirstWithTheirStatus() throws Exception {
		signedIn("1001");
		// With two a page, the five orders take three loads (2 + 2 + 1), so the list must grow 2,
		// 4, 5.
		AppConfig.pageSize = 2;
		try {
			MyOrderActivity orders = openFromArea(0, MyOrderActivity.class);
			ListView list = (ListView) orders.findViewById(android.R.id.list);
			// five orders, two a page: page 1 follows while the end is in sight, page 2 on scrolling there
			waitFor(() -> list.getAdapter().getCount() == 4);
			// Selecting row 3, the last loaded, puts the end in sight and asks for the next page.
			list.setSelection(3);
			waitFor(() -> list.getAdapter().getCount() == 5);
			// Selecting the last row and idling, while the count stays 5, shows no further page is
			// asked for once all five are in.
			list.setSelection(4);
			idleFor(100);
			assertEquals(5, list.getAdapter().getCount());
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("本田雅阁", text(row, R.id.txt_product));
			assertEquals("下单时间：2026-12-12 11:20", text(row, R.id.txt_creattime));
			assertEquals("租车时间：12月26日—12月28日", text(row, R.id.txt_rentcartime));
			assertEquals("金额：¥3700", text(row, R.id.txt_price));
			// only a cancelled order ("6") carries the tag; "2" waits for payment
			int[] tagged = { View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE };
			for (int i = 0; i < 5; i++) {
				// Each call reuses the previous row as convertView, so row 4 is built from row 3's
				// view where the tag was VISIBLE; expecting GONE there proves the adapter resets
				// it.
				row = list.getAdapter().getView(i, row, list);
				assertEquals(tagged[i], row.findViewById(R.id.txt_ordererror).getVisibility());
			}
			assertEquals("已取消", text(list.getAdapter().getView(3, null, list), R.id.txt_ordererror));
			// a row showing a price, reused for an order without a whole-number deposit, shows none
			((HnOrderQueryBean.RentOrder) list.getAdapter().getItem(1)).rentDeposit = "";
			assertEquals("", text(list.getAdapter().getView(1, list.getAdapter().getView(0, null, list), list), R.id.txt_price));
		} finally {
			// Reset even when an assertion fails, because the field is static and every later test
			// in the process would page by 2.
			AppConfig.pageSize = 20;
		}
	}

	@Test
	public void favouriteBusinessesOpenAndDelete() throws Exception {
		signedIn("1001");
		MySaveActivity save = openFromArea(2, MySaveActivity.class);
		ListView categories = (ListView) save.findViewById(R.id.listView);
		assertEquals(7, categories.getAdapter().getCount());
		assertEquals("美食", text(categories.getAdapter().getView(1, null, categories), R.id.title));
		// Position 1 and id 1 with a null view; the category's name becomes the next screen's
		// title.
		categories.performItemClick(null, 1, 1);
		MySaveLeTuActivity food = startNext(MySaveLeTuActivity.class);
		assertEquals("美食", food.getSupportActionBar().getTitle());
		ListView list = (ListView) food.findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("老爸茶餐厅", text(row, R.id.title));
		assertEquals("海口市骑楼老街中山路12号", text(row, R.id.add));
		// a tap opens the business's page
		list.performItemClick(null, 0, 0);
		Intent page = nextStarted();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		// The page's url is the test server's base url plus the shop's file path, so it follows
		// whatever port the server took.
		assertEquals(server.baseUrl() + "/files/shop1.html", page.getStringExtra("url"));
		assertEquals("老爸茶餐厅", page.getStringExtra("title"));
		// a long press asks, then deletes it
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The row goes only after the server confirms the delete, hence the wait rather than an
		// immediate count.
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
		assertEquals("椰子鸡火锅", text(list.getAdapter().getView(0, null, list), R.id.title));
		// cars have their own screen
		categories.performItemClick(null, 0, 0);
		assertEquals(MySaveCarActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void tripsAreTheOrdersOnTheRoad() throws Exception {
		signedIn("1001");
		MyTripListActivity trips = openFromArea(1, MyTripListActivity.class);
		ListView list = (ListView) trips.findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("20261205003", text(row, R.id.orderId));
		assertEquals("5系", text(row, R.id.title));
		assertEquals("豪华型", text(row, R.id.condition));
		assertEquals("2026-12-08 10:00:00", text(row, R.id.getTime));
		assertEquals("2026-12-20 10:00:00", text(row, R.id.returnTime));
		assertEquals("海口市美兰区海秀东路12号", text(row, R.id.getAdd));
		assertEquals("海口市龙华区滨海大道88号", text(row, R.id.returnAdd));
		// only the finished trip has a recorded track
		assertEquals("0", ((UserOrderSegTimeBean.VehicleOrder) list.getAdapter().getItem(0)).isDetail);
		assertEquals("1", ((UserOrderSegTimeBean.VehicleOrder) list.getAdapter().getItem(1)).isDetail);
		// Row 1 is the second of the two trips the server returns for "1001".
		assertEquals("20261120001", text(list.getAdapter().getView(1, null, list), R.id.orderId));
	}

	@Test
	public void areaNeedsSignInAndShowsTheServersNotes() throws Exception {
		app().setLogin(false);
		start(HomeActivity.class).onClickWoLetu(null);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Only the login screen is started; a null here shows the area itself was not opened as
		// well.
		assertEquals(null, nextStarted());
		// the tools entry
		signedIn("1001");
		openFromArea(3, null);
		assertEquals(OtherModelActivity.class.getName(), nextStarted().getComponent().getClassName());
		// a category with no favourites says so
		Intent intent = new Intent(app(), MySaveLeTuActivity.class).putExtra("category", 3);
		MySaveLeTuActivity go = Robolectric.buildActivity(MySaveLeTuActivity.class, intent).setup().get();
		TextView empty = (TextView) go.findViewById(R.id.emptyText);
		waitFor(() -> "暂无收藏".equals(empty.getText().toString()));
		assertEquals(View.VISIBLE, empty.getVisibility());
		// an unknown user gets the server's note
		signedIn("1009");
		// The orders screen is started directly, without the area, for the unknown user.
		start(MyOrderActivity.class);
		waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
