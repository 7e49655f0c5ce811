/*
 * The same pair as the coordinate package's, with fields named lat and lon.
 */
package com.tordalia.oxygen.geo;

/**
 * A latitude and longitude pair in degrees.
 */
public class CoordinatePoint {
	public double lat;
	public double lon;

	public CoordinatePoint(double lat, double lon) {
		this.lat = lat;
		this.lon = lon;
	}
}
