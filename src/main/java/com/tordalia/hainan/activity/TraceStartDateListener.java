/*
 * Writes a picked start date into the start year, month and day fields unless the date is after
 * today. No check is made against the end date.
 */
package com.tordalia.hainan.activity;

import android.widget.Toast;

import com.tordalia.hainan.util.TimeUtils;
import com.tordalia.oxygen.widget.OnPickListener;
import com.tordalia.rentalcarhainan.R;

import java.text.SimpleDateFormat;
import java.util.Date;

class TraceStartDateListener implements OnPickListener {
    TraceStartDateListener(SearchVehicleTraceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPick(String date) {
        // Both strings go through the same yyyy-MM-dd format, so only calendar days are compared,
        // and picking today is accepted.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String currentTime = TimeUtils.formatNow("yyyy-MM-dd");
        try {
            Date picked = format.parse(date);
            Date today = format.parse(currentTime);
            // dates in the future are rejected
            if (picked.getTime() > today.getTime()) {
                Toast.makeText(activity, R.string.date_out, Toast.LENGTH_LONG).show();
                return;
            }
        } catch (Exception e) {
            // When parsing fails the error is only logged, and the date is still written to the
            // start fields.
            e.printStackTrace();
        }
        activity.startYearText.setText(activity.extractYear(date));
        activity.startMonthText.setText(activity.extractMonth(date));
        activity.startDayText.setText(activity.extractDay(date));
    }
    private final SearchVehicleTraceActivity activity;
}
