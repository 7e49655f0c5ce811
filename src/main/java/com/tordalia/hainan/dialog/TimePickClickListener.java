/*
 * Positive-button handler for the time picker: it closes the dialog, maps the wheel's current
 * position into DialogHelper.timeSlots, and passes that text to the callback.
 */
package com.tordalia.hainan.dialog;

import android.content.DialogInterface;

import xthird.wheelview.WheelView;

class TimePickClickListener implements DialogInterface.OnClickListener {
	private final TimeSelectCallback callback;
	private final WheelView wheelView;
	TimePickClickListener(TimeSelectCallback callback, WheelView wheelView) {
		this.callback = callback;
		this.wheelView = wheelView;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) { 
		dialog.dismiss();
		callback.onTimeSelected(DialogHelper.timeSlots[wheelView.getCurrentItem()]);
	}
}
