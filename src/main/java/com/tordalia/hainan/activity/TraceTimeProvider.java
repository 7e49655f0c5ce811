/*
 * Supplies a start and end time to code that takes a TimeRange. Both strings are fixed at
 * construction, and each getter returns its string unchanged.
 */
package com.tordalia.hainan.activity;

import com.tordalia.hainan.fragment.TimeRange;

class TraceTimeProvider implements TimeRange {
    TraceTimeProvider(SearchVehicleTraceActivity activity, String startTime, String endTime) {
        this.activity = activity;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    @Override
    public String endTime() {
        return endTime;
    }
    @Override
    public String startTime() {
        return startTime;
    }
    private final SearchVehicleTraceActivity activity;
    private final String startTime;
    private final String endTime;
}
