/*
 * Contract for something that supplies a start time and an end time as strings.
 */
package com.tordalia.hainan.fragment;

public interface TimeRange {
    public String startTime();

    public String endTime();
}
