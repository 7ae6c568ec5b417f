// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptor: the icon of a marker or of the location dot,
 * made by BitmapDescriptorFactory; nothing is drawn here.
 */
public class BitmapDescriptor {
    BitmapDescriptor() {
    }
}
