/*
 * A plain mutable holder; CoordinateConverter in this package reads one and returns a new one.
 */
package com.tordalia.oxygen.coordinate;

/**
 * A latitude and longitude pair in degrees.
 */
public class CoordinatePoint {
	public double latitude;
	public double longitude;

	public CoordinatePoint(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
