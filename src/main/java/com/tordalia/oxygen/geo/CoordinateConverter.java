/*
 * Starts from the map point and, in five fixed rounds, shifts the guess and moves it by the gap
 * between the shifted guess and the map point.
 */
package com.tordalia.oxygen.geo;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.util.MapUtils;

/**
 * Takes a point on the map (GCJ-02) back to GPS (WGS-84): the inverse of MapUtils.convertLatLng,
 * found by stepping back by the shift until shifting the result gives the map point.
 */
public class CoordinateConverter {

	public static CoordinatePoint convert(CoordinatePoint point) {
		double lat = point.lat, lon = point.lon;
		for (int i = 0; i < 5; i++) {
			LatLng shifted = MapUtils.convertLatLng(new LatLng(lat, lon));
			lat += point.lat - shifted.latitude;
			lon += point.lon - shifted.longitude;
		}
		return new CoordinatePoint(lat, lon);
	}
}
