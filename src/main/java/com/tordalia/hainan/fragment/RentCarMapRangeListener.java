/*
 * Keeps the map fragment's visible range current. Each bounds change stores the two corner points
 * in start and end, then reloads points with the current filter.
 */
package com.tordalia.hainan.fragment;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.map.BoundsListener;

class RentCarMapRangeListener implements BoundsListener {

    final RentCarMapFragment fragment;

    RentCarMapRangeListener(RentCarMapFragment rentCarMapFragment) {
        fragment = rentCarMapFragment;
    }

    @Override
    public void onBoundsChanged(LatLng startPoint, LatLng endPoint) {
        fragment.start = startPoint;
        fragment.end = endPoint;
        fragment.loadPois(fragment.filter);
    }
}
