package com.tordalia.hainan.activity;

import android.os.Bundle;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

/**
 * Hosts TrackFragment (in vehicle_track_act), which replays the chosen vehicle's track for the
 * range TraceUtils handed over.
 */
public class VehicleTrackActivity extends BaseActivtiy {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.vehicle_track_act);
		getSupportActionBar().setTitle(R.string.track_replay);
	}
}
