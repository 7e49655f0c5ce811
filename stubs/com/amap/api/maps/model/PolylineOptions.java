// Stand-in for the AMap SDK's PolylineOptions: the points and colour of a new line.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	int color = 0xff000000;

	public PolylineOptions add(LatLng... points) {
		for (LatLng p : points) {
			this.points.add(p);
		}
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> points) {
		for (LatLng p : points) {
			this.points.add(p);
		}
		return this;
	}

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}
}
