// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * Stand-in for the AMap map SDK's BitmapDescriptor: the icon of a marker or of the location dot,
 * made by BitmapDescriptorFactory from a drawable resource id or from a Bitmap.
 */
public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /** 0 when made from a Bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    /** null when made from a resource id. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
