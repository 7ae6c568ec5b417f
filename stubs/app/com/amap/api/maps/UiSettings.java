// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps;

/**
 * Stand-in for the AMap map SDK's UiSettings: the map's on-screen controls. Nothing is drawn
 * here, so the "my location" button switch has no effect.
 */
public class UiSettings {

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
