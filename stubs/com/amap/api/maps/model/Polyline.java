// Stand-in for the AMap SDK's Polyline: a line the map draws through its points.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
	private final Runnable redraw;
	private List<LatLng> points;
	private final int color;

	public Polyline(PolylineOptions options, Runnable redraw) {
		this.points = new ArrayList<LatLng>(options.points);
		this.color = options.color;
		this.redraw = redraw;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public void setPoints(List<LatLng> points) {
		this.points = new ArrayList<LatLng>(points);
		redraw.run();
	}

	public int getColor() {
		return color;
	}
}
