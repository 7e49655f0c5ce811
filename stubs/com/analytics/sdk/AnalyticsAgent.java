// Stand-in for the analytics service's SDK (a remote service that cannot be had here): it only
// counts the screens that are resumed and paused.
package com.analytics.sdk;

import android.content.Context;

public class AnalyticsAgent {
	public static int resumed;

	public static void onResume(Context context) {
		resumed++;
	}

	public static void onPause(Context context) {
		resumed--;
	}
}
