/*
 * Recenters the map on the fragment's current location when clicked, and does nothing while no
 * location is known.
 */
package com.tordalia.hainan.activity;

import android.view.View;

class CarPosClickListener implements View.OnClickListener {

	final TagInMapFragment fragment;

	CarPosClickListener(TagInMapFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.getCurrentLocation() != null) {
			fragment.moveToLatLng(fragment.getCurrentLocation());
		}
	}

}
