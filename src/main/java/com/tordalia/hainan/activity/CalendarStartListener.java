package com.tordalia.hainan.activity;

import com.squareup.timessquare.CalendarPickerView;
import com.tordalia.hainan.dialog.DialogHelper;

import java.util.Date;

class CalendarStartListener implements CalendarPickerView.OnDateSelectedListener {

	final CalendarPriceActivity activity;

	CalendarStartListener(CalendarPriceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateUnselected(Date date) {
	}

	/**
	 * Only a selection opens the time picker for the start time; an unselection does nothing.
	 */
	@Override
	public void onDateSelected(Date date) {

		DialogHelper.showTimePickerDialog(activity, new CalendarStartSelectListener(this));
	}
}
