/*
 * Covers the driving-record screens for a signed-in user. The trip list opens an order's record,
 * and the record lists drive segments under per-date headers along with totals. A segment opens a
 * track map that can be shared as a picture, and the favourites list removes cars by long press.
 * signedIn sets the login flag and customer id on the application object before any screen starts.
 * record builds the record screen straight from the same extras the trip list sends.
 */
package com.tordalia.hainan;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.tordalia.hainan.activity.HistoryListActivity;
import com.tordalia.hainan.activity.MySaveCarActivity;
import com.tordalia.hainan.activity.MyTripListActivity;
import com.tordalia.hainan.activity.TrackActivity;
import com.tordalia.hainan.adapter.RoadHistoryAdapter;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.fragment.HistoryMapFragment;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import xthird.stickylist.IndexerHeadersListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ReplayTest extends AppTestCase {

	private static void signedIn(String userId) {
		// Changes the Robolectric application object, so it must run before the screen under test
		// is started.
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setLogin(true);
		app.setCustomerId(userId);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** The driving record of the order that covers vehicle 3001's two drives. */
	private HistoryListActivity record(String orderId) throws Exception {
		// These are the same four extras the trip list puts on its intent, as the first test
		// checks, so the screen starts as if opened from there.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryListActivity.class).putExtra("orderId", orderId)
				.putExtra("beginTime", "2026-11-25 09:00:00").putExtra("endTime", "2026-11-28 18:00:00").putExtra("vehicleId", "3001");
		return Robolectric.buildActivity(HistoryListActivity.class, intent).setup().get();
	}

	@Test
	public void tripOpensItsDrivingRecordGroupedByDate() throws Exception {
		signedIn("1001");
		MyTripListActivity trips = start(MyTripListActivity.class);
		ListView list = (ListView) trips.findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		// a trip with no track opens nothing
		list.performItemClick(null, 0, 0);
		// The first trip has no track, so clicking it starts nothing and nextStarted gives null.
		assertNull(nextStarted());
		list.performItemClick(null, 1, 1);
		Intent next = nextStarted();
		assertEquals(HistoryListActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("20261120001", next.getStringExtra("orderId"));
		assertEquals("2026-11-25 09:00:00", next.getStringExtra("beginTime"));
		assertEquals("2026-11-28 18:00:00", next.getStringExtra("endTime"));
		assertEquals("3001", next.getStringExtra("vehicleId"));
		HistoryListActivity history = Robolectric.buildActivity(HistoryListActivity.class, next).setup().get();
		IndexerHeadersListView segments = (IndexerHeadersListView) history.findViewById(R.id.pullContainer);
		RoadHistoryAdapter adapter = (RoadHistoryAdapter) segments.getAdapter();
		waitFor(() -> adapter.getCount() == 2);
		assertEquals("订单号：20261120001", text(history.getWindow().getDecorView(), R.id.orderId));
		assertEquals("里程：7.5公里", text(history.getWindow().getDecorView(), R.id.driverCount));
		assertEquals("油耗：0.6升", text(history.getWindow().getDecorView(), R.id.oilCount));
		assertEquals("参考油费：4.3元", text(history.getWindow().getDecorView(), R.id.oilPrice));
		assertEquals("平均油耗：7.5升/百公里", text(history.getWindow().getDecorView(), R.id.oilAvg));
		View row = adapter.getView(0, null, null);
		assertEquals("09:10", text(row, R.id.starttime));
		assertEquals("09:50", text(row, R.id.endtime));
		assertEquals("海南省海口市龙华区滨海大道", text(row, R.id.startaddress));
		// the end address without what it shares with the start
		assertEquals("美兰区国兴大道", text(row, R.id.endaddress));
		assertEquals("3.8Km", text(row, R.id.mile));
		// The stay runs from this segment's end to the next segment's start: 09:50 on the first
		// day to 15:00 two days later is 53 hours 10 minutes.
		assertEquals("停留53小时10分", text(row, R.id.staytime));
		row = adapter.getView(1, null, null);
		assertEquals("15:00", text(row, R.id.starttime));
		// The last segment has no next one, so its stay is empty.
		assertEquals("", text(row, R.id.staytime));
		// each date has its own header
		assertNotEquals(adapter.getHeaderId(0), adapter.getHeaderId(1));
		// The two segments fall on different dates, so each gets its own header.
		assertEquals("2026-11-25", text(adapter.getHeaderView(0, null, null), R.id.headtext));
		assertEquals("2026-11-27", text(adapter.getHeaderView(1, null, null), R.id.headtext));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void segmentReplaysOnTheMapAndSharesTheScreen() throws Exception {
		HistoryListActivity history = record("20261120001");
		IndexerHeadersListView segments = (IndexerHeadersListView) history.findViewById(R.id.pullContainer);
		waitFor(() -> segments.getAdapter().getCount() == 2);
		segments.getWrappedList().performItemClick(null, 1, 1);
		// The one-element array lets the lambda store the intent it finds, since a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		assertEquals(TrackActivity.class.getName(), next[0].getComponent().getClassName());
		TrackActivity track = Robolectric.buildActivity(TrackActivity.class, next[0]).setup().get();
		assertEquals("行车轨迹", track.getSupportActionBar().getTitle());
		HistoryMapFragment fragment = (HistoryMapFragment) track.getSupportFragmentManager().findFragmentById(R.id.trackFragment);
		AMap map = fragment.aMap;
		idleFor(100);
		// The polylines are read from AMap's private polylines field through reflection.
		Field field = AMap.class.getDeclaredField("polylines");
		field.setAccessible(true);
		List<Polyline> lines = (List<Polyline>) field.get(map);
		assertEquals(1, lines.size());
		assertEquals(Color.RED, lines.get(0).getColor());
		List<LatLng> route = lines.get(0).getPoints();
		assertEquals(3, route.size());
		assertEquals(new LatLng(20.0190, 110.3650), route.get(0));
		assertEquals(new LatLng(20.0310, 110.3312), route.get(2));
		List<Marker> ends = map.getMapScreenMarkers();
		assertEquals(2, ends.size());
		// The two end markers sit on the first and last route points, in that order.
		assertEquals(route.get(0), ends.get(0).getPosition());
		assertEquals(route.get(2), ends.get(1).getPosition());
		// centred on the middle point
		assertEquals(route.get(1), map.getCameraPosition().target);
		// With three points the middle is index 1, where the camera is centred at zoom 15.
		assertEquals(15f, map.getCameraPosition().zoom, 0);
		// share: the screen is saved and offered to share
		RoboMenu menu = new RoboMenu();
		// The menu is built by hand with a RoboMenu, and the share item is selected directly.
		assertTrue(track.onCreateOptionsMenu(menu));
		track.onOptionsItemSelected(menu.findItem(R.id.action_share));
		waitFor(() -> (next[0] = nextStarted()) != null);
		assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
		Intent send = next[0].getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("分享到", send.getStringExtra(Intent.EXTRA_SUBJECT));
		File shot = new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The shared stream must be a PNG file with content; length() gives 0 for a missing file.
		assertTrue(shot.getName().endsWith(".png") && shot.length() > 0);
	}

	@Test
	public void recordAndReplayShowTheServersErrors() throws Exception {
		// An order id the backend does not know ends in its error toast.
		record("20269999999");
		waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
		// a span with no points opens no map
		HistoryListActivity history = record("20261120001");
		// This span covers a whole day with no driving, so only the toast follows and no track
		// screen starts.
		history.requestSegTrackPress("2026-11-26 00:00:00", "2026-11-26 23:59:59");
		waitFor(() -> "该时段没有行驶轨迹".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted());
	}

	@Test
	public void favouriteCarsListAndDelete() throws Exception {
		signedIn("1002");
		MySaveCarActivity cars = start(MySaveCarActivity.class);
		assertEquals("租车", cars.getSupportActionBar().getTitle());
		ListView list = (ListView) cars.findViewById(android.R.id.list);
		waitFor(() -> list.getAdapter().getCount() == 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("宝马 5系", text(row, R.id.car));
		assertEquals("¥600", text(row, R.id.price));
		// Each pass removes row 0 and expects one row fewer plus the unfavourite toast; left
		// counts the rows that remain, 1 and then 0.
		for (int left = 1; left >= 0; left--) {
			list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// count copies left because the loop variable changes and cannot be captured by the
			// lambda.
			int count = left;
			waitFor(() -> list.getAdapter().getCount() == count && "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		}
		// With both cars removed, the list shows its empty text.
		assertEquals("暂无收藏", text(cars.getWindow().getDecorView(), R.id.emptyText));
	}
}
