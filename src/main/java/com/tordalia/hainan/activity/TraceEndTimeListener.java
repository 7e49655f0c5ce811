/*
 * Checks a picked end time against the start time before writing its hour and minute into the end
 * time fields. The checks apply only while startPicking is set.
 */
package com.tordalia.hainan.activity;

import android.widget.Toast;

import com.tordalia.hainan.util.CommonUtils;
import com.tordalia.oxygen.widget.OnPickListener;
import com.tordalia.rentalcarhainan.R;

class TraceEndTimeListener implements OnPickListener {
    TraceEndTimeListener(SearchVehicleTraceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPick(String time) {
        // The candidate end is the current end date text joined with the formatted picked time,
        // compared with the full start text. If isTimeAfter says it is not after the start,
        // warn_over_time is shown. If isOverOneDayTime flags it, warn_time is shown. Only
        // otherwise are the fields updated.
        if (activity.startPicking && !CommonUtils.isTimeAfter(1, activity.getStartTimeText(true), activity.getEndTimeText(false) + activity.formatTime(true, time))) {
            Toast.makeText(activity.getApplicationContext(), R.string.warn_over_time, Toast.LENGTH_SHORT).show();
        } else {
            if (activity.startPicking && CommonUtils.isOverOneDayTime(activity.getStartTimeText(true), activity.getEndTimeText(false) + activity.formatTime(true, time))) {
                Toast.makeText(activity.getApplicationContext(), R.string.warn_time, Toast.LENGTH_SHORT).show();
            } else {
                activity.endHourText.setText(activity.extractHour(time));
                activity.endMinuteText.setText(activity.extractMinute(time));
            }
        }

    }
    private final SearchVehicleTraceActivity activity;
}
