package com.tordalia.hainan.activity;

import android.app.Activity;
import android.content.Intent;

import com.tordalia.hainan.dialog.TimeSelectCallback;
import com.tordalia.hainan.util.TimeUtils;

class CalendarStartSelectListener implements TimeSelectCallback {

	final CalendarStartListener parent;

	CalendarStartSelectListener(CalendarStartListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onTimeSelected(String time) {

		// "stime" is the formatted calendarView.getTappedDate() value, a space, then the picked time. It is
		// returned with RESULT_OK.
		String startTime = TimeUtils.formatDate(parent.activity.calendarView.getTappedDate()) + " " + time;

		Intent intent = new Intent();
		intent.putExtra("stime", startTime);

		parent.activity.setResult(Activity.RESULT_OK, intent);
		parent.activity.finish();
	}
}
