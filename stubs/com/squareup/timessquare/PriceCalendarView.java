// Stands for the calendar of the app's own build of android-times-square (the fork is not
// served): the real CalendarPickerView plus what the fork added, a descriptor per day (label
// under the number, pickable or not), the date last tapped, a check that no day of a picked
// range is unpickable.
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PriceCalendarView extends CalendarPickerView {
	private final Map<String, DayDescriptor> dayDescs = new HashMap<String, DayDescriptor>();
	private Date lastTapped;

	public PriceCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static String day(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}

	/** Descriptors by day ("yyyy-MM-dd"); days without one can be picked and have no label. */
	public void setDayDescs(Map<String, ? extends DayDescriptor> descs) {
		dayDescs.clear();
		dayDescs.putAll(descs);
		setDateSelectableFilter(new DateSelectableFilter() {
			@Override
			public boolean isDateSelectable(Date date) {
				DayDescriptor desc = dayDescs.get(day(date));
				return desc == null || desc.isValid();
			}
		});
		setDecorators(Collections.<CalendarCellDecorator>singletonList(new CalendarCellDecorator() {
			@Override
			public void decorate(CalendarCellView cellView, Date date) {
				DayDescriptor desc = dayDescs.get(day(date));
				String number = cellView.getDayOfMonthTextView().getText().toString().split("\n")[0];
				cellView.getDayOfMonthTextView().setText(desc == null ? number : number + "\n" + desc.display());
			}
		}));
	}

	@Override
	public void setOnDateSelectedListener(final OnDateSelectedListener listener) {
		super.setOnDateSelectedListener(new OnDateSelectedListener() {
			@Override
			public void onDateSelected(Date date) {
				lastTapped = date;
				listener.onDateSelected(date);
			}

			@Override
			public void onDateUnselected(Date date) {
				listener.onDateUnselected(date);
			}
		});
	}

	/** The date last tapped, or the first selected one before any tap. */
	public Date getTappedDate() {
		return lastTapped != null ? lastTapped : getSelectedDate();
	}

	/**
	 * Whether every day from the first to the last of the dates may be picked (the picker leaves
	 * days it can't pick out of a range, so a range over one is refused here).
	 */
	public boolean isRangeSelectable(List<Date> dates) {
		if (dates.isEmpty()) {
			return true;
		}
		Calendar day = Calendar.getInstance();
		day.setTime(Collections.min(dates));
		Date last = Collections.max(dates);
		for (; !day.getTime().after(last); day.add(Calendar.DATE, 1)) {
			DayDescriptor desc = dayDescs.get(day(day.getTime()));
			if (desc != null && !desc.isValid()) {
				return false;
			}
		}
		return true;
	}
}
