// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps;

import android.location.Location;

/**
 * Stand-in for the AMap map SDK's LocationSource: what a screen implements to feed the map's
 * "my location" layer. The map calls activate with its listener when the layer is switched on
 * and deactivate when it is switched off.
 */
public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        /** location may be null (no fix yet); the dot then stays where it was. */
        void onLocationChanged(Location location);
    }
}
