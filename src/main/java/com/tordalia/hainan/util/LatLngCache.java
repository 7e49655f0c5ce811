/*
 * One static HashMap holds the points for the whole process; a put under a used key replaces the
 * earlier point, and a take removes it, so taking twice gives null.
 */
package com.tordalia.hainan.util;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

/**
 * Map points one screen leaves for the next under a key; each is taken once.
 */
public class LatLngCache {
	private static final Map<String, LatLng> pending = new HashMap<String, LatLng>();

	public static void putPendingLatLng(String key, LatLng latLng) {
		pending.put(key, latLng);
	}

	/** The point left under key, or null; it is removed. */
	public static LatLng takePendingLatLng(String key) {
		return pending.remove(key);
	}
}
