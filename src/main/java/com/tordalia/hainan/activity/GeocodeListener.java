package com.tordalia.hainan.activity;

import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.tordalia.rentalcarhainan.R;

/**
 * Names the point under the tag: the address becomes the activity's selectedAddress, which "choose"
 * hands back, and is shown in the status bar.
 */
class GeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

	final TagInMapFragment fragment;

	GeocodeListener(TagInMapFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
		// Code 0 counts as success, as for the POI search.
		if (rCode == 0 && result != null && result.getRegeocodeAddress() != null) {
			fragment.activity.selectedAddress = result.getRegeocodeAddress().getFormatAddress();
			fragment.showStatus(fragment.activity.selectedAddress);
		} else {
			fragment.showStatus(fragment.getText(R.string.motorcade_taginmap_regeocode_failed).toString());
		}
	}

	@Override
	public void onGeocodeSearched(GeocodeResult result, int rCode) {

	}
}
