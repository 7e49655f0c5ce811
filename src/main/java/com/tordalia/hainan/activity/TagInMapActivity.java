/*
 * Hosts TagInMapFragment so the user can pick a place on the map, then returns that place to the
 * calling activity. selectedLatLng, selectedAddress and hideMenu are package-visible and are not
 * set in this file. The choose menu item converts the stored point with CoordinateConverter, then
 * returns it as the result. The result holds the latitude, longitude and address under the CHOISE_
 * keys.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Menu;
import android.view.MenuItem;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.oxygen.geo.CoordinateConverter;
import com.tordalia.oxygen.geo.CoordinatePoint;
import com.tordalia.rentalcarhainan.R;

public class TagInMapActivity extends BaseActivtiy {
	LatLng	selectedLatLng;
	String	selectedAddress;
	boolean	hideMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentManager fm = getSupportFragmentManager();
		getSupportActionBar().setTitle(R.string.map_select_address);
		// The fragment is only added when none is there, so an activity that Android recreates
		// keeps its restored fragment instead of stacking a second one.
		if (fm.findFragmentById(android.R.id.content) == null) {
			TagInMapFragment pickFragment = new TagInMapFragment();
			fm.beginTransaction().add(android.R.id.content, pickFragment).commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// hideMenu is read only when the menu is built, so changing it later has no effect until
		// the menu is rebuilt.
		if (!hideMenu) {
			getMenuInflater().inflate(R.menu.motorcade_taginmap, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = false;
		switch (item.getItemId()) {
		case R.id.choose:
			// selectedLatLng is dereferenced without a check, so it must be set whenever
			// selectedAddress is non-null. With no address, the item is still consumed and the
			// screen stays open.
			if (selectedAddress != null) {
				Intent intent = new Intent();
				CoordinatePoint point = new CoordinatePoint(selectedLatLng.latitude, selectedLatLng.longitude);
				point = CoordinateConverter.convert(point);
				intent.putExtra("CHOISE_LAT", point.lat);
				intent.putExtra("CHOISE_LON", point.lon);
				intent.putExtra("CHOISE_ADR", selectedAddress);
				// The caller reads CHOISE_LAT and CHOISE_LON after conversion.
				setResult(RESULT_OK, intent);
				finish();
			}
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
			break;
		}
		return result;
	}

}
