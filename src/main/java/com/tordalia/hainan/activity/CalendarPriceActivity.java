package com.tordalia.hainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;

import com.squareup.timessquare.PriceCalendarView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;
import com.tordalia.hainan.app.MyApplication;
import com.tordalia.hainan.app.PreferenceKeys;
import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.bean.RentDayDesc;
import com.tordalia.rentalcarhainan.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The calendar, by "mode": 0 picks a date range for the filter (确定 returns the dates through
 * transfer data under calendarSelectedDates; 不限制 or back returns RESULT_CANCELED); 1 picks a
 * start day and time ("stime"); 2 picks an end day and time ("etime" and the dates) after the
 * start passed under calendarStartTime. Days described under calendarDataMap show their label and
 * can't be picked when not valid. 10 (the join form) picks single days, starting from those passed
 * under "joindata", and returns them as mode 0 does; with "isCheck" it only shows them.
 */
public class CalendarPriceActivity extends BaseActivtiy {
	public static final int MODE_FILTER = 0, MODE_START = 1, MODE_END = 2, MODE_JOIN = 10;

	PriceCalendarView calendarView;
	/**
	 * The start time an end time must come after.
	 */
	Date selectedDate;
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);
		getSupportActionBar().setTitle(R.string.title_calendar);
		calendarView = (PriceCalendarView) findViewById(R.id.calendarView);
		mode = getIntent().getIntExtra("mode", MODE_FILTER);

		@SuppressWarnings("unchecked")
		Map<String, RentDayDesc> dayDescs = (Map<String, RentDayDesc>) MyApplication.popTransferData(PreferenceKeys.calendarDataMap);
		if (dayDescs != null) {
			calendarView.setDayDescs(dayDescs);
			calendarView.setOnInvalidDateSelectedListener(new CalendarInvalidDateListener(this));
		}
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		Calendar last = (Calendar) today.clone();
		last.add(Calendar.MONTH, 3);

		if (mode == MODE_START) {
			calendarView.init(today.getTime(), last.getTime()).inMode(SelectionMode.SINGLE);
			calendarView.setOnDateSelectedListener(new CalendarStartListener(this));
		} else if (mode == MODE_END) {
			selectedDate = (Date) MyApplication.popTransferData(PreferenceKeys.calendarStartTime);
			calendarView.init(today.getTime(), last.getTime()).inMode(SelectionMode.RANGE).withSelectedDate(selectedDate);
			calendarView.setOnDateSelectedListener(new CalendarEndListener(this));
			calendarView.setCellClickInterceptor(new CalendarEndClickInterceptor(this, last.getTime()));
		} else if (mode == MODE_JOIN) {
			@SuppressWarnings("unchecked")
			List<Date> joinDates = (List<Date>) MyApplication.popTransferData("joindata");
			List<Date> shown = new ArrayList<Date>();
			for (Date date : joinDates == null ? shown : joinDates) {
				if (!date.before(today.getTime()) && date.before(last.getTime())) {
					shown.add(date);
				}
			}
			calendarView.init(today.getTime(), last.getTime()).inMode(SelectionMode.MULTIPLE).withSelectedDates(shown);
		} else {
			calendarView.init(today.getTime(), last.getTime()).inMode(SelectionMode.RANGE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (mode == MODE_FILTER || mode == MODE_JOIN && !getIntent().getBooleanExtra("isCheck", false)) {
			MenuItemCompat.setShowAsAction(menu.add(0, R.id.action_home_ok, 0, R.string.ok), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
			MenuItemCompat.setShowAsAction(menu.add(0, R.id.action_cancel, 0, R.string.nolimit), MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_home_ok) {
			MyApplication.putTransferData(PreferenceKeys.calendarSelectedDates, calendarView.getSelectedDates());
			setResult(RESULT_OK, new Intent());
			finish();
			return true;
		} else if (item.getItemId() == R.id.action_cancel) {
			setResult(RESULT_CANCELED);
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
