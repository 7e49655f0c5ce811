/*
 * Builds an alert dialog with number wheels for a date or a time, and formats the picked value
 * when OK is pressed. The constructor inflates the layout for the mode and sets the wheels to the
 * current time. showPicker stores the listener that onClick later calls. The cancel button has no
 * listener, so it only closes the dialog. Any mode other than 2 gives the date wheels.
 */
package com.tordalia.oxygen.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import com.tordalia.resources.LayoutIds;
import com.tordalia.resources.StringIds;
import com.tordalia.resources.ViewIds;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for a date (mode 0: year, month, day) or a time (mode 2: hour, minute), starting at now.
 * OK hands the picked value to the listener given to showPicker; the wheels keep it for the next
 * showing.
 */
public class PickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	/**
	 * Only this value selects time; every other mode is treated as a date.
	 */
	private static final int MODE_TIME = 2;

	private final int mode;
	private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
	private OnPickListener listener;

	public PickerDialog(Context context, int mode) {
		super(context);
		this.mode = mode;
		Calendar now = Calendar.getInstance();
		View view;
		if (mode == MODE_TIME) {
			view = LayoutInflater.from(context).inflate(LayoutIds.of_picker_time, null);
			// Hours run from 0 to 23, so the wheel keeps the 24-hour clock.
			hourPicker = wheel(view, ViewIds.hour, 0, 23, now.get(Calendar.HOUR_OF_DAY));
			minutePicker = wheel(view, ViewIds.mins, 0, 59, now.get(Calendar.MINUTE));
			setTitle(StringIds.of_picker_settime);
		} else {
			view = LayoutInflater.from(context).inflate(LayoutIds.of_picker_date, null);
			int year = now.get(Calendar.YEAR);
			// The year wheel spans ten years either side of the current one, so in 2024 it runs
			// from 2014 to 2034.
			yearPicker = wheel(view, ViewIds.year, year - 10, year + 10, year);
			// Calendar months start at 0, so one is added to fit a 1 to 12 wheel.
			monthPicker = wheel(view, ViewIds.month, 1, 12, now.get(Calendar.MONTH) + 1);
			// The day wheel always runs from 1 to 31 whatever the month; onClick clamps the day.
			dayPicker = wheel(view, ViewIds.day, 1, 31, now.get(Calendar.DAY_OF_MONTH));
			setTitle(StringIds.of_picker_setdate);
		}
		setView(view);
		setButton(BUTTON_POSITIVE, context.getString(StringIds.ok), this);
		// A null listener still closes the dialog when pressed, because an AlertDialog button
		// dismisses its dialog.
		setButton(BUTTON_NEGATIVE, context.getString(StringIds.cancel), (DialogInterface.OnClickListener) null);
	}

	/**
	 * The order of calls matters: the range has to be set before setValue, or the value would be
	 * held to the old range.
	 */
	private static NumberPicker wheel(View view, int id, int min, int max, int value) {
		NumberPicker picker = (NumberPicker) view.findViewById(id);
		picker.setMinValue(min);
		picker.setMaxValue(max);
		picker.setValue(value);
		return picker;
	}

	/**
	 * The listener has to be set before OK is pressed, because onClick calls it without checking
	 * it.
	 */
	public void showPicker(OnPickListener listener) {
		this.listener = listener;
		show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (mode == MODE_TIME) {
			// Locale.US keeps ASCII digits; hour 7 and minute 5 give "07:05".
			listener.onPick(String.format(Locale.US, "%02d:%02d", hourPicker.getValue(), minutePicker.getValue()));
		} else {
			// a day past the month's end is its last day
			Calendar date = Calendar.getInstance();
			// Clearing removes the current time fields, so only the year and month given below
			// decide the month length.
			date.clear();
			// The day is set to 1, not the picked day, so a day of 31 in a short month cannot roll
			// the calendar into the next month.
			date.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
			// For 2023, month 2 and day 31, February 2023 has 28 days, so the result is
			// "2023-02-28".
			int day = Math.min(dayPicker.getValue(), date.getActualMaximum(Calendar.DAY_OF_MONTH));
			listener.onPick(String.format(Locale.US, "%04d-%02d-%02d", yearPicker.getValue(), monthPicker.getValue(), day));
		}
	}
}
