/*
 * Checks a picked end date for the vehicle trace search before writing its year, month and day
 * into the end date fields. A date after today is always rejected with a toast. While startPicking
 * is set, CommonUtils also compares the formatted date with the start time text, and a failed
 * check shows a warning instead of updating the fields.
 */
package com.tordalia.hainan.activity;

import android.widget.Toast;

import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.oxygen.widget.OnPickListener;
import com.tordalia.rentalcarhainan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class TraceEndDateListener implements OnPickListener {
    TraceEndDateListener(SearchVehicleTraceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPick(String date) {
        // Both strings are parsed with the same day pattern, so only calendar days are compared.
        // For example, picking today passes because both millisecond values are equal.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = TimeUtils.formatNow("yyyy-MM-dd");
        try {
            Date picked = format.parse(date);
            Date today = format.parse(currentTime);
            if (picked.getTime() > today.getTime()) {
                Toast.makeText(activity, R.string.date_out, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            // A parse failure is only logged, so the code goes on to the start-time checks without
            // the future-date check.
            e.printStackTrace();
        }

        // These checks run only while startPicking is true; otherwise any date that passed the
        // future check is written.
        if (activity.startPicking && !CommonUtils.isTimeAfter(0, activity.getStartTimeText(false), activity.formatTime(false, date))) {
            Toast.makeText(activity.getApplicationContext(), R.string.warn_over_time, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.startPicking && CommonUtils.isMoreThanOneDay(activity.getStartTimeText(false), activity.formatTime(false, date))) {
                Toast.makeText(activity.getApplicationContext(), R.string.warn_time, Toast.LENGTH_SHORT).show();
            } else {
                activity.endYearText.setText(activity.extractYear(date));
                activity.endMonthText.setText(activity.extractMonth(date));
                activity.endDayText.setText(activity.extractDay(date));
            }
        }
    }
    private final SearchVehicleTraceActivity activity;
}
