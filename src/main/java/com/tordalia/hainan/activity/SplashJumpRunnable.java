/*
 * Leaves the splash screen for the next one: the guide when the isFirst flag in default shared
 * preferences is set, the home screen otherwise.
 */
package com.tordalia.hainan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

class SplashJumpRunnable implements Runnable {

	final SplashActivity activity;

	SplashJumpRunnable(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
		// A missing flag counts as first run; this runnable only reads the flag and never writes
		// it.
		boolean isFirst = preferences.getBoolean("isFirst", true);
		Intent intent = null;
		if (isFirst) {
			intent = new Intent(activity, GuideActivity.class);
		} else {
			intent = new Intent(activity, HomeActivity.class);
		}
		activity.startActivity(intent);
	}

}
