/*
 * Route drawn as one polyline, with optional start and end markers built on demand from the first
 * and last points. AMapFragment.addRoute attaches the polyline; after that, each addPoint redraws
 * the whole list and moves the end marker to the new point.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.List;

public class RouteLine {
	private List<LatLng> points = new ArrayList<LatLng>();
	private int color = 0;
	private float width;
	private List<LatLng> extraPoints = new ArrayList<LatLng>();
	/**
	 * Null until addRoute; until then addPoint only stores points.
	 */
	private Polyline polyline;

	private String routeId;

	private int startIconRes;
	private int endIconRes;


	private String startMarkerTitle;
	private String endMarkerTitle;
	private EndpointMarker startMarker;
	private EndpointMarker endMarker;

	public RouteLine(String routeId) {
		this.routeId = routeId;
	}

	/**
	 * Built once, at the first point, when startIconRes is positive and points exist; later calls
	 * return the same marker even if points change, and null until both hold.
	 */
	public MapItem getStartMarker() {
		if (null != startMarker) {
			return startMarker;
		} else if (startIconRes > 0 && !points.isEmpty()) {
			LatLng latLng = points.get(0);
			startMarker = new EndpointMarker("start", startIconRes, latLng, startMarkerTitle);
			return startMarker;
		}
		return null;
	}
	

	public void setWidth(float width) {
		this.width = width;
	}

	public void setStartIconRes(int startIconRes) {
		this.startIconRes = startIconRes;
	}

	/**
	 * Example: with points A, B and an attached polyline, adding C redraws A, B, C and moves an
	 * existing end marker to C.
	 */
	public void addPoint(LatLng latLng) {
		points.add(latLng);
		if (polyline != null) {
			polyline.setPoints(points);
			if (null != endMarker) {
				endMarker.setPoint(latLng);				
			}
		}
	}

	public void setPolyline(Polyline polyline) {
		this.polyline = polyline;
	}

	/**
	 * Moves any existing end marker to the current last point before returning it; with no points
	 * it returns whatever marker exists, possibly null.
	 */
	public MapItem getEndMarker() {
		if (points.isEmpty()) {
			return endMarker;
		}
		LatLng latLng = points.get(points.size() - 1);
		if(null != endMarker){
			endMarker.setPoint(latLng);
			return endMarker;
		}else if(endIconRes > 0 && !points.isEmpty()){			
			endMarker = new EndpointMarker("end", endIconRes, latLng, endMarkerTitle);
			return endMarker;
		}
		return null;
	}

	public void setEndIconRes(int endIconRes) {
		this.endIconRes = endIconRes;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public String getRouteId() {
		return routeId;
	}

	public int getColor() {
		return color;
	}

}
