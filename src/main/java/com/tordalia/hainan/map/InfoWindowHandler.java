/*
 * Adapts the map's info window callbacks to MapItem: each callback reads the item stored on the
 * clicked Marker and hands it to the subclass, which supplies the window view and handles taps on
 * it.
 */
package com.tordalia.hainan.map;

import android.view.View;

import com.amap.api.maps.AMap.InfoWindowAdapter;
import com.amap.api.maps.AMap.OnInfoWindowClickListener;
import com.amap.api.maps.model.Marker;
import com.tordalia.oxygen.util.LogUtil;

public abstract class InfoWindowHandler implements InfoWindowAdapter,
		OnInfoWindowClickListener {

	@Override
	public View getInfoContents(Marker marker) {
		// The whole window comes from getInfoWindow, so no contents view is supplied.
		return null;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		LogUtil.error("test","getInfoWindow===================="+marker.getId());
		return getInfoView((MapItem) marker.getObject());
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		LogUtil.error("test","onInfoWindowClick===================="+marker.getId());
		onInfoWindowTapped((MapItem) marker.getObject());
	}

	public abstract View getInfoView(MapItem marker);

	public abstract void onInfoWindowTapped(MapItem marker);

}
