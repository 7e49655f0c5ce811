/*
 * Static settings: server base addresses keyed by LOCAL_SERVER, BACKUP_SERVER and MAIN_SERVER,
 * paging and map defaults, and network and log switches that are set once when the class loads.
 */
package com.tordalia.hainan.app;

import android.annotation.SuppressLint;

import com.amap.api.maps.model.LatLng;
import com.tordalia.oxygen.net.DnaHttpsClients;
import com.tordalia.oxygen.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppConfig {

	@SuppressLint("UseSparseArrays")
	public static Map<Integer, String[]> serverUrls = new HashMap<Integer, String[]>();
	public static final Integer LOCAL_SERVER = 0, BACKUP_SERVER = 1, MAIN_SERVER = 2;

	public final static LatLng defaultLocation = new LatLng(35.646841, 104.953676);
	public static int pageSize = 20;
	public static String defaultChoice = "不限制";
	

	static {

		LogUtil.debug = true;
		DnaHttpsClients.SoTimeoutTIME = 60000;
		// The map is filled here before any caller can reach getServerUrl, because static
		// initialization completes before the class is first used.
		String[] mainUrls = { "https://api.example:18080/hnzcapi/hnzcapi"};

		serverUrls.put(MAIN_SERVER, mainUrls);
		String[] backupUrls = { "https://203.0.113.61:19080/hnzcapi/hnzcapi"};
		serverUrls.put(BACKUP_SERVER, backupUrls);
		String[] localUrls = { "https://192.168.1.99:1081/hnzcapi/hnzcapi" };
		serverUrls.put(LOCAL_SERVER, localUrls);

	}

	/**
	 * Looks up by server key and then by array position. Every array holds one entry, so only
	 * urlIndex 0 works, and an unknown server key throws NullPointerException.
	 */
	public static String getServerUrl(int serverIndex, int urlIndex) {
		return serverUrls.get(serverIndex)[urlIndex];
	}
}
