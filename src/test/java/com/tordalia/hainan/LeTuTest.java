/*
 * Robolectric tests of the nearby-business screens. From home, a category list opens a list of
 * businesses fetched for the device location, which each test sets through LocationManagerProxy
 * before it starts. Tapping a business opens its page in a web view. A long press asks to save it
 * when signed in, or goes to sign-in otherwise. Saved items appear under the favourites screen by
 * category. Each screen is built from the intent the previous one started, so the screens are
 * walked in order.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.LeTuListActivity;
import com.tordalia.hainan.activity.LeZaiTuZhongActivity;
import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.hainan.activity.MySaveActivity;
import com.tordalia.hainan.activity.MySaveLeTuActivity;
import com.tordalia.hainan.activity.WebViewActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LeTuTest extends AppTestCase {

	private static MyApplication app() {
		return (MyApplication) RuntimeEnvironment.getApplication();
	}

	/**
	 * Takes the next started intent, checks its target class, and builds that activity from it so
	 * its extras carry over.
	 */
	private <T extends Activity> T startNext(Class<T> type) {
		Intent next = nextStarted();
		assertEquals(type.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(type, next).setup().get();
	}

	/** Home's 乐在途中, then the category at that row: its list. */
	private ListView openCategory(int row) {
		start(HomeActivity.class).onClickLeTu(null);
		ListView categories = (ListView) startNext(LeZaiTuZhongActivity.class).findViewById(R.id.listView);
		categories.performItemClick(null, row, row);
		return (ListView) startNext(LeTuListActivity.class).findViewById(android.R.id.list);
	}

	private static String text(ListView list, int row, int id) {
		// Asks the adapter for a new row view with no recycled view, so the data at that position
		// is read whether or not the row is on screen.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void categoriesListTheNearestBusinessesAndReload() throws Exception {
		LocationManagerProxy.setDeviceLocation(20.0240, 110.3290);
		start(HomeActivity.class).onClickLeTu(null);
		LeZaiTuZhongActivity letu = startNext(LeZaiTuZhongActivity.class);
		ListView categories = (ListView) letu.findViewById(R.id.listView);
		// the favourites' categories without the cars
		assertEquals(6, categories.getAdapter().getCount());
		// The first category, opened next, whose title also becomes the list screen's title.
		assertEquals("美食", ((TextView) categories.getAdapter().getView(0, null, categories).findViewById(R.id.title)).getText());
		categories.performItemClick(null, 0, 0);
		LeTuListActivity food = startNext(LeTuListActivity.class);
		assertEquals("美食", food.getSupportActionBar().getTitle());
		ListView list = (ListView) food.findViewById(android.R.id.list);
		// The list fills asynchronously; three businesses come back for the Haikou location.
		waitFor(() -> list.getAdapter().getCount() == 3);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("椰子鸡火锅", ((TextView) row.findViewById(R.id.name)).getText());
		// In these rows, R.id.distance holds the address text.
		assertEquals("海口市龙华区金龙路56号", ((TextView) row.findViewById(R.id.distance)).getText());
		assertEquals(4.0f, ((RatingBar) row.findViewById(R.id.ratingBar)).getRating(), 0);
		assertEquals("老爸茶餐厅", text(list, 1, R.id.name));
		assertEquals("第一市场海鲜加工", text(list, 2, R.id.name));
		// in Sanya, pulling the list down asks again at the new fix
		LocationManagerProxy.setDeviceLocation(18.2510, 109.5070);
		// idleFor(10000) runs before the pull so the Sanya location is in place when the list asks
		// again.
		idleFor(10000);
		View pull = food.findViewById(R.id.pullContainer);
		long t = SystemClock.uptimeMillis();
		// Down at y 10, a move to y 400, then up make a 390-pixel downward pull that starts the
		// reload; the order then flips because distance is measured from Sanya.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 400, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 400, 0));
		waitFor(() -> "第一市场海鲜加工".equals(text(list, 0, R.id.name)));
		assertEquals("椰子鸡火锅", text(list, 1, R.id.name));
	}

	@Test
	public void favouriteABusinessSignedIn() throws Exception {
		app().setLogin(true);
		app().setCustomerId("1001");
		LocationManagerProxy.setDeviceLocation(18.2510, 109.5070);
		ListView list = openCategory(0);
		waitFor(() -> list.getAdapter().getCount() == 3);
		// The same long press runs twice: the first save succeeds and the second reports the
		// business as already saved, so the server keeps the first save.
		for (String note : new String[] { "收藏成功", "已经收藏过了" }) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("收藏“第一市场海鲜加工”吗？", shadowOf(dialog).getMessage());
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			waitFor(() -> note.equals(ShadowToast.getTextOfLatestToast()));
		}
		// it is under My favourites' 美食
		((ListView) start(MySaveActivity.class).findViewById(R.id.listView)).performItemClick(null, 1, 1);
		ListView saved = (ListView) startNext(MySaveLeTuActivity.class).findViewById(android.R.id.list);
		waitFor(() -> saved.getAdapter().getCount() == 3);
		assertEquals("第一市场海鲜加工", text(saved, 2, R.id.title));
		assertEquals("三亚市天涯区新建街第一市场", text(saved, 2, R.id.add));
	}

	@Test
	public void signedOutGoesToLoginATapOpensThePage() throws Exception {
		app().setLogin(false);
		LocationManagerProxy.setDeviceLocation(20.0240, 110.3290);
		ListView list = openCategory(0);
		waitFor(() -> list.getAdapter().getCount() == 3);
		list.performItemClick(null, 0, 0);
		Intent page = nextStarted();
		assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(server.baseUrl() + "/files/shop2.html", page.getStringExtra("url"));
		assertEquals("椰子鸡火锅", page.getStringExtra("title"));
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Signed out, the long press shows no confirmation dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// 出行 has nothing near: the server's note in place of the list
		ListView go = openCategory(1);
		// The note is the second child of the list's parent; it is shown in place of rows when the
		// server has nothing nearby.
		TextView note = (TextView) ((ViewGroup) go.getParent()).getChildAt(1);
		waitFor(() -> "附近暂无商家".equals(note.getText().toString()));
		assertEquals(View.VISIBLE, note.getVisibility());
	}
}
