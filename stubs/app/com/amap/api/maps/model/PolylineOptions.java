// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's PolylineOptions: the points of a line in the order added, with
 * its colour, kept by AMap.addPolyline.
 */
public class PolylineOptions {
    private final List<LatLng> points = new ArrayList<>();
    private int color;

    public PolylineOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    /** Nothing is drawn here, so the width is not kept. */
    public PolylineOptions width(float width) {
        return this;
    }

    /** ARGB colour, e.g. Color.argb(255, 0, 255, 0). */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
