// Stand-in for the AMap SDK's Polygon: a filled area the map draws.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
	private final List<LatLng> points;
	private final int fillColor;

	public Polygon(PolygonOptions options) {
		this.points = new ArrayList<LatLng>(options.points);
		this.fillColor = options.fillColor;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public int getFillColor() {
		return fillColor;
	}
}
