// Stand-in for the AMap map SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the AMap map SDK's MapView: a plain, empty View that layouts inflate and that
 * hands out its one AMap. There are no tiles to load or release, so the lifecycle calls the
 * screens forward have nothing to do.
 */
public class MapView extends View {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
