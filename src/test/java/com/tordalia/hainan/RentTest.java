package com.tordalia.hainan;

import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.hainan.activity.HomeActivity;
import com.tordalia.hainan.activity.RentCompanyDetailActivity;
import com.tordalia.hainan.activity.VehicleDetailActivity;
import com.tordalia.hainan.activity.WoRentActivity;
import com.tordalia.hainan.app.PreferenceHelper;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.bean.CarPoints;
import com.tordalia.hainan.fragment.RentCarMapFragment;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class RentTest extends AppTestCase {
	static final LatLng HAIKOU = new LatLng(20.0440, 110.3260);

	private RentCarMapFragment mapOf(WoRentActivity activity) {
		return (RentCarMapFragment) activity.getSupportFragmentManager().findFragmentByTag("map");
	}

	/** Ids of the map's markers, sorted. */
	private List<String> markerIds(AMap map) {
		List<String> ids = new ArrayList<>();
		for (Marker m : map.getMapScreenMarkers()) {
			ids.add(((CarPoints) m.getObject()).getId());
		}
		ids.sort(null);
		return ids;
	}

	/** Lets the camera settle and the bounds notice go out, then waits for the reply to be drawn. */
	private void settle(AMap map, int markers) throws Exception {
		idleFor(1100);
		waitFor(() -> map.getMapScreenMarkers().size() == markers);
	}

	private void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	private Marker marker(AMap map, String id) {
		for (Marker m : map.getMapScreenMarkers()) {
			if (((CarPoints) m.getObject()).getId().equals(id)) {
				return m;
			}
		}
		throw new AssertionError("no marker " + id);
	}

	private void tapMarker(View mapView, AMap map, Marker m) {
		Point p = map.getProjection().toScreenLocation(m.getPosition());
		tap(mapView, p.x, p.y - m.getIcon().getHeight() / 2f);
	}

	@Test
	public void homeOpensRentMap() {
		HomeActivity home = start(HomeActivity.class);
		home.onClickRentCar(null);
		Intent intent = nextStarted();
		assertEquals(WoRentActivity.class.getName(), intent.getComponent().getClassName());
		WoRentActivity rent = Robolectric.buildActivity(WoRentActivity.class, intent).setup().get();
		assertEquals(home.getString(R.string.home_rent), rent.getSupportActionBar().getTitle());
		assertNotNull(mapOf(rent).getView().findViewById(R.id.mapView));
	}

	@Test
	public void mapShowsShopsAndCarsInView() throws Exception {
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		WoRentActivity rent = start(WoRentActivity.class);
		RentCarMapFragment fragment = mapOf(rent);
		AMap map = fragment.aMap;
		settle(map, 9);
		// the two Haikou shops, five cars, the two buses and the join car; nothing from Sanya
		assertEquals(List.of("201", "204", "3001", "3002", "3003", "3004", "3005", "3006", "3900"), markerIds(map));
		assertEquals(3, ((CarPoints) marker(map, "3005").getObject()).getType());
		assertEquals(R.drawable.hnlt_map_location_icon_pjingji, ((CarPoints) marker(map, "3004").getObject()).iconRes());
		// shops only: the owner button hides
		((android.widget.RadioButton) fragment.getView().findViewById(R.id.btn_1)).setChecked(true);
		assertEquals(View.GONE, fragment.getView().findViewById(R.id.carBtn).getVisibility());
		settle(map, 2);
		assertEquals(List.of("201", "204"), markerIds(map));
		// cars only, then the owner button: companies' cars, private cars, all again
		((android.widget.RadioButton) fragment.getView().findViewById(R.id.btn_2)).setChecked(true);
		settle(map, 7);
		View carButton = fragment.getView().findViewById(R.id.carBtn);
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
		settle(map, 7);
	}

	@Test
	public void markerTapShowsItsWindow() throws Exception {
		LocationManagerProxy.setDeviceLocation(HAIKOU.latitude, HAIKOU.longitude);
		WoRentActivity rent = start(WoRentActivity.class);
		PreferenceHelper.putPreference(rent, PreferenceKeys.customerServicePhone, "0898-66881234");
		RentCarMapFragment fragment = mapOf(rent);
		AMap map = fragment.aMap;
		View mapView = fragment.getView().findViewById(R.id.mapView);
		settle(map, 9);
		tapMarker(mapView, map, marker(map, "204"));
		View shop = (View) rent.findViewById(R.id.title).getParent();
		assertEquals("海口美兰租车服务站", ((TextView) shop.findViewById(R.id.title)).getText().toString());
		assertEquals("海口市美兰区海秀东路12号", ((TextView) shop.findViewById(R.id.add)).getText().toString());
		((View) shop.getParent()).performClick();
		Intent company = nextStarted();
		assertEquals(RentCompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		assertEquals("204", company.getStringExtra("deptId"));
		assertEquals("0898-65004444", company.getStringExtra("poiPhone"));
		Marker car = marker(map, "3002");
		tapMarker(mapView, map, car);
		idleFor(100);
		assertTrue(car.isInfoWindowShown());
		View window = (View) rent.findViewById(R.id.modelsContent).getParent().getParent();
		assertEquals("车型：本田 雅阁", ((TextView) window.findViewById(R.id.modelsContent)).getText().toString());
		assertEquals("变速箱：自动(AT)", ((TextView) window.findViewById(R.id.gearboxContent)).getText().toString());
		assertEquals("价格：300元/天", ((TextView) window.findViewById(R.id.priceContent)).getText().toString());
		assertEquals("门店：海口椰城租车公司", ((TextView) window.findViewById(R.id.companyContent)).getText().toString());
		assertEquals(3f, ((android.widget.RatingBar) window.findViewById(R.id.ratingBar)).getRating(), 0);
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
		assertEquals(0, detail.getIntExtra("carType", -1));
		// a tap on the map closes the window; a bus opens as carType 1
		tap(mapView, 5, 5);
		assertTrue(!car.isInfoWindowShown());
		tapMarker(mapView, map, marker(map, "3005"));
		((View) rent.findViewById(R.id.modelsContent).getParent().getParent().getParent()).performClick();
		assertEquals(1, nextStarted().getIntExtra("carType", -1));
	}

	@Test
	public void mapCentresOnMyLocation() throws Exception {
		LocationManagerProxy.setDeviceLocation(20.0300, 110.3400);
		WoRentActivity rent = start(WoRentActivity.class);
		AMap map = mapOf(rent).aMap;
		idleFor(1100);
		CameraPosition camera = map.getCameraPosition();
		assertEquals(20.0300, camera.target.latitude, 1e-6);
		assertEquals(110.3400, camera.target.longitude, 1e-6);
		assertEquals(14, camera.zoom, 0);
		assertEquals(20.0300, map.getMyLocation().getLatitude(), 1e-6);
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
		map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(19.6, 110.0), 14, 0, 0)));
		settle(map, 0);
	}
}
