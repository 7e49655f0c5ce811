/*
 * Checks the spot picker in TagInMapActivity as CountDownActivity uses it, and its show-only mode.
 * A spot is named from a camera stop or a keyword tip and returned as an activity result. The
 * countdown then shows and stores it, shows it again while running, and clears it when cancelled.
 * Other tests cover the my-position button before and after a device fix, and rotation. mapOf
 * reaches the AMap through the fragment that fills the content view.
 */
package com.tordalia.hainan;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.tordalia.hainan.activity.CountDownActivity;
import com.tordalia.hainan.activity.TagInMapActivity;
import com.tordalia.hainan.map.AMapFragment;
import com.tordalia.hainan.service.CountdownService;
import com.tordalia.rentalcarhainan.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TagMapTest extends AppTestCase {

	/**
	 * Assumes the fragment in android.R.id.content is an AMapFragment; any other fragment gives a
	 * ClassCastException.
	 */
	private static AMap mapOf(TagInMapActivity activity) {
		return ((AMapFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content)).aMap;
	}

	@Test
	public void spotPickedOnTheMapIsStoredAndShown() throws Exception {
		CountDownActivity countDown = start(CountDownActivity.class);
		TextView addressText = (TextView) countDown.findViewById(R.id.addressText);
		addressText.performClick();
		ShadowActivity.IntentForResult pick = shadowOf(countDown).getNextStartedActivityForResult();
		// Only create() runs at first, so the choose item is tried before the map is up; the rest
		// of the lifecycle follows after that check.
		ActivityController<TagInMapActivity> screen = Robolectric.buildActivity(TagInMapActivity.class, pick.intent).create();
		TagInMapActivity map = screen.get();
		// nothing is chosen before the point under the tag has an address
		shadowOf(map).clickMenuItem(R.id.choose);
		assertFalse(map.isFinishing());
		screen.start().postCreate(null).resume().visible();
		AMap aMap = mapOf(map);
		TextView status = (TextView) map.findViewById(R.id.statusView);
		// a camera stop by 万绿园 names the point under the tag
		aMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(20.0410, 110.3245), 16, 0, 0)));
		waitFor(() -> "海南省海口市龙华区滨海大道".equals(status.getText().toString()));
		// a keyword's tip moves the map to the place, which is then named
		AutoCompleteTextView keyword = (AutoCompleteTextView) map.findViewById(R.id.keywordSearchView);
		keyword.setText("亚龙");
		waitFor(() -> keyword.getAdapter() != null && "亚龙湾".equals(keyword.getAdapter().getItem(0)));
		// The listener is called with a null parent and view, so this relies on it reading the
		// choice by position alone.
		keyword.getOnItemClickListener().onItemClick(null, null, 0, 0);
		waitFor(() -> "海南省三亚市吉阳区亚龙湾路".equals(status.getText().toString()));
		assertEquals(18.2291, aMap.getCameraPosition().target.latitude, 1e-6);
		assertEquals(109.6377, aMap.getCameraPosition().target.longitude, 1e-6);
		map.findViewById(R.id.choose).performClick();
		assertTrue(map.isFinishing());
		Intent chosen = shadowOf(map).getResultIntent();
		assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
		// the choice comes back converted, with its address
		assertEquals(18.2291, chosen.getDoubleExtra("CHOISE_LAT", 0), 0.01);
		assertTrue(chosen.getDoubleExtra("CHOISE_LON", 0) != 109.6377);
		// Handing back the request's own intent lets the countdown match the result to the request
		// it made.
		shadowOf(countDown).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
		assertEquals("海南省三亚市吉阳区亚龙湾路", addressText.getText().toString());
		assertEquals("海南省三亚市吉阳区亚龙湾路", CountdownService.getAddress(countDown));
		LatLng stored = CountdownService.getLocation(countDown);
		// A tolerance of 0 means the service keeps the returned point exactly as it came back.
		assertEquals(chosen.getDoubleExtra("CHOISE_LAT", 0), stored.latitude, 0);
		assertEquals(chosen.getDoubleExtra("CHOISE_LON", 0), stored.longitude, 0);
		// while the countdown runs, the address shows the stored spot
		countDown.findViewById(R.id.startButton).performClick();
		addressText.performClick();
		Intent show = nextStarted();
		assertTrue(show.getBooleanExtra("SHOW_TOUR", false));
		TagInMapActivity shown = Robolectric.buildActivity(TagInMapActivity.class, show).setup().get();
		AMap shownMap = mapOf(shown);
		// The marker sits at 18.2291 and the camera at 109.6377, the map's own values, while the
		// stored longitude differs from 109.6377, so the shown screen maps the stored point back.
		Marker tag = shownMap.getMapScreenMarkers().get(0);
		assertEquals("tag", tag.getTitle());
		// where it was marked
		assertEquals(18.2291, tag.getPosition().latitude, 1e-6);
		assertEquals(109.6377, shownMap.getCameraPosition().target.longitude, 1e-6);
		assertEquals(View.GONE, shown.findViewById(R.id.tagView).getVisibility());
		assertEquals(View.GONE, shown.findViewById(R.id.keywordSearchView).getVisibility());
		assertNull(shown.findViewById(R.id.choose));
		// a cancelled countdown clears the spot and its address
		countDown.findViewById(R.id.startButton).performClick();
		// Pressing start again while the countdown runs asks for confirmation; the short idle
		// after confirming comes before the address is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idleFor(10);
		assertEquals("", addressText.getText().toString());
	}

	@Test
	public void myPositionButtonWaitsForAFix() throws Exception {
		// With no device location the button leaves the camera where it was; once a fix is set and
		// 10 s pass, the button centres exactly on the fix.
		LocationManagerProxy.clearDeviceLocation();
		TagInMapActivity map = start(TagInMapActivity.class);
		AMap aMap = mapOf(map);
		LatLng before = aMap.getCameraPosition().target;
		map.findViewById(R.id.carPos_btn).performClick();
		assertEquals(before, aMap.getCameraPosition().target);
		LocationManagerProxy.setDeviceLocation(20.0300, 110.3400);
		idleFor(10000);
		map.findViewById(R.id.carPos_btn).performClick();
		assertEquals(new LatLng(20.0300, 110.3400), aMap.getCameraPosition().target);
		// Cleared at the end as well as the start, since the location is set through a static
		// call.
		LocationManagerProxy.clearDeviceLocation();
	}

	@Test
	public void pickerSurvivesRotation() {
		// Built with no intent extras, so this is the picking mode, whose tag overlay must stay
		// visible after recreate().
		TagInMapActivity map = Robolectric.buildActivity(TagInMapActivity.class).setup().recreate().get();
		assertEquals(View.VISIBLE, map.findViewById(R.id.tagView).getVisibility());
		assertTrue(mapOf(map).getCameraPosition() != null);
	}
}
