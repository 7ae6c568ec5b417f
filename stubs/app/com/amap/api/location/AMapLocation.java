// Stand-in for the AMap location SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location SDK's AMapLocation: a platform Location plus the address and the
 * result of the fix. Error code 0 means a good fix; any other code comes with an info text.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    /** Copies the coordinates and the rest of a platform fix. */
    public AMapLocation(Location location) {
        super(location);
    }

    /** "": no geocoder here. */
    public String getAddress() {
        return "";
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /** "" for a good fix. */
    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }
}
