/*
 * Receives the visible region's corners after the map camera settles.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLng;

public interface BoundsListener {

	void onBoundsChanged(LatLng southwest, LatLng northeast);

}
