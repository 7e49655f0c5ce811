/*
 * Lets the user choose a start and an end date and time, checks them, and opens the track screen
 * for that range. onCreate binds the views, fills both date rows with today's date and the end
 * time with the current hour and minute, then binds clicks. Tapping a date or hour row sets
 * startPicking or endPicking and shows a PickerDialog, passing a listener object that holds this
 * activity. The search button builds "yyyy-MM-dd HH:mm:00" strings from the text views through
 * getStartTimeText and getEndTimeText. It checks them with CommonUtils and hands them to
 * TraceUtils.openTrackActivity inside a TraceTimeProvider.
 */
package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.hainan.util.TraceUtils;
import com.tordalia.oxygen.widget.PickerDialog;
import com.tordalia.rentalcarhainan.R;

import java.util.Calendar;

public class SearchVehicleTraceActivity extends BaseActivtiy implements View.OnClickListener {
	/** 开始时间 */
	TextView									startYearText;
	/** 开始时间 */
	TextView									startMonthText;
	/** 开始时间 */
	TextView									startDayText;
	/** 开始时间 */
	TextView									startHourText;
	/** 开始时间 */
	TextView									startMinuteText;
	/** 结束时间 */
	TextView									endYearText;
	/** 结束时间 */
	TextView									endMonthText;
	/** 结束时间 */
	TextView									endDayText;
	/** 结束时间 */
	TextView									endHourText;
	/** 结束时间 */
	TextView									endMinuteText;

	/**
	 * Set to true whenever a start picker opens and back to false only after a search passes both
	 * checks; endPicking follows the same rule for the end pickers.
	 */
	boolean										startPicking			= false;
	/** 开始时间控件 */
	private LinearLayout						startYearLinear;
	/** 开始时间控件 */
	private LinearLayout						startMonthLinear;
	/** 开始时间控件 */
	private LinearLayout						startHourLinear;
	/** 结束时间控件 */
	private LinearLayout						endYearLinear;
	/** 结束时间控件 */
	private LinearLayout						endMonthLinear;
	/** 结束时间控件 */
	private LinearLayout						endHourLinear;
	/** 开始时间对话框 */
	private PickerDialog						startHourPicker;
	/** 结束时间对话框 */
	private PickerDialog						endHourPicker;
	/** 查询按钮 */
	private Button								searchButton;
	private PickerDialog						startYearPicker;
	private PickerDialog						endYearPicker;

	private boolean								endPicking				= false;

	@Override
	public void onClick(View v) {
		// The year and month rows share one dialog, built with 0, and the hour row uses the one
		// built with 2. This gives each side two dialogs, not one per field.
		switch (v.getId()) {
		case R.id.start_year_linear:
		case R.id.start_month_linear:
			startPicking = true;
			startYearPicker.showPicker(new TraceStartDateListener(this));
			break;
		case R.id.start_hour_linear:
			startPicking = true;
			startHourPicker.showPicker(new TraceStartTimeListener(this));
			break;
		case R.id.end_year_linear:
		case R.id.end_mont_linear:
			endPicking = true;
			endYearPicker.showPicker(new TraceEndDateListener(this));
			break;
		case R.id.end_hour_linear:
			endPicking = true;
			endHourPicker.showPicker(new TraceEndTimeListener(this));
			break;
		case R.id.search_button:
			// Each call to getStartTimeText and getEndTimeText rebuilds the string from the views.
			// isOverOneDayTime is checked first and shows warn_time. Only then must isTimeAfter(1,
			// start, end) hold, or warn_over_time is shown.
			if (CommonUtils.isOverOneDayTime(getStartTimeText(true), getEndTimeText(true))) {
				Toast.makeText(this.getApplicationContext(), R.string.warn_time, Toast.LENGTH_SHORT).show();
			} else if (!CommonUtils.isTimeAfter(1, getStartTimeText(true), getEndTimeText(true))) {
				Toast.makeText(this.getApplicationContext(), R.string.warn_over_time, Toast.LENGTH_SHORT).show();
			} else {
				// Both flags are cleared before the track screen opens, so the next visit to this
				// screen starts with neither side marked as picking.
				endPicking = false;
				startPicking = false;
				String startTime = getStartTimeText(true);
				String endTime = getEndTimeText(true);
				TraceUtils.openTrackActivity(this, new TraceTimeProvider(this, startTime, endTime));
			}
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_trace_activity);
		getSupportActionBar().setTitle(R.string.search_trace);
		initViews();
		initDefaultTime();
		bindClickListeners();
	}

	private void bindClickListeners() {
		startYearLinear.setOnClickListener(this);
		startMonthLinear.setOnClickListener(this);
		startHourLinear.setOnClickListener(this);
		endYearLinear.setOnClickListener(this);
		endMonthLinear.setOnClickListener(this);
		endHourLinear.setOnClickListener(this);
		searchButton.setOnClickListener(this);
	}

	/**
	 * Pads single digits with a leading zero so that month, day, hour and minute stay two
	 * characters wide: 7 gives "07" and 12 gives "12".
	 */
	private String formatTwoDigits(int value) {
		if (value < 10) {
			return "0" + value;
		} else {
			return String.valueOf(value);
		}
	}

	private void initViews() {
		startYearLinear = (LinearLayout) findViewById(R.id.start_year_linear);
		startMonthLinear = (LinearLayout) findViewById(R.id.start_month_linear);
		startHourLinear = (LinearLayout) findViewById(R.id.start_hour_linear);
		endYearLinear = (LinearLayout) findViewById(R.id.end_year_linear);
		endMonthLinear = (LinearLayout) findViewById(R.id.end_mont_linear);
		endHourLinear = (LinearLayout) findViewById(R.id.end_hour_linear);

		startYearText = (TextView) findViewById(R.id.start_year_text);
		startMonthText = (TextView) findViewById(R.id.start_month_text);
		startDayText = (TextView) findViewById(R.id.start_day_text);
		startHourText = (TextView) findViewById(R.id.start_hour_text);
		// The minute text is bound to the view whose id is start_second_text; the end side does
		// the same with end_second_text.
		startMinuteText = (TextView) findViewById(R.id.start_second_text);

		endYearText = (TextView) findViewById(R.id.end_year_text);
		endMonthText = (TextView) findViewById(R.id.end_month_text);
		endDayText = (TextView) findViewById(R.id.end_day_text);
		endHourText = (TextView) findViewById(R.id.end_hour_text);
		endMinuteText = (TextView) findViewById(R.id.end_second_text);

		searchButton = (Button) findViewById(R.id.search_button);

		// Each side gets its own pair of dialogs, so opening the start picker does not share a
		// dialog instance with the end picker.
		startHourPicker = new PickerDialog(this, 2);
		endHourPicker = new PickerDialog(this, 2);

		startYearPicker = new PickerDialog(this, 0);
		endYearPicker = new PickerDialog(this, 0);

	}

	public void initDefaultTime() {
		Calendar calendar = Calendar.getInstance();
		int mYear = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so one is added: a raw value of 2 becomes 3 and is shown
		// as "03".
		int mMonth = calendar.get(Calendar.MONTH) + 1;
		int mDay = calendar.get(Calendar.DAY_OF_MONTH);
		int mHour = calendar.get(Calendar.HOUR_OF_DAY);
		int mMinute = calendar.get(Calendar.MINUTE);

		// Only the end side receives the current hour and minute. The start hour and minute views
		// keep whatever text the layout gives them until a picker listener changes them.
		startYearText.setText(String.valueOf(mYear));
		startMonthText.setText(formatTwoDigits(mMonth));
		startDayText.setText(formatTwoDigits(mDay));
		endYearText.setText(String.valueOf(mYear));
		endMonthText.setText(formatTwoDigits(mMonth));
		endDayText.setText(formatTwoDigits(mDay));
		endHourText.setText(formatTwoDigits(mHour));
		endMinuteText.setText(formatTwoDigits(mMinute));
	}

	/**
	 * 获取年
	 * 
	 * @param sTime
	 * @return
	 */
	public String extractYear(String sTime) {
		// These extractors assume a "yyyy-MM-dd" prefix: year is characters 0 to 3, month 5 to 6,
		// day 8 to 9. A string shorter than 10 characters makes substring throw
		// StringIndexOutOfBoundsException.
		return sTime.substring(0, 4);
	}

	/**
	 * 获取月
	 * 
	 * @param sTime
	 * @return
	 */
	public String extractMonth(String sTime) {
		return sTime.substring(5, 7);
	}

	/**
	 * 获取日
	 * 
	 * @param sTime
	 * @return
	 */
	public String extractDay(String sTime) {
		return sTime.substring(8, 10);
	}

	/**
	 * 获取小时
	 * 
	 * @param sTime
	 * @return
	 */
	public String extractHour(String sTime) {
		// After trimming, the time must look like "HH:mm...": " 09:30" gives "09" here, and
		// characters 3 to 4 give "30" in extractMinute.
		return sTime.trim().substring(0, 2);
	}

	/**
	 * 获取分钟
	 * 
	 * @param sTime
	 * @return
	 */
	public String extractMinute(String sTime) {
		return sTime.trim().substring(3, 5);
	}

	/**
	 * 获取开始截取时间
	 * 
	 * @param withTime
	 * @return
	 */
	public String getStartTimeText(boolean withTime) {
		// With withTime, each trimmed part is joined as year-month-day, a space, hour:minute and a
		// fixed ":00". Month "03", day "05", hour "09" and minute "30" give "...-03-05 09:30:00".
		// Without it, only the date is returned, followed by one trailing space.
		String startTime = "";
		if (withTime) {
			startTime = startYearText.getText().toString().trim() + "-" + startMonthText.getText().toString().trim() + "-" + startDayText.getText().toString().trim()
					+ " " + startHourText.getText().toString().trim() + ":" + startMinuteText.getText().toString().trim() + ":00";// 开始截取时间
		}
		else {
			startTime = startYearText.getText().toString().trim() + "-" + startMonthText.getText().toString().trim() + "-" + startDayText.getText().toString().trim()
					+ " ";
		}
		return startTime;
	}

	/**
	 * 获取结束截取时间
	 * 
	 * @param withTime
	 * @return
	 */
	public String getEndTimeText(boolean withTime) {
		String endTime = "";

		if (withTime) {
			endTime = endYearText.getText().toString().trim() + "-" + endMonthText.getText().toString().trim() + "-" + endDayText.getText().toString().trim() + " "
					+ endHourText.getText().toString().trim() + ":" + endMinuteText.getText().toString().trim() + ":00";
		}
		else {
			endTime = endYearText.getText().toString().trim() + "-" + endMonthText.getText().toString().trim() + "-" + endDayText.getText().toString().trim() + " ";
		}
		return endTime;
	}

	/**
	 * 转换时间格式
	 * 
	 * @param timePart
	 * @param sTime
	 * @return
	 */
	public String formatTime(boolean timePart, String sTime) {
		// The time branch returns " HH:mm:00" with a leading space, and the date branch returns
		// "yyyy-MM-dd " with a trailing space. Each part keeps its own separator.
		String formatted = "";
		if (timePart) {
			formatted = " " + extractHour(sTime) + ":" + extractMinute(sTime) + ":00";// 开始截取时间
		}
		else {
			formatted = extractYear(sTime) + "-" + extractMonth(sTime) + "-" + extractDay(sTime) + " ";
		}
		return formatted;
	}

}
