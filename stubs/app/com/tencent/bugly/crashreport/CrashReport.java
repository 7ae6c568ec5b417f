// Stand-in for the Bugly crash reporting SDK (which can't be had or run here), written from this app's callers.
package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stand-in for the Bugly crash reporting SDK's CrashReport: initCrashReport and the strategy
 * setters accept their values and do nothing; no report is ever sent anywhere.
 */
public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug, UserStrategy strategy) {
    }

    /** The app details a crash report would carry. */
    public static class UserStrategy {

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppPackageName(String packageName) {
        }
    }
}
