/*
 * Start or end marker of a RouteLine, with a fixed icon, title and ID but a position that can
 * move.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLng;

class EndpointMarker extends MapItem{
	private String markerId;	
	private int icon;
	private LatLng point;
	private String titleText;
	public EndpointMarker(String id,int icon,LatLng point,String titleText) {
		this.icon = icon;		
		this.point = point;
		this.markerId = id;
		this.titleText = titleText;
	}
	@Override
	public int iconRes() {		
		return icon;
	}

	@Override
	public LatLng position() {
		return point;
	}

	@Override
	public String title() {
		return titleText;
	}

	@Override
	public String ID() {
		return markerId;
	}
	/**
	 * Also moves the drawn Marker once one is attached, so the map follows.
	 */
	public void setPoint(LatLng latLng) {
		this.point = latLng;
		if (null != getMarker()) {
			getMarker().setPosition(point);
		}
	}

}
