// Stand-in for the AMap search SDK's Inputtips (a remote service that cannot be had here): the
// names of shipped places that hold the keyword, on the main thread.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

	public interface InputtipsListener {
		void onGetInputtips(List<Tip> tips, int rCode);
	}

	private final InputtipsListener listener;

	public Inputtips(Context context, InputtipsListener listener) {
		this.listener = listener;
	}

	/**
	 * City is ignored and matching runs on the calling thread, unlike the SDK's city-limited
	 * request made in the background.
	 */
	public void requestInputtips(String keyword, String city) throws AMapException {
		if (keyword == null || keyword.trim().isEmpty()) {
			throw new AMapException("无效的参数 - IllegalArgumentException");
		}
		final List<Tip> tips = new ArrayList<Tip>();
		for (PoiItem p : Places.find(keyword.trim())) {
			tips.add(new Tip(p.getTitle()));
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onGetInputtips(tips, 0);
			}
		});
	}
}
