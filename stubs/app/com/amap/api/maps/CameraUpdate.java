// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Stand-in for the AMap map SDK's CameraUpdate: one change of the camera, a new centre (null for a
 * zoom, which nothing here draws), made by CameraUpdateFactory and applied by AMap.moveCamera.
 */
public class CameraUpdate {
    final LatLng target;

    CameraUpdate(LatLng target) {
        this.target = target;
    }
}
