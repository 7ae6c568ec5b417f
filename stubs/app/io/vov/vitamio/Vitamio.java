// Stand-in for the Vitamio video SDK (which can't be had or run here), written from this app's callers.
package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for the Vitamio video SDK's Vitamio: with nothing to unpack it counts as initialized.
 */
public class Vitamio {

    public static boolean isInitialized(Context context) {
        return true;
    }
}
