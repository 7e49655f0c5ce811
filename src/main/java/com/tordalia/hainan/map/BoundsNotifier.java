/*
 * Delayed task posted by AMapFragment.onCameraChangeFinish: it refreshes the fragment's
 * projection, then reports the bounds captured when the camera settled.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLngBounds;

class BoundsNotifier implements Runnable {
	final AMapFragment fragment;
	private final LatLngBounds bounds;

	BoundsNotifier(AMapFragment fragment, LatLngBounds bounds) {
		this.fragment = fragment;
		this.bounds = bounds;
	}

	@Override
	public void run() {
		fragment.projection = fragment.aMap.getProjection();
		fragment.boundsListener.onBoundsChanged(bounds.southwest,
				bounds.northeast);
	}
}
