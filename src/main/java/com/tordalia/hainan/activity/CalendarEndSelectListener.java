/*
 * Receives the end time picked after a calendar date tap and builds an end timestamp from the
 * tapped date plus that time. It checks that timestamp against a start built from the activity's
 * selectedDate. When the check passes and the calendar's selected dates form a selectable range,
 * it returns the end time to the caller and finishes. Otherwise it shows an error toast and leaves
 * the screen open for another pick.
 */
package com.tordalia.hainan.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.dialog.TimeSelectCallback;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.rentalcarhainan.R;

import java.util.Date;
import java.util.List;

class CalendarEndSelectListener implements TimeSelectCallback {

	final CalendarEndListener parent;

	CalendarEndSelectListener(CalendarEndListener parent) {
		this.parent = parent;
	}
	
	@Override
	public void onTimeSelected(String time) {

		String endTime = TimeUtils.formatDate(parent.activity.calendarView.getTappedDate()) + " " + time;

		List<Date> dates = parent.activity.calendarView.getSelectedDates();
		// The start is the activity's selectedDate, formatted in the same pattern that compareDate
		// is given.
		String startTime = TimeUtils.formatDate(parent.activity.selectedDate, "yyyy-MM-dd HH:mm");
		// compareDate is given yyyy-MM-dd HH:mm for both strings, so the tapped date plus the
		// picked time must fit that layout.
		boolean result = TimeUtils.compareDate(endTime, startTime, "yyyy-MM-dd HH:mm");

		// A result is returned only if the time check passes and calendarView.isRangeSelectable accepts the dates
		// list. The dates travel through transfer data under calendarSelectedDates, not the
		// intent.
		if (result) {

			if (parent.activity.calendarView.isRangeSelectable(dates)) {

				Intent intent = new Intent();
				intent.putExtra("etime", endTime);

				MyApplication.putTransferData(PreferenceKeys.calendarSelectedDates, dates);

				parent.activity.setResult(Activity.RESULT_OK, intent);
				parent.activity.finish();
			} else {
				// The time check passed but the selection is not a selectable range; nothing is
				// returned.
				Toast.makeText(parent.activity, R.string.select_invalid_date, Toast.LENGTH_LONG).show();
			}

		} else {
			Toast.makeText(parent.activity, R.string.select_end_date_error, Toast.LENGTH_LONG).show();
		}

	}
}
