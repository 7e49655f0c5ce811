/*
 * The range is stored before the activity starts, so it is already waiting when the track screen
 * reads it; the Intent itself carries nothing.
 */
package com.tordalia.hainan.util;

import android.app.Activity;
import android.content.Intent;

import com.tordalia.hainan.activity.VehicleTrackActivity;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.fragment.TimeRange;

/**
 * Opens the chosen vehicle's track for a time range; the range goes to TrackFragment through the
 * transfer data under "timeRange".
 */
public class TraceUtils {

	public static void openTrackActivity(Activity activity, TimeRange timeRange) {
		MyApplication.putTransferData("timeRange", timeRange);
		activity.startActivity(new Intent(activity, VehicleTrackActivity.class));
	}
}
