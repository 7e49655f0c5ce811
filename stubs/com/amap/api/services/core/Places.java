// Part of the stand-in for the AMap search SDK (a remote service that cannot be had here): the
// small place list, places.txt beside the search classes, that search answers from.
package com.amap.api.services.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Places {
	private static List<PoiItem> places;

	public static synchronized List<PoiItem> all() {
		if (places == null) {
			places = new ArrayList<PoiItem>();
			try (InputStream in = Places.class.getResourceAsStream("/com/amap/api/services/places.txt")) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
				for (String line; (line = reader.readLine()) != null;) {
					String[] f = line.split("\\|");
					if (f.length == 4 && !line.startsWith("#")) {
						places.add(new PoiItem(f[0], f[1], new LatLonPoint(Double.parseDouble(f[2]), Double.parseDouble(f[3]))));
					}
				}
			} catch (IOException | NullPointerException e) {
				throw new IllegalStateException("places.txt not on the class path", e);
			}
		}
		return places;
	}

	/** Places whose name or address holds the keyword, in list order. */
	public static List<PoiItem> find(String keyword) {
		List<PoiItem> found = new ArrayList<PoiItem>();
		for (PoiItem p : all()) {
			if (p.getTitle().contains(keyword) || p.getSnippet().contains(keyword)) {
				found.add(p);
			}
		}
		return found;
	}

	/** Metres between two points, on a sphere. */
	public static double distance(LatLonPoint a, LatLonPoint b) {
		double lat1 = Math.toRadians(a.getLatitude()), lat2 = Math.toRadians(b.getLatitude());
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2)
				* Math.pow(Math.sin(Math.toRadians(b.getLongitude() - a.getLongitude()) / 2), 2);
		return 2 * 6378137.0 * Math.asin(Math.min(1, Math.sqrt(h)));
	}
}
