// Stand-in for the AMap SDK's MarkerOptions: what a new marker is made from.
package com.amap.api.maps.model;

public final class MarkerOptions {
	LatLng position;
	String title;
	BitmapDescriptor icon;
	boolean perspective;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions icon(BitmapDescriptor icon) {
		this.icon = icon;
		return this;
	}

	public MarkerOptions perspective(boolean perspective) {
		// Stored only; markers here are never drawn with perspective.
		this.perspective = perspective;
		return this;
	}
}
