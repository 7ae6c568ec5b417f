// Stand-in for the Vitamio video SDK (which can't be had or run here), written from this app's callers.
package io.vov.vitamio;

import android.app.Activity;

/**
 * Stand-in for the Vitamio video SDK's LibsChecker: there are no native libraries to unpack here,
 * so the check always passes.
 */
public class LibsChecker {

    public static boolean checkVitamioLibs(Activity activity) {
        return true;
    }
}
