// Stand-in for the AMap search SDK's GeocodeSearch (a remote service that cannot be had here):
// reverse geocoding answers with the nearest place of the shipped list, on the main thread.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

public class GeocodeSearch {
	public static final String AMAP = "autonavi";
	public static final String GPS = "gps";

	public interface OnGeocodeSearchListener {
		void onRegeocodeSearched(RegeocodeResult result, int rCode);

		void onGeocodeSearched(GeocodeResult result, int rCode);
	}

	private OnGeocodeSearchListener listener;

	public GeocodeSearch(Context context) {
	}

	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}

	/** The nearest place's address; "附近" is added when it is farther than the query's radius. */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		PoiItem nearest = null;
		double best = Double.MAX_VALUE;
		for (PoiItem p : Places.all()) {
			double d = Places.distance(p.getLatLonPoint(), query.getPoint());
			if (d < best) {
				best = d;
				nearest = p;
			}
		}
		final String address = nearest.getSnippet() + (best <= query.getRadius() ? "" : "附近");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onRegeocodeSearched(new RegeocodeResult(query, new RegeocodeAddress(address)), 0);
				}
			}
		});
	}
}
