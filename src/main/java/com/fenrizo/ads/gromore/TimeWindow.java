/*
 * Holds a fixed pair of start and end times; their order is not checked.
 */
package com.fenrizo.ads.gromore;

public final class TimeWindow {
    public final long startTime;
    public final long endTime;

    public TimeWindow(final long startTime, final long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
