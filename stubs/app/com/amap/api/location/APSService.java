// Stand-in for the AMap location SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the AMap location SDK's APSService (started at boot by BootBroadcastReceiver):
 * a plain Service; locating is done by AMapLocationClient in the app's own process, so the
 * service has no work of its own.
 */
public class APSService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
