package com.tordalia.hainan.activity;

import com.tordalia.oxygen.widget.OnPickListener;

class TraceTimeRangeListener implements OnPickListener {
    TraceTimeRangeListener(SearchVehicleTraceActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPick(String time) {
        // Fills the start hour and minute; the minute part goes into startSecondText.
        activity.startHourText.setText(activity.extractHour(time));
        activity.startSecondText.setText(activity.extractMinute(time));
    }
    private final SearchVehicleTraceActivity activity;
}
