/*
 * Sets the colour of a window's status bar through a small builder: with stores the activity,
 * setColor stores the colour, and init applies them.
 */
package com.beldator.app.ui.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色：StatusBarUtils.with(activity).setColor(color).init()
 */
public class StatusBarUtils {
    private Activity activity;
    /**
     * Stays 0, a fully transparent colour, if setColor is not called before init.
     */
    private int color;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public StatusBarUtils setColor(int color) {
        this.color = color;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        // The translucent-status flag must be cleared and the system-bar-background flag set,
        // otherwise the window does not draw the colour given to setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
