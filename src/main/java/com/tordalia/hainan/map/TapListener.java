/*
 * Receives marker taps not sent to a ClusterListener, and map taps made while a marker is
 * selected.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLng;

public interface TapListener<T extends MapItem> {
	void onMapTap(LatLng latLng);
	void onMarkerTap(T marker);
}
