package com.tordalia.hainan.activity;

import android.widget.Toast;

import com.squareup.timessquare.CalendarPickerView;
import com.tordalia.rentalcarhainan.R;

import java.util.Date;

/**
 * A tap on a day that can't be rented tells so (the library's own note names only the range).
 */
class CalendarInvalidDateListener implements CalendarPickerView.OnInvalidDateSelectedListener {

	final CalendarPriceActivity activity;

	CalendarInvalidDateListener(CalendarPriceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInvalidDateSelected(Date date) {
		Toast.makeText(activity, R.string.select_invalid_date, Toast.LENGTH_LONG).show();
	}
}
