/*
 * Map marker for the tag screen with the fixed id "tag" and a location icon. Its position is read
 * from the owning activity's selectedLatLng each time it is asked for, so it can be null when
 * nothing is selected.
 */
package com.tordalia.hainan.activity;

import com.amap.api.maps.model.LatLng;
import com.tordalia.hainan.map.MapItem;
import com.tordalia.rentalcarhainan.R;

class TagMapLocationItem extends MapItem {

	final TagInMapFragment fragment;

	TagMapLocationItem(TagInMapFragment fragment) {
		this.fragment= fragment;
	}
	

	@Override
	public String ID() {
		return "tag";
	}

	@Override
	public int iconRes() {
		return R.drawable.hnlt_map_location_icon_location;
	}

	@Override
	public LatLng position() {
		return fragment.activity.selectedLatLng;
	}
}
