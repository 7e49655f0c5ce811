package com.tordalia.hainan.activity;

import com.squareup.timessquare.CalendarPickerView;
import com.tordalia.hainan.util.TimeUtils;

import java.util.Date;

/**
 * The return calendar: a range picker starts a new range at a tap after a range, so before each tap
 * on a day from the pick-up day on, the pick-up day is made the only selection again (selecting the
 * tapped day and then the pick-up day leaves it alone, whatever was selected). The range handed on
 * then runs from the pick-up day to the day tapped last. The list keeps its place.
 */
class CalendarEndClickInterceptor implements CalendarPickerView.CellClickInterceptor, Runnable {

	final CalendarPriceActivity activity;
	final Date last;
	int position, top;

	CalendarEndClickInterceptor(CalendarPriceActivity activity, Date last) {
		this.activity = activity;
		this.last = last;
	}

	@Override
	public boolean onCellClicked(Date date) {
		if (TimeUtils.formatDate(date).compareTo(TimeUtils.formatDate(activity.selectedDate)) >= 0 && date.before(last)) {
			position = activity.calendarView.getFirstVisiblePosition();
			top = activity.calendarView.getChildAt(0).getTop();
			activity.calendarView.selectDate(date);
			activity.calendarView.selectDate(activity.selectedDate);
			activity.calendarView.post(this);
		}
		return false;
	}

	@Override
	public void run() {
		activity.calendarView.setSelectionFromTop(position, top);
	}
}
