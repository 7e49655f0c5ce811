// Stand-in for the AMap SDK's UiSettings: which controls and gestures the map offers.
package com.amap.api.maps;

public final class UiSettings {
	/**
	 * Only stored; no zoom or location buttons are drawn.
	 */
	boolean rotateGestures = true, zoomControls = true, myLocationButton;

	public void setRotateGesturesEnabled(boolean enabled) {
		rotateGestures = enabled;
	}

	public void setZoomControlsEnabled(boolean enabled) {
		zoomControls = enabled;
	}

	public void setMyLocationButtonEnabled(boolean enabled) {
		myLocationButton = enabled;
	}

	public boolean isMyLocationButtonEnabled() {
		return myLocationButton;
	}
}
