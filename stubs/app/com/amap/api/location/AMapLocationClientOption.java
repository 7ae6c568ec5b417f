// Stand-in for the AMap location SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption: whether the client locates once
 * or keeps locating, and the interval between repeated fixes. By default it keeps locating every
 * 2 seconds.
 */
public class AMapLocationClientOption {
    private boolean onceLocation;
    private long interval = 2000;

    /** true: one result per startLocation; false: a result every interval until stopLocation. */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public boolean isOnceLocation() {
        return onceLocation;
    }

    /** Milliseconds between repeated fixes. */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
