/*
 * Writes a picked start time's hour and minute straight into the start time fields, with no check
 * against the end time or the current time.
 */
package com.tordalia.hainan.activity;

import com.tordalia.oxygen.widget.OnPickListener;

class TraceStartTimeListener implements OnPickListener {
    TraceStartTimeListener(SearchVehicleTraceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPick(String time) {
        activity.startHourText.setText(activity.extractHour(time));
        activity.startMinuteText.setText(activity.extractMinute(time));
    }
    private final SearchVehicleTraceActivity activity;
}
