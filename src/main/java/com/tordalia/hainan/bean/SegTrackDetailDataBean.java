/*
 * Holds an untyped list of track points plus trip totals kept as strings. Each point is itself a
 * list read by index: longitude at 0, latitude at 1 and speed at 2. getPointLoc passes a point's
 * coordinates through CoordinateConverter before building an AMap LatLng.
 */
package com.tordalia.hainan.bean;

import com.amap.api.maps.model.LatLng;
import com.tordalia.oxygen.coordinate.CoordinateConverter;
import com.tordalia.oxygen.coordinate.CoordinatePoint;
import com.tordalia.oxygen.net.BaseBean;

import java.util.List;

public class SegTrackDetailDataBean extends BaseBean {
	public List pointdata;
	public String runDuration;
	public String mile;
	public String fuel;
	public String averageSpeed;
	public String averageFuel;
	public String fuelCost;

	/**
	 * 取第 point 个轨迹点的坐标(下标2为速度),转换后返回
	 */
	public LatLng getPointLoc(int point) {
		// The casts assume each entry is a List of Double values. A differently shaped point
		// throws ClassCastException, and an index outside 0 to getPointsSize()-1 throws from get.
		List piontLatLong = (List) pointdata.get(point);
		// Index 1 is latitude and index 0 is longitude, so the point [110.3, 20.0, 45.0] yields
		// latitude 20.0 and longitude 110.3.
		double latitude = (Double) piontLatLong.get(1);
		double longtitude = (Double) piontLatLong.get(0);

		CoordinatePoint coord = CoordinateConverter.convert(new CoordinatePoint(latitude, longtitude));
		return new LatLng(coord.latitude, coord.longitude);
	}
	
	public double getPointSpeed(int point) {
		List piontLatLong = (List) pointdata.get(point);
		// Reads index 2 of the same point list, so the example point gives speed 45.0; a null
		// there would throw on unboxing.
		double speed = (Double) piontLatLong.get(2);
		
		return speed;
	}

	public int getPointsSize() {
		// Use this as the exclusive upper bound for the index passed to the two point getters.
		return pointdata.size();
	}
}
