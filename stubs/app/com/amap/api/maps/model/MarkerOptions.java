// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps.model;

/**
 * Stand-in for the AMap map SDK's MarkerOptions: a marker's position, title and icon, set by
 * chained calls and kept by AMap.addMarker.
 */
public class MarkerOptions {
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /** Nothing is drawn here, so the info window text is not kept. */
    public MarkerOptions snippet(String snippet) {
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Nothing is drawn here, so dragging has no effect. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    /** 平贴地图; nothing is drawn here, so this has no effect. */
    public MarkerOptions setFlat(boolean flat) {
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** null when no icon was set (the default marker). */
    public BitmapDescriptor getIcon() {
        return icon;
    }
}
