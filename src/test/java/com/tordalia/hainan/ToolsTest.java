/*
 * Checks the vehicle tools against the seeded backend data. It covers the tools grid, the ticket
 * list and its paging, the real-time position screen, the trace search with its date and time
 * range checks, and the replayed track. signIn puts the login state straight on MyApplication,
 * chooseVehicle picks a row in a screen's VehicleDialog, and tapTool opens a tool by its title.
 * pick and pickDate turn the wheels of the trace search's pickers, and lines reads the map's
 * polylines by reflection to check their colours and ends.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.tordalia.hainan.activity.CountDownActivity;
import com.tordalia.hainan.activity.LoginActivity;
import com.tordalia.hainan.activity.MyTicketActivity;
import com.tordalia.hainan.activity.OtherModelActivity;
import com.tordalia.hainan.activity.RealTimePosActivity;
import com.tordalia.hainan.activity.SearchVehicleTraceActivity;
import com.tordalia.hainan.activity.VehicleTrackActivity;
import com.tordalia.hainan.adapter.GridItem;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.bean.VehicleStatusDataBean;
import com.tordalia.hainan.dialog.VehicleDialog;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.hainan.util.MapUtils;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ToolsTest extends AppTestCase {
	/**
	 * The device location for the real-time test; the my-position button must centre on it
	 * unconverted.
	 */
	static final LatLng HAIKOU = new LatLng(20.0440, 110.3260);

	/**
	 * Sets the login state directly, with no sign-in request; a null vehicleId means no vehicle is
	 * chosen yet.
	 */
	private MyApplication signIn(String vehicleId) {
		MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
		app.setLogin(true);
		app.setCustomerId("1001");
		app.setVehicleId(vehicleId);
		return app;
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the latest toast and then resets the record, so a later call cannot return this same
	 * text again.
	 */
	private String toast() {
		String text = ShadowToast.getTextOfLatestToast();
		ShadowToast.reset();
		return text;
	}

	/** Opens the screen's vehicle menu once its list is there and picks a row; the item is returned. */
	private MenuItem chooseVehicle(Activity activity, int row) throws Exception {
		Menu menu = new RoboMenu(activity);
		// The screen inflates its menu into a RoboMenu that the test holds, so the vehicle item
		// can be found and selected by hand.
		activity.onCreateOptionsMenu(menu);
		MenuItem item = menu.findItem(R.id.action_vehicle);
		// Selection is retried, since the screen may return false or show no dialog until its
		// vehicle list has come.
		waitFor(() -> activity.onOptionsItemSelected(item) && ShadowDialog.getLatestDialog() instanceof VehicleDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		VehicleDialog dialog = (VehicleDialog) ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.listview);
		// The signed-in user has exactly two vehicles, so rows 0 and 1 are the only valid choices.
		assertEquals(2, list.getAdapter().getCount());
		// A fresh row view from the adapter is clicked with the row as both position and id, and
		// the dialog must close on the pick.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
		assertFalse(dialog.isShowing());
		return item;
	}

	private Intent tapTool(OtherModelActivity tools, int title) {
		GridView grid = (GridView) tools.findViewById(R.id.gridView);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (tools.getString(title).equals(((GridItem) grid.getAdapter().getItem(i)).title)) {
				// There is no break, so every tile whose title matches is clicked.
				grid.performItemClick(null, i, i);
			}
		}
		return nextStarted();
	}

	/** Opens the row's picker, turns its wheels to the values and presses OK. */
	private void pick(Activity activity, int row, int... values) {
		activity.findViewById(row).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		// Three values are a date for the year, month and day wheels; any other count is taken as
		// hour and minutes and needs at least two values.
		int[] wheels = values.length == 3 ? new int[] { R.id.year, R.id.month, R.id.day } : new int[] { R.id.hour, R.id.mins };
		for (int i = 0; i < wheels.length; i++) {
			((NumberPicker) dialog.findViewById(wheels[i])).setValue(values[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(1);
	}

	private void pickDate(Activity activity, int row, Calendar c) {
		// Calendar.MONTH counts from 0, so March (2) is set on the month wheel as 3.
		pick(activity, row, c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
	}

	private static Calendar daysFromNow(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, days);
		return c;
	}

	@SuppressWarnings("unchecked")
	private static List<Polyline> lines(AMap map) throws Exception {
		// polylines is a private field of AMap; renaming it or changing its type breaks this
		// lookup or the cast.
		Field field = AMap.class.getDeclaredField("polylines");
		field.setAccessible(true);
		return (List<Polyline>) field.get(map);
	}

	@Test
	public void toolsPickTheVehicleAndOpenTools() throws Exception {
		MyApplication app = signIn(null);
		OtherModelActivity tools = start(OtherModelActivity.class);
		assertEquals(3, ((GridView) tools.findViewById(R.id.gridView)).getAdapter().getCount());
		MenuItem item = chooseVehicle(tools, 1);
		// Row 1 is vehicle 5002, and the menu item's title becomes its plate.
		assertEquals("5002", app.getVehicleId());
		assertEquals("琼B6E502", item.getTitle().toString());
		assertEquals(CountDownActivity.class.getName(), tapTool(tools, R.string.box_countdown).getComponent().getClassName());
		assertEquals(MyTicketActivity.class.getName(), tapTool(tools, R.string.illegal_query).getComponent().getClassName());
		// the tickets are behind the sign-in
		app.setLogin(false);
		// With login false, the same tool opens LoginActivity instead of MyTicketActivity.
		assertEquals(LoginActivity.class.getName(), tapTool(tools, R.string.illegal_query).getComponent().getClassName());
	}

	@Test
	public void ticketsPageAndFollowTheVehicle() throws Exception {
		signIn(null);
		MyTicketActivity tickets = start(MyTicketActivity.class);
		// With no vehicle chosen, the ticket screen first toasts this notice.
		waitFor(() -> "请先选择车辆".equals(ShadowToast.getTextOfLatestToast()));
		ListView list = (ListView) tickets.findViewById(R.id.listView);
		MenuItem item = chooseVehicle(tickets, 0);
		assertEquals("琼A8M661", item.getTitle().toString());
		// The first page holds 10 tickets; its newest row is then checked field by field.
		waitFor(() -> list.getAdapter().getCount() == 10);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("2015-12-08 09:13:00", ((TextView) row.findViewById(R.id.ticketTime)).getText().toString());
		assertEquals("海口市琼山区府城大道", ((TextView) row.findViewById(R.id.ticketAddress)).getText().toString());
		assertEquals("机动车不按规定停放", ((TextView) row.findViewById(R.id.ticketReason)).getText().toString());
		assertEquals("罚款150元", ((TextView) row.findViewById(R.id.ticketFines)).getText().toString());
		assertEquals("扣0分", ((TextView) row.findViewById(R.id.ticketPoints)).getText().toString());
		// reaching the end loads the second and last page
		list.setSelection(9);
		// Idling inside the condition lets the load started by reaching row 9 run; 12 rows mean a
		// second page of 2.
		waitFor(() -> {
			idleFor(20);
			return list.getAdapter().getCount() == 12;
		});
		chooseVehicle(tickets, 1);
		// Choosing the other vehicle empties the list at once, before that vehicle's empty result
		// arrives.
		assertEquals(0, list.getAdapter().getCount());
		waitFor(() -> "该车辆暂无违章记录".equals(text(tickets, R.id.emptyText)));
	}

	@Test
	public void realTimePositionFollowsTheCar() throws Exception {
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		signIn("5001");
		// Vehicle 5001 is chosen before the screen starts, so the first refresh already fills
		// speed, voltage, rpm and coolant.
		Intent intent = tapTool(start(OtherModelActivity.class), R.string.box_motorcade);
		ActivityController<RealTimePosActivity> screen = Robolectric.buildActivity(RealTimePosActivity.class, intent).setup();
		RealTimePosActivity host = screen.get();
		waitFor(() -> "65".equals(text(host, R.id.speed)));
		assertEquals("12.6", text(host, R.id.voltage));
		assertEquals("2620", text(host, R.id.velocity));
		assertEquals("88.5", text(host, R.id.coolant));
		AMap map = ((AMapFragment) host.getSupportFragmentManager().findFragmentById(R.id.realTimePosFragment)).aMap;
		Marker car = map.getMapScreenMarkers().get(0);
		VehicleStatusDataBean status = (VehicleStatusDataBean) car.getObject();
		// The marker stands at the server's fix after MapUtils.convertLatLng, not at the raw
		// coordinates.
		assertEquals(MapUtils.convertLatLng(new LatLng(20.0455, 110.348)), car.getPosition());
		// heading north-east from the fix before
		assertEquals(52, status.direction());
		// The distance to the device is shown with exactly one decimal.
		waitFor(() -> text(host, R.id.location_distance).matches("车辆距您\\d+\\.\\d公里"));
		host.findViewById(R.id.myPos_Btn).performClick();
		// My position centres on HAIKOU as set, unconverted, while the car button centres on the
		// marker.
		assertEquals(HAIKOU, map.getCameraPosition().target);
		host.findViewById(R.id.carPos_btn).performClick();
		assertEquals(car.getPosition(), map.getCameraPosition().target);
		// another vehicle is followed from the next refresh
		chooseVehicle(host, 1);
		// Cycling the lifecycle brings a new refresh, which must now carry the second vehicle's
		// coolant of 40 and speed of 0.
		screen.pause().stop().start().resume();
		waitFor(() -> "40".equals(text(host, R.id.coolant)));
		assertEquals("0", text(host, R.id.speed));
		Menu menu = new RoboMenu(host);
		host.onCreateOptionsMenu(menu);
		host.onOptionsItemSelected(menu.findItem(R.id.action_trace));
		assertEquals(SearchVehicleTraceActivity.class.getName(), nextStarted().getComponent().getClassName());
		screen.pause().stop().destroy();
	}

	@Test
	public void traceReplaysTheDrive() throws Exception {
		signIn("5001");
		SearchVehicleTraceActivity search = start(SearchVehicleTraceActivity.class);
		Calendar from = Calendar.getInstance();
		// The window runs from 150 minutes ago to 1 minute ago, so it holds the fixes from 90 to 6
		// minutes ago: 84 minutes, shown as 1小时24分.
		from.add(Calendar.MINUTE, -150);
		Calendar to = Calendar.getInstance();
		to.add(Calendar.MINUTE, -1);
		pickDate(search, R.id.start_year_linear, from);
		pick(search, R.id.start_hour_linear, from.get(Calendar.HOUR_OF_DAY), from.get(Calendar.MINUTE));
		pickDate(search, R.id.end_year_linear, to);
		pick(search, R.id.end_hour_linear, to.get(Calendar.HOUR_OF_DAY), to.get(Calendar.MINUTE));
		search.findViewById(R.id.search_button).performClick();
		VehicleTrackActivity track = Robolectric.buildActivity(VehicleTrackActivity.class, nextStarted()).setup().get();
		// The time text stays empty until the track has loaded.
		waitFor(() -> text(track, R.id.trackTimeView).length() > 0);
		// the fixes from 90 to 6 minutes ago
		assertEquals("1小时24分", text(track, R.id.trackTimeView));
		assertTrue(text(track, R.id.trackMileageView).matches("\\d+\\.\\d公里"));
		assertTrue(text(track, R.id.trackFeeView).matches("\\d+\\.\\d元"));
		AMap map = ((AMapFragment) track.getSupportFragmentManager().findFragmentById(R.id.vehicleTrackFragment)).aMap;
		List<Polyline> lines = lines(map);
		// pieces of five fixes, coloured by their mean speed
		assertEquals(3, lines.size());
		// The slowest piece comes first: the three pieces rise through the 20, 40 and 60+ speed
		// legends.
		assertEquals(track.getResources().getColor(R.color.loc_legend_20), lines.get(0).getColor());
		assertEquals(track.getResources().getColor(R.color.loc_legend_40), lines.get(1).getColor());
		assertEquals(track.getResources().getColor(R.color.loc_legend_60_more), lines.get(2).getColor());
		LatLng first = lines.get(0).getPoints().get(0);
		List<LatLng> lastPoints = lines.get(2).getPoints();
		LatLng last = lastPoints.get(lastPoints.size() - 1);
		List<Marker> ends = map.getMapScreenMarkers();
		assertEquals(2, ends.size());
		// The two markers are the ends of the drive: the first point of the first piece and the
		// last point of the last.
		assertEquals(first, ends.get(0).getPosition());
		assertEquals(last, ends.get(1).getPosition());
		LatLngBounds view = map.getProjection().getVisibleRegion().latLngBounds;
		// The camera must be fitted so that both ends are in view.
		assertTrue(view.contains(first) && view.contains(last));
		View tip = track.findViewById(R.id.track_result_tip_view);
		// The hide button toggles the tip: the first press hides it and the second shows it again.
		track.findViewById(R.id.result_tip_hide_btn).performClick();
		assertEquals(View.GONE, tip.getVisibility());
		track.findViewById(R.id.result_tip_hide_btn).performClick();
		assertEquals(View.VISIBLE, tip.getVisibility());
	}

	@Test
	public void tracePickersCheckTheRange() throws Exception {
		signIn("5001");
		SearchVehicleTraceActivity search = start(SearchVehicleTraceActivity.class);
		// Today's start day is kept to check that a rejected pick leaves the row unchanged.
		String today = text(search, R.id.start_day_text);
		// Tomorrow is out of range and gives date_out.
		pickDate(search, R.id.start_year_linear, daysFromNow(1));
		assertEquals(search.getString(R.string.date_out), toast());
		assertEquals(today, text(search, R.id.start_day_text));
		pickDate(search, R.id.start_year_linear, daysFromNow(-3));
		// the end date: before the start, more than a day after it, then a day after it
		pickDate(search, R.id.end_year_linear, daysFromNow(-4));
		// With the start 3 days back, 4 days back is before it and gives warn_over_time. 1 day
		// back is 2 days after it and gives warn_time. Neither changes today's end day. 2 days
		// back, one day after the start, is accepted.
		assertEquals(search.getString(R.string.warn_over_time), toast());
		pickDate(search, R.id.end_year_linear, daysFromNow(-1));
		assertEquals(search.getString(R.string.warn_time), toast());
		assertEquals(today, text(search, R.id.end_day_text));
		pickDate(search, R.id.end_year_linear, daysFromNow(-2));
		// The end day is shown as two digits, as %02d gives, so 5 becomes 05.
		assertEquals(String.format("%02d", daysFromNow(-2).get(Calendar.DAY_OF_MONTH)), text(search, R.id.end_day_text));
		// the end time: a minute past 24 hours, then 24 hours
		pick(search, R.id.end_hour_linear, 0, 1);
		assertEquals(search.getString(R.string.warn_time), toast());
		pick(search, R.id.end_hour_linear, 0, 0);
		// An end time of 00:00 is accepted and shown as 00.
		assertEquals("00", text(search, R.id.end_second_text));
		// Searching that stretch finds no fixes, so the track screen toasts this notice.
		search.findViewById(R.id.search_button).performClick();
		Robolectric.buildActivity(VehicleTrackActivity.class, nextStarted()).setup();
		waitFor(() -> "该时段没有行驶轨迹".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// after a search the end is taken as picked; the search itself checks the range
		pickDate(search, R.id.end_year_linear, daysFromNow(-1));
		search.findViewById(R.id.search_button).performClick();
		// The end picker now accepts 1 day back, but the search itself rejects the range, longer
		// than a day, with warn_time.
		assertEquals(search.getString(R.string.warn_time), toast());
		pickDate(search, R.id.start_year_linear, daysFromNow(-1));
		pick(search, R.id.start_hour_linear, 12, 0);
		search.findViewById(R.id.search_button).performClick();
		// A start of 12:00 one day back lies 12 hours after the end at 00:00 that day, so the
		// search gives warn_over_time.
		assertEquals(search.getString(R.string.warn_over_time), toast());
	}
}
