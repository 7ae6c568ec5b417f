// Stand-in for the AMap location SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the AMap location SDK's AMapLocationClient, working from the device itself: each
 * result is the platform LocationManager's last known GPS fix, else its last known network fix,
 * as an AMapLocation with error code 0 (address ""). With no fix, or without the location
 * permission, the result carries a non-zero code and an info text. startLocation delivers the
 * first result on the main thread as soon as the main looper runs, then a new result every 2
 * seconds until stopLocation.
 */
public class AMapLocationClient {
    /** 没有可用的定位结果 */
    private static final int ERROR_NO_FIX = 1;
    /** 缺少定位权限 */
    private static final int ERROR_NO_PERMISSION = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** 连续定位的间隔 */
    private static final long INTERVAL = 2000;

    private AMapLocationListener listener;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLocationChanged(currentLocation());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The option is ignored here, so results keep coming every 2 seconds. The SDK applies the
     * option's interval and mode.
     */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Restarts the deliveries if already started. */
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    private AMapLocation currentLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix;
        try {
            fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (fix == null) {
                fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
        } catch (SecurityException e) {
            return failure(ERROR_NO_PERMISSION, "缺少定位权限");
        }
        if (fix == null) {
            return failure(ERROR_NO_FIX, "暂无定位结果，请检查GPS或网络定位是否开启");
        }
        return new AMapLocation(fix);
    }

    private static AMapLocation failure(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
