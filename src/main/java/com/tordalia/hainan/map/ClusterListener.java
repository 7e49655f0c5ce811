/*
 * Receives a selected cluster's members, and map taps made while a marker is selected.
 */
package com.tordalia.hainan.map;

import com.amap.api.maps.model.LatLng;

import java.util.Set;

public interface ClusterListener<T> {
	void onClusterSelect(Set<T> selection);
	void onClusterTap(LatLng latLng);
}
