// Stand-in for the AMap location SDK (which can't be had or run here), written from this app's callers.
package com.amap.api.location;

/**
 * Stand-in for the AMap location SDK's AMapLocationClientOption: the app sets no option, so the
 * client keeps locating every 2 seconds.
 */
public class AMapLocationClientOption {
}
