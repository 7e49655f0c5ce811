package com.tordalia.hainan.activity;

import com.tordalia.hainan.dialog.DialogHelper;

import java.util.Date;

class CalendarEndListener implements com.squareup.times.h {

	final CalendarPriceActivity activity;

	CalendarEndListener(CalendarPriceActivity activity) {
		this.activity= activity;
	}
	
	@Override
	public void a(Date arg0) {

	}

	/**
	 * Only b opens the time picker for the end time; a is left empty.
	 */
	@Override
	public void b(Date arg0) {

		DialogHelper.showTimeDialog(activity, new CalendarEndSelectListener(this));
	}
}
