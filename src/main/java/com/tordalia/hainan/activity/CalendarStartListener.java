package com.tordalia.hainan.activity;

import com.tordalia.hainan.dialog.DialogHelper;

import java.util.Date;

class CalendarStartListener implements com.squareup.times.h {

	final CalendarPriceActivity activity;

	CalendarStartListener(CalendarPriceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(Date arg0) {
	}

	/**
	 * Only b opens the time picker for the start time; a is left empty.
	 */
	@Override
	public void b(Date arg0) {

		DialogHelper.showTimeDialog(activity, new CalendarStartSelectListener(this));
	}
}
