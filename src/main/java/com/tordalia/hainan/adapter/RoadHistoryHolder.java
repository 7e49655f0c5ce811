/*
 * Keeps one route row's six text views, stored as the row's tag by RoadHistoryAdapter so recycled
 * rows skip lookups.
 */
package com.tordalia.hainan.adapter;

import android.widget.TextView;

class RoadHistoryHolder {
	public TextView startTime;//开始时间
	public TextView startAddress;
	public TextView endTime;
	public TextView endAddress;
	public TextView mileage;//行驶里程
	public TextView stayTime;//停留时间
	final RoadHistoryAdapter adapter;

	RoadHistoryHolder(RoadHistoryAdapter adapter) {
		this.adapter = adapter;
	}

}
