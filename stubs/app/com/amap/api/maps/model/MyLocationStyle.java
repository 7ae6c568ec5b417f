// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MyLocationStyle: the look of the "my location" dot. Nothing is
 * drawn here, so the icon and mode are accepted and have no effect.
 */
public class MyLocationStyle {
    /** 定位一次并随设备方向旋转；TransportCreateActivity passes the same mode as the literal 4. */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 4;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle myLocationType(int type) {
        return this;
    }
}
