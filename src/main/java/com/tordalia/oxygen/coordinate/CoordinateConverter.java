/*
 * Wraps the point in the map library's LatLng, shifts it with MapUtils and returns a new
 * CoordinatePoint; the argument is not changed.
 */
package com.tordalia.oxygen.coordinate;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.util.MapUtils;

/**
 * Shifts a GPS point (WGS-84) to the map's coordinates (GCJ-02), the shift MapUtils.convertLatLng
 * already computes for the app. Points outside China are left as they are.
 */
public class CoordinateConverter {

	public static CoordinatePoint convert(CoordinatePoint point) {
		LatLng converted = MapUtils.convertLatLng(new LatLng(point.latitude, point.longitude));
		return new CoordinatePoint(converted.latitude, converted.longitude);
	}
}
