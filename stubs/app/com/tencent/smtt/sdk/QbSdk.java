// Stand-in for the Tencent X5 browser SDK (which can't be had or run here), written from this app's callers.
package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Stand-in for the Tencent X5 browser SDK's QbSdk: there is no X5 core here, so
 * initX5Environment reports at once that none was loaded (onViewInitFinished(false)) and the
 * pages stay on the system WebView.
 */
public class QbSdk {

    public static void initX5Environment(Context context, PreInitCallback callback) {
        // onCoreInitFinished is never called in this stub, and onViewInitFinished runs before
        // initX5Environment returns, unlike the SDK, which reports from its own core loading
        // afterwards.
        callback.onViewInitFinished(false);
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        /** @param isX5Core whether the X5 core was loaded */
        void onViewInitFinished(boolean isX5Core);
    }
}
