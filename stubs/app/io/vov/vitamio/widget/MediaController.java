// Stand-in for the Vitamio video SDK (which can't be had or run here), written from this app's callers.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Vitamio video SDK's MediaController (the play/pause bar of a VideoView): an
 * empty FrameLayout, as there is no playback to control here.
 */
public class MediaController extends FrameLayout {

    public MediaController(Context context) {
        super(context);
    }
}
