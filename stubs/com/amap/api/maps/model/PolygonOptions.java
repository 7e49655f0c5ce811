// Stand-in for the AMap SDK's PolygonOptions: the corners and fill of a new area.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {
	final List<LatLng> points = new ArrayList<LatLng>();
	int fillColor;
	float strokeWidth = 10;

	public PolygonOptions addAll(Iterable<LatLng> points) {
		for (LatLng p : points) {
			this.points.add(p);
		}
		return this;
	}

	public PolygonOptions fillColor(int color) {
		this.fillColor = color;
		return this;
	}

	public PolygonOptions strokeWidth(float width) {
		// Stored only; the view draws no polygon outline.
		this.strokeWidth = width;
		return this;
	}
}
