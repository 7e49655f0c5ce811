/*
 * Drives the rental screens end to end under Robolectric: the map of shops and cars, the paged car
 * and bus lists, the filter screen and its pickers for brand, style, company and dates. Tests
 * start activities through the base class helpers. They find map markers by the ids their
 * CarPoints objects carry, and they simulate touches with hand-built MotionEvents. Map tests first
 * set the device location, then call settle so the camera idles and the reply for the visible box
 * is drawn before anything is asserted. Several tests depend on choices the screens keep between
 * launches, such as the last filter, the picked brand and the picked company.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.edmodo.rangebar.RangeBar;
import com.squareup.timessquare.PriceCalendarView;
import com.squareup.timessquare.CalendarCellView;
import com.tordalia.hainan.activity.BrandProductSelectActivity;
import com.tordalia.hainan.activity.CalendarPriceActivity;
import com.tordalia.hainan.activity.CarStyleActivity;
import com.tordalia.hainan.activity.FifterTabActivity;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.RentCompanyActivity;
import com.tordalia.hainan.activity.RentCompanyDetailActivity;
import com.tordalia.hainan.activity.VehicleDetailActivity;
import com.tordalia.hainan.activity.WoRentActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.bean.CarPoints;
import com.tordalia.hainan.bean.FifterData;
import com.tordalia.hainan.bean.HnrentVehiclePOIMapListBean;
import com.tordalia.hainan.bean.RentDayDesc;
import com.tordalia.hainan.fragment.FiFterCarFragment;
import com.tordalia.hainan.fragment.RentCarListFragment;
import com.tordalia.hainan.fragment.RentCarMapFragment;
import com.tordalia.hainan.fragment.RentCarTabListFragment;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.rentalcarhainan.R;

import backend.BackendServer;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import xthird.wheelview.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RentTest extends AppTestCase {
	/**
	 * Location handed to LocationManagerProxy before the rent screen starts, so the camera centres
	 * here and the visible box takes in the Haikou markers the map tests expect.
	 */
	static final LatLng HAIKOU = new LatLng(20.0440, 110.3260);

	/**
	 * The map page is found by its fragment tag "map"; the list page uses the tag "list", and the
	 * tests switch between the two.
	 */
	private RentCarMapFragment mapOf(WoRentActivity activity) {
		return (RentCarMapFragment) activity.getSupportFragmentManager().findFragmentByTag("map");
	}

	/** Ids of the map's markers, sorted. */
	private List<String> markerIds(AMap map) {
		// Collects the id of each marker's CarPoints object; sorting makes the comparison
		// independent of the order in which markers were added.
		List<String> ids = new ArrayList<>();
		for (Marker m : map.getMapScreenMarkers()) {
			ids.add(((CarPoints) m.getObject()).getId());
		}
		// A null comparator sorts the strings in natural order, character by character rather than
		// numerically, so "204" comes before "3001" because '2' is less than '3'.
		ids.sort(null);
		return ids;
	}

	/** Lets the camera settle and the bounds notice go out, then waits for the reply to be drawn. */
	private void settle(AMap map, int markers) throws Exception {
		// The condition holds only once the screen marker count equals markers exactly, so callers
		// must pass the count expected after the reload, not a lower bound.
		idleFor(1100);
		waitFor(() -> map.getMapScreenMarkers().size() == markers);
	}

	private void tap(View view, float x, float y) {
		// Both events share down time t, and the up event is stamped 50 ms later, well under the
		// long-press timeout, so the pair is read as a tap.
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Looks a marker up by its CarPoints id and throws AssertionError instead of returning null,
	 * so a missing marker fails at the lookup with its id in the message.
	 */
	private Marker marker(AMap map, String id) {
		for (Marker m : map.getMapScreenMarkers()) {
			if (((CarPoints) m.getObject()).getId().equals(id)) {
				return m;
			}
		}
		throw new AssertionError("no marker " + id);
	}

	private void tapMarker(View mapView, AMap map, Marker m) {
		// Projects the marker's map position to screen pixels, then taps half the icon's height
		// above that point, aiming at the middle of an icon drawn above its anchor.
		Point p = map.getProjection().toScreenLocation(m.getPosition());
		tap(mapView, p.x, p.y - m.getIcon().getHeight() / 2f);
	}

	@Test
	public void homeOpensRentMap() {
		HomeActivity home = start(HomeActivity.class);
		// The click handler is called directly, so it gets a null view instead of a real button.
		home.onClickRentCar(null);
		Intent intent = nextStarted();
		assertEquals(WoRentActivity.class.getName(), intent.getComponent().getClassName());
		// The rent screen is built from the intent the home screen sent, so it runs with exactly
		// the extras that intent carries.
		WoRentActivity rent = Robolectric.buildActivity(WoRentActivity.class, intent).setup().get();
		assertEquals(home.getString(R.string.home_rent), rent.getSupportActionBar().getTitle());
		assertNotNull(mapOf(rent).getView().findViewById(R.id.mapView));
	}

	@Test
	public void mapShowsShopsAndCarsInView() throws Exception {
		// The location must be set before start, so the first position the screen receives is the
		// Haikou one.
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		WoRentActivity rent = start(WoRentActivity.class);
		RentCarMapFragment fragment = mapOf(rent);
		AMap map = fragment.aMap;
		settle(map, 9);
		// the two Haikou shops, five cars, the two buses and the join car; nothing from Sanya
		assertEquals(List.of("201", "204", "3001", "3002", "3003", "3004", "3005", "3006", "3900"), markerIds(map));
		// 3004 is a private car; it is one of the two ids left below when only private cars are
		// shown, and its marker uses the private-car icon resource.
		assertEquals(R.drawable.hnlt_map_location_icon_pjingji, ((CarPoints) marker(map, "3004").getObject()).iconRes());
		// shops only: the owner button hides
		((RadioButton) fragment.getView().findViewById(R.id.btn_1)).setChecked(true);
		// The owner button hides as soon as btn_1 is checked, before the map has reloaded.
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.carBtn).getVisibility());
		settle(map, 2);
		assertEquals(List.of("201", "204"), markerIds(map));
		// cars only, then the owner button: companies' cars, private cars, all again
		((RadioButton) fragment.getView().findViewById(R.id.btn_2)).setChecked(true);
		// Seven markers: the nine from before minus the two shops.
		settle(map, 7);
		View carButton = fragment.getView().findViewById(R.id.carBtn);
		// Each click moves the owner filter one step in a cycle and announces the new step in a
		// toast.
		carButton.performClick();
		assertEquals("您选择了查看机构类型车辆", ShadowToast.getTextOfLatestToast());
		settle(map, 5);
		assertEquals(List.of("3001", "3002", "3003", "3005", "3006"), markerIds(map));
		carButton.performClick();
		assertEquals("您选择了查看个人类型车辆", ShadowToast.getTextOfLatestToast());
		settle(map, 2);
		assertEquals(List.of("3004", "3900"), markerIds(map));
		carButton.performClick();
		assertEquals("您选择了查看全部类型车辆", ShadowToast.getTextOfLatestToast());
		// Back to all seven cars: the company set of five and the private set of two add up to it
		// with no overlap.
		settle(map, 7);
	}

	@Test
	public void markerTapShowsItsWindow() throws Exception {
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		WoRentActivity rent = start(WoRentActivity.class);
		// The service phone is stored before any window opens, because the car window falls back
		// to it when a car has no driver phone.
		PreferenceHelper.putPreference(rent, PreferenceKeys.customerServicePhone, "0898-66881234");
		RentCarMapFragment fragment = mapOf(rent);
		AMap map = fragment.aMap;
		View mapView = fragment.getView().findViewById(R.id.mapView);
		settle(map, 9);
		// The info window views are searched in the activity's view tree, not under the map view,
		// because the window is not a child of mapView.
		tapMarker(mapView, map, marker(map, "204"));
		// The shop window is reached by climbing from its title view; that view's grandparent is
		// what takes the click below.
		View shop = (View) rent.findViewById(R.id.title).getParent();
		assertEquals("海口美兰租车服务站", ((TextView) shop.findViewById(R.id.title)).getText().toString());
		((View) shop.getParent()).performClick();
		// The shop click opens the company detail with the shop's own id and phone, which differs
		// from the stored service phone.
		Intent company = nextStarted();
		assertEquals(RentCompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("204", company.getStringExtra("deptId"));
		assertEquals("0898-65004444", company.getStringExtra("poiPhone"));
		Marker car = marker(map, "3002");
		tapMarker(mapView, map, car);
		// A short idle lets the info window be shown before isInfoWindowShown is checked.
		idleFor(100);
		assertTrue(car.isInfoWindowShown());
		// Two levels up from modelsContent is the window layout; one level higher is the clickable
		// frame used further down.
		View window = (View) rent.findViewById(R.id.modelsContent).getParent().getParent();
		assertEquals("车型：本田 雅阁", ((TextView) window.findViewById(R.id.modelsContent)).getText().toString());
		assertEquals("价格：300元/天", ((TextView) window.findViewById(R.id.priceContent)).getText().toString());
		assertEquals("门店：海口椰城租车公司", ((TextView) window.findViewById(R.id.companyContent)).getText().toString());
		// no driver phone: the service phone, dialled on tap
		TextView tel = (TextView) window.findViewById(R.id.telContent);
		assertEquals("0898-66881234", tel.getText().toString());
		tel.performClick();
		assertEquals("tel:0898-66881234", nextStarted().getData().toString());
		// the window opens the vehicle
		((View) window.getParent()).performClick();
		Intent detail = nextStarted();
		assertEquals(VehicleDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3002", detail.getStringExtra("vehicleId"));
		// carType 0 marks an ordinary car; bus 3005, opened below, must arrive as 1.
		assertEquals(0, detail.getIntExtra("carType", -1));
		// a tap on the map closes the window; a bus opens as carType 1
		tap(mapView, 5, 5);
		assertTrue(!car.isInfoWindowShown());
		// The next line climbs three levels from modelsContent to the same clickable frame that
		// window.getParent() reached for 3002.
		tapMarker(mapView, map, marker(map, "3005"));
		((View) rent.findViewById(R.id.modelsContent).getParent().getParent().getParent()).performClick();
		assertEquals(1, nextStarted().getIntExtra("carType", -1));
	}

	@Test
	public void mapCentresOnMyLocation() throws Exception {
		// A location distinct from HAIKOU, so the camera target checked to six decimals can only
		// come from this value.
		LocationManagerProxy.setDeviceLocation(20.0300, 110.3400);
		WoRentActivity rent = start(WoRentActivity.class);
		AMap map = mapOf(rent).aMap;
		// Only idles past the camera move; no marker count is awaited, because this test checks
		// the camera alone.
		idleFor(1100);
		CameraPosition camera = map.getCameraPosition();
		assertEquals(20.0300, camera.target.latitude, 1e-6);
		assertEquals(110.3400, camera.target.longitude, 1e-6);
		assertEquals(14, camera.zoom, 0);
		// a fix outside Hainan shows the island's centre at zoom 8 instead
		LocationManagerProxy.setDeviceLocation(39.9, 116.4);
		rent = start(WoRentActivity.class);
		idleFor(1100);
		camera = mapOf(rent).aMap.getCameraPosition();
		assertEquals(19.15516, camera.target.latitude, 1e-6);
		assertEquals(8, camera.zoom, 0);
	}

	@Test
	public void emptyBoxClearsTheMap() throws Exception {
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		WoRentActivity rent = start(WoRentActivity.class);
		AMap map = mapOf(rent).aMap;
		settle(map, 9);
		// Moves to a spot with no shops or cars in its box; the new reply removes every old
		// marker, so settle waits for zero.
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(19.6, 110.0), 14, 0, 0)));
		settle(map, 0);
	}

	/** The views under root, depth first. */
	private static List<View> views(View root, List<View> out) {
		// Adds root before its children, so the list is in pre-order; the same list is passed down
		// the recursion and returned to the caller.
		out.add(root);
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				views(((ViewGroup) root).getChildAt(i), out);
			}
		}
		return out;
	}

	/**
	 * Returns the first TextView whose whole text equals text and which isShown, which also
	 * requires every ancestor to be visible; otherwise it returns null.
	 */
	private static TextView shownText(View root, String text) {
		for (View v : views(root, new ArrayList<>())) {
			if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
				return (TextView) v;
			}
		}
		return null;
	}

	/**
	 * Throws ClassCastException if the view is not a TextView and NullPointerException if no view
	 * under root has the id.
	 */
	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/**
	 * Down, move and up at x 100; going from a small fromY to a larger toY is a downward pull,
	 * which the list uses as refresh.
	 */
	private void drag(View view, float fromY, float toY) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, toY, 0));
	}

	@Test
	public void listsPageThroughCarsAndBuses() throws Exception {
		WoRentActivity rent = start(WoRentActivity.class);
		// The switch item swaps the map page for the tab list page, and the short idle lets the
		// fragment transaction run.
		shadowOf(rent).clickMenuItem(R.id.action_switch);
		idleFor(10);
		RentCarTabListFragment tabs = (RentCarTabListFragment) rent.getSupportFragmentManager().findFragmentByTag("list");
		assertTrue(mapOf(rent).isHidden());
		ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.viewpager);
		// getItem(0) is the car page, taken straight from the pager's adapter.
		RentCarListFragment cars = (RentCarListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
		ListView list = (ListView) cars.getView().findViewById(R.id.pullContainer).findViewById(android.R.id.list);
		// A page holds ten rows; the next page adds one more, so eleven rows mean the second page
		// has loaded.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("丰田 卡罗拉", text(row, R.id.car));
		assertEquals("¥200", text(row, R.id.price));
		// The count column shows the owner kind as text, not a number.
		assertEquals("机构", text(row, R.id.count));
		row.findViewById(R.id.add).performClick();
		// The first car has its own phone, so its add button dials that number directly.
		assertEquals("tel:0898-66001111", nextStarted().getData().toString());
		// no phone and no service phone: the tip instead of the dialler
		list.getAdapter().getView(1, null, list).findViewById(R.id.add).performClick();
		assertEquals(rent.getString(R.string.detail_phone_error_tip), ShadowToast.getTextOfLatestToast());
		// the end of the list loads the next page, pulling down starts again at page 0
		list.setSelection(9);
		waitFor(() -> list.getAdapter().getCount() == 11);
		list.setSelection(0);
		idleFor(10);
		// The pull only starts at the top, so the list is first scrolled back to row 0 and idled;
		// the drag from y 10 to 400 reloads page 0 and drops back to ten rows.
		drag(cars.getView().findViewById(R.id.pullContainer), 10, 400);
		waitFor(() -> list.getAdapter().getCount() == 10);
		// Paging again after the pull must once more reach the eleven-row second page.
		list.setSelection(9);
		waitFor(() -> list.getAdapter().getCount() == 11);
		list.setSelection(0);
		idleFor(10);
		// The first visible row opens its vehicle for a result, which the next step answers.
		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent detail = nextStarted();
		assertEquals("3001", detail.getStringExtra("vehicleId"));
		assertEquals(0, detail.getIntExtra("carType", -1));
		// the detail screen's OK reloads from page 0, in place of the rows shown
		shadowOf(rent).receiveResult(shadowOf(rent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		waitFor(() -> list.getAdapter().getCount() == 10);
		// buses: no displacement
		pager.setCurrentItem(1, false);
		RentCarListFragment buses = (RentCarListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
		ListView busList = (ListView) buses.getView().findViewById(R.id.pullContainer).findViewById(android.R.id.list);
		waitFor(() -> busList.getAdapter() != null && busList.getAdapter().getCount() == 2);
		assertEquals(View.GONE, busList.getAdapter().getView(0, null, busList).findViewById(R.id.paiLiang).getVisibility());
		// a filter nothing passes shows the server's note
		FifterData none = new FifterData();
		// A price range of 0 to 0 is one that no vehicle passes.
		none.minprice = none.maxprice = "0";
		// The filter is applied on the tab fragment directly; the bus page is the one shown, so
		// the note appears there.
		tabs.resetAndFilter(none);
		waitFor(() -> shownText(buses.getView(), "暂无符合条件的车辆") != null);
		// a filter for buses, given on the car page, shows the bus page: buses under 20 seats
		pager.setCurrentItem(0, false);
		FifterData small = new FifterData();
		// These two values together make the bus filter; of the two buses, only 3006 passes it.
		small.vechielType = "20";
		small.seatwhich = 1;
		// The filter screen is opened from the menu, and its answer is given through receiveResult
		// instead of driving that screen.
		shadowOf(rent).clickMenuItem(R.id.action_filter);
		shadowOf(rent).receiveResult(shadowOf(rent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("filter", small));
		waitFor(() -> busList.getAdapter().getCount() == 1);
		// The pager has moved itself to page 1 because the filter was for buses.
		assertEquals(1, pager.getCurrentItem());
		assertEquals("3006", ((HnrentVehiclePOIMapListBean.Vehicle) busList.getAdapter().getItem(0)).vehicleId);
		// back to the map
		shadowOf(rent).clickMenuItem(R.id.action_switch);
		idleFor(10);
		assertTrue(tabs.isHidden() && !mapOf(rent).isHidden());
	}

	@Test
	public void filterIsKeptAndReloadsTheMap() throws Exception {
		FifterTabActivity filter = start(FifterTabActivity.class);
		List<Fragment> tabs = filter.getSupportFragmentManager().getFragments();
		View car = tabs.get(0).getView(), bus = tabs.get(1).getView();
		// Every row starts at the unlimited value.
		assertEquals("不限制", text(car, R.id.txt_gearbox));
		// The first child of a row's parent is the row's label.
		assertEquals("变速箱", ((TextView) ((ViewGroup) car.findViewById(R.id.txt_gearbox).getParent()).getChildAt(0)).getText().toString());
		// The bus tab hides the type row.
		assertEquals(View.GONE, bus.findViewById(R.id.typeLayout).getVisibility());
		car.findViewById(R.id.txt_gearbox).performClick();
		// Item 1 of the gearbox list is the automatic choice, which later comes back as transtype
		// 0.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("自动(AT)", text(car, R.id.txt_gearbox));
		car.findViewById(R.id.txt_displacement).performClick();
		// Item 5 of the displacement list is shown as 1.6.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals("1.6", text(car, R.id.txt_displacement));
		// seats: the car list for cars, the bus ranges for buses, each labelled from its own list
		car.findViewById(R.id.txt_seating).performClick();
		// Item 3 of the car seat list reads as 5 seats, while item 2 of the bus list is the 20 to
		// 40 range, so each tab labels from its own list.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
		assertEquals("5座", text(car, R.id.txt_seating));
		bus.findViewById(R.id.txt_seating).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("20-40座", text(bus, R.id.txt_seating));
		((RangeBar) car.findViewById(R.id.rangebar1)).setThumbIndices(1, 3);
		shadowOf(filter).clickMenuItem(R.id.action_home_ok);
		FifterData data = shadowOf(filter).getResultIntent().getParcelableExtra("filter");
		assertEquals("0", data.transtype);
		// The thumb indices 1 and 3 set on the range bar come back as prices 100 and 300.
		assertEquals("100", data.minprice);
		assertEquals("300", data.maxprice);
		assertEquals("1", data.vechielType);
		// kept for the next time, until reset
		filter = start(FifterTabActivity.class);
		car = filter.getSupportFragmentManager().getFragments().get(0).getView();
		assertEquals("自动(AT)", text(car, R.id.txt_gearbox));
		assertEquals(3, ((RangeBar) car.findViewById(R.id.rangebar1)).getRightIndex());
		// Reset restores the unlimited value within the same screen.
		shadowOf(filter).clickMenuItem(R.id.action_reset);
		assertEquals("不限制", text(car, R.id.txt_gearbox));
		// the result reloads the map: automatic cars of 100 to 300 a day (displacement any)
		data.enginedisment = "";
		data.seatwhich = 0;
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		WoRentActivity rent = start(WoRentActivity.class);
		AMap map = mapOf(rent).aMap;
		settle(map, 9);
		shadowOf(rent).clickMenuItem(R.id.action_filter);
		Intent open = shadowOf(rent).getNextStartedActivityForResult().intent;
		assertEquals(FifterTabActivity.class.getName(), open.getComponent().getClassName());
		shadowOf(rent).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("filter", data));
		// Both shops stay, and of the cars only 3001 and 3002 remain.
		waitFor(() -> markerIds(map).equals(List.of("201", "204", "3001", "3002")));
		// given before the map knows its box, the filter waits for the box
		rent = start(WoRentActivity.class);
		// No settle comes before the filter, so its result arrives while the map has no box yet.
		shadowOf(rent).clickMenuItem(R.id.action_filter);
		shadowOf(rent).receiveResult(shadowOf(rent).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("filter", data));
		// early is effectively final so the lambda can read it; rent is reassigned above and could
		// not be captured.
		AMap early = mapOf(rent).aMap;
		idleFor(1100);
		waitFor(() -> markerIds(early).equals(List.of("201", "204", "3001", "3002")));
	}

	@Test
	public void filterAfterRotationKeepsTheShownTab() {
		// recreate() rebuilds the activity as a rotation would, so the fragments found next are
		// the restored ones.
		FifterTabActivity filter = Robolectric.buildActivity(FifterTabActivity.class).setup().recreate().get();
		View car = filter.getSupportFragmentManager().getFragments().get(0).getView();
		car.findViewById(R.id.txt_gearbox).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		shadowOf(filter).clickMenuItem(R.id.action_home_ok);
		// Item 1 of the gearbox list still yields transtype 0 after the rebuild.
		assertEquals("0", ((FifterData) shadowOf(filter).getResultIntent().getParcelableExtra("filter")).transtype);
	}

	@Test
	public void filterRowsOpenThePickers() {
		FifterTabActivity filter = start(FifterTabActivity.class);
		List<Fragment> tabs = filter.getSupportFragmentManager().getFragments();
		View car = tabs.get(0).getView();
		// The three arrays line up by index: each row, the picker it must open and the result that
		// picker returns.
		int[] rows = { R.id.txt_model, R.id.txt_style, R.id.txt_company, R.id.txt_timeslot };
		Class<?>[] pickers = { BrandProductSelectActivity.class, CarStyleActivity.class, RentCompanyActivity.class, CalendarPriceActivity.class };
		Intent[] results = { new Intent().putExtra("pname", "卡罗拉").putExtra("pid", "p11"), new Intent().putExtra("styleId", "2").putExtra("styleName", "舒适型"),
				new Intent().putExtra("deptId", "201").putExtra("poiName", "海口椰城租车公司"), new Intent() };
		// The calendar hands its dates back through MyApplication's transfer data, not its intent,
		// so two dates are stored before its row is clicked: today and two days on.
		Calendar day = Calendar.getInstance();
		List<Date> dates = new ArrayList<>();
		dates.add(day.getTime());
		day.add(Calendar.DATE, 2);
		dates.add(day.getTime());
		MyApplication.putTransferData(PreferenceKeys.calendarSelectedDates, dates);
		for (int i = 0; i < rows.length; i++) {
			car.findViewById(rows[i]).performClick();
			ShadowActivity.IntentForResult open = shadowOf(filter).getNextStartedActivityForResult();
			assertEquals(pickers[i].getName(), open.intent.getComponent().getClassName());
			// Each result is delivered before the next row is clicked, as a real picker would do.
			shadowOf(filter).receiveResult(open.intent, Activity.RESULT_OK, results[i]);
		}
		// data is fetched before the cancel below, so the empty starttime afterwards shows the
		// fragment updates the object it already handed out.
		FifterData data = (FifterData) ((FiFterCarFragment) tabs.get(0)).getFilterData();
		assertEquals("p11", data.pid);
		assertEquals("2", data.hnVehicleStyleId);
		assertEquals("201", data.deptId);
		// endtime is the later of the two stored dates, formatted by TimeUtils.formatDate.
		assertEquals(TimeUtils.formatDate(dates.get(1)), data.endtime);
		assertEquals("海口椰城租车公司", text(car, R.id.txt_company));
		// the calendar cancelled: no date limit
		car.findViewById(R.id.txt_timeslot).performClick();
		shadowOf(filter).receiveResult(shadowOf(filter).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("不限制", text(car, R.id.txt_timeslot));
		assertEquals("", data.starttime);
	}

	@Test
	public void brandPickerListsProductsAndKeepsThem() throws Exception {
		// The same intent, with the same vehicle type, is used for both launches.
		Intent intent = new Intent().putExtra("vehicleType", "1");
		BrandProductSelectActivity brands = Robolectric.buildActivity(BrandProductSelectActivity.class, intent).setup().get();
		StickyListHeadersListView list =
				(StickyListHeadersListView) brands.findViewById(R.id.indexstickylistview);
		// The list fills once the request answers; nine rows are expected.
		waitFor(() -> list.getAdapter().getCount() == 9);
		ListView rows = list.getWrappedList();
		rows.performItemClick(null, 1, 1);
		Intent result = shadowOf(brands).getResultIntent();
		assertEquals("飞度", result.getStringExtra("pname"));
		assertEquals("b2", result.getStringExtra("pbid"));
		assertEquals("p22", result.getStringExtra("pid"));
		// kept: shown at once without asking; 不限制 returns empty ids
		brands = Robolectric.buildActivity(BrandProductSelectActivity.class, intent).create().get();
		assertEquals(9, ((StickyListHeadersListView) brands.findViewById(R.id.indexstickylistview)).getAdapter().getCount());
		shadowOf(brands).clickMenuItem(R.id.action_cancel);
		assertEquals("", shadowOf(brands).getResultIntent().getStringExtra("pid"));
		// a failed refresh shows why
		server.stop();
		// failed is an effectively final copy of brands, for use inside the lambda.
		BrandProductSelectActivity failed = brands;
		shadowOf(failed).clickMenuItem(R.id.action_home_ok);
		waitFor(() -> text(failed.getWindow().getDecorView(), R.id.internalEmpty).equals(failed.getString(R.string.of_connect_failed)));
		server = BackendServer.start();
	}

	@Test
	public void stylePickerReturnsTheStyle() {
		CarStyleActivity styles = start(CarStyleActivity.class);
		ListView list = (ListView) styles.findViewById(R.id.listview);
		// Seven rows, the first being the unlimited choice; the join variant below lists six.
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("不限制", text(list.getAdapter().getView(0, null, list), R.id.text));
		// Position 2 returns style id 2 with its name.
		list.performItemClick(null, 2, 2);
		assertEquals("2", shadowOf(styles).getResultIntent().getStringExtra("styleId"));
		assertEquals("舒适型", shadowOf(styles).getResultIntent().getStringExtra("styleName"));
		CarStyleActivity join = Robolectric.buildActivity(CarStyleActivity.class, new Intent().putExtra("isJoin", true)).setup().get();
		assertEquals(6, ((ListView) join.findViewById(R.id.listview)).getAdapter().getCount());
	}

	/** Taps the calendar's cell of the day. */
	private void tapDay(PriceCalendarView calendar, Date date) throws Exception {
		// Scrolls the date's month into view and idles, so its cells exist before the view tree is
		// searched.
		calendar.scrollToDate(date);
		idleFor(10);
		String day = TimeUtils.formatDate(date);
		for (View v : views(calendar, new ArrayList<>())) {
			// Only cells of the current month are considered, since a month view can also hold
			// days of the neighbouring months.
			if (v instanceof CalendarCellView && ((CalendarCellView) v).isCurrentMonth()) {
				// The cell's date is read by reflection: getDate is looked up by name on the tag's
				// runtime class and made accessible before it is invoked.
				Method getDate = v.getTag().getClass().getMethod("getDate");
				getDate.setAccessible(true);
				// Days are compared as formatted strings, so the time of day does not matter.
				if (TimeUtils.formatDate((Date) getDate.invoke(v.getTag())).equals(day)) {
					v.performClick();
					return;
				}
			}
		}
		throw new AssertionError("no cell for " + day);
	}

	private static Date daysFromNow(int days) {
		// Keeps the current time of day and moves only the date.
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DATE, days);
		return c.getTime();
	}

	@Test
	public void calendarPicksARangeOrNoLimit() throws Exception {
		CalendarPriceActivity calendar = start(CalendarPriceActivity.class);
		PriceCalendarView view = (PriceCalendarView) calendar.findViewById(R.id.calendarView);
		// Days 1 and 3 make a range of three dates (1, 2 and 3), which is the size found in the
		// transfer data after OK.
		tapDay(view, daysFromNow(1));
		tapDay(view, daysFromNow(3));
		shadowOf(calendar).clickMenuItem(R.id.action_home_ok);
		assertEquals(Activity.RESULT_OK, shadowOf(calendar).getResultCode());
		assertEquals(3, ((List<?>) MyApplication.popTransferData(PreferenceKeys.calendarSelectedDates)).size());
		calendar = start(CalendarPriceActivity.class);
		shadowOf(calendar).clickMenuItem(R.id.action_cancel);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(calendar).getResultCode());
	}

	@Test
	public void calendarStartAndEndWithTimes() throws Exception {
		// start: a day, then a time
		CalendarPriceActivity calendar = Robolectric.buildActivity(CalendarPriceActivity.class, new Intent().putExtra("mode", 1)).setup().get();
		// With mode 1, tapping a day opens the time wheel that sets the start.
		tapDay((PriceCalendarView) calendar.findViewById(R.id.calendarView), daysFromNow(2));
		AlertDialog times = ShadowAlertDialog.getLatestAlertDialog();
		((WheelView) times.findViewById(R.id.timewheel)).setCurrentItem(2);
		// Wheel item 2 gives the 10:00 expected in the result below.
		times.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleFor(10);
		String start = TimeUtils.formatDate(daysFromNow(2)) + " 10:00";
		assertEquals(start, shadowOf(calendar).getResultIntent().getStringExtra("stime"));
		// end: not after the start is refused, a booked day in the range too
		Date startTime = daysFromNow(2);
		Map<String, RentDayDesc> days = new HashMap<>();
		// Day 4 is the booked day: ending on day 6 spans it and is refused, while ending on day 3
		// does not reach it.
		days.put(TimeUtils.formatDate(daysFromNow(4)), new RentDayDesc("0", "300"));
		// Ends are tried in order: 2, the same day as the start, is refused as not after it; 6 is
		// refused for day 4; 3 is accepted, and the last screen's result is checked after the
		// loop.
		for (int end : new int[] { 2, 6, 3 }) {
			Calendar at = Calendar.getInstance();
			at.setTime(startTime);
			at.set(Calendar.HOUR_OF_DAY, 10);
			at.set(Calendar.MINUTE, 0);
			MyApplication.putTransferData(PreferenceKeys.calendarStartTime, at.getTime());
			MyApplication.putTransferData(PreferenceKeys.calendarDataMap, days);
			calendar = Robolectric.buildActivity(CalendarPriceActivity.class, new Intent().putExtra("mode", 2)).setup().get();
			tapDay((PriceCalendarView) calendar.findViewById(R.id.calendarView), daysFromNow(end));
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idleFor(10);
			if (end == 2) {
				assertEquals(calendar.getString(R.string.select_end_date_error), ShadowToast.getTextOfLatestToast());
			} else if (end == 6) {
				assertEquals(calendar.getString(R.string.select_invalid_date), ShadowToast.getTextOfLatestToast());
			}
		}
		// No wheel item is chosen for the end, and the end time reads 09:00 on day 3.
		assertEquals(TimeUtils.formatDate(daysFromNow(3)) + " 09:00", shadowOf(calendar).getResultIntent().getStringExtra("etime"));
		// Days 2 and 3 make two selected dates.
		assertEquals(2, ((List<?>) MyApplication.popTransferData(PreferenceKeys.calendarSelectedDates)).size());
	}

	@Test
	public void companyPickerSearchesByPinyin() throws Exception {
		RentCompanyActivity companies = start(RentCompanyActivity.class);
		ListView list = (ListView) companies.findViewById(android.R.id.list);
		// Five rows, with the unlimited row at position 0.
		waitFor(() -> list.getAdapter().getCount() == 5);
		EditText search = (EditText) companies.findViewById(R.id.searchView);
		// The search filters at once: the count is checked without any wait, and the clear button
		// appears.
		search.setText("hk");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, companies.findViewById(R.id.clearview).getVisibility());
		companies.findViewById(R.id.clearview).performClick();
		assertEquals("", search.getText().toString());
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("不限制", text(list.getAdapter().getView(0, null, list), R.id.textcell));
		// After this search, position 0 is the first match rather than the unlimited row, so the
		// click returns company 202.
		search.setText("三亚");
		list.performItemClick(null, 0, 0);
		assertEquals("202", shadowOf(companies).getResultIntent().getStringExtra("deptId"));
		assertEquals("三亚鹿城汽车租赁", shadowOf(companies).getResultIntent().getStringExtra("poiName"));
		// kept: the next time lists at once, 不限制 once
		companies = Robolectric.buildActivity(RentCompanyActivity.class).create().get();
		assertEquals(5, ((ListView) companies.findViewById(android.R.id.list)).getAdapter().getCount());
	}
}
