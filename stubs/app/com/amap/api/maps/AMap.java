// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps;

import android.location.Location;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap map SDK's AMap (the map controller got from MapView.getMap): nothing is
 * drawn; it keeps the camera centre and the lines and markers added until clear(). Switching the
 * location layer on calls the source's activate with the map's listener, switching it off calls
 * deactivate.
 */
public class AMap {
    /** 只定位一次的定位模式 */
    public static final int LOCATION_TYPE_LOCATE = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final List<MarkerOptions> markers = new ArrayList<>();
    private LatLng cameraTarget;
    private LocationSource locationSource;
    private boolean myLocationEnabled;

    /** Nothing is drawn here, so the positions handed to the location dot go nowhere. */
    private final LocationSource.OnLocationChangedListener myLocationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                }
            };

    AMap() {
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            cameraTarget = update.target;
        }
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    /** true activates the location source set before, false deactivates it. */
    public void setMyLocationEnabled(boolean enabled) {
        if (locationSource != null && enabled != myLocationEnabled) {
            if (enabled) {
                locationSource.activate(myLocationListener);
            } else {
                locationSource.deactivate();
            }
        }
        myLocationEnabled = enabled;
    }

    /** Nothing is drawn here, so the dot's mode has no effect. */
    public void setMyLocationType(int type) {
    }

    /** Nothing is drawn here, so the dot's style has no effect. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    /**
     * Returns nothing here, unlike the SDK, which returns the Polyline it drew.
     */
    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    /**
     * Returns nothing here, unlike the SDK, which returns the Marker it added.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    /** Removes every line and marker added so far. */
    public void clear() {
        polylines.clear();
        markers.clear();
    }

    /** The lines added since the last clear(), oldest first. */
    public List<PolylineOptions> getPolylines() {
        return polylines;
    }

    /** The markers added since the last clear(), oldest first. */
    public List<MarkerOptions> getMarkers() {
        return markers;
    }

    /** null until a CameraUpdateFactory.changeLatLng update is applied. */
    public LatLng getCameraTarget() {
        return cameraTarget;
    }
}
