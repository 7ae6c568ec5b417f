/*
 * Tracks activities on a process-wide static Stack behind one eagerly created instance. Callers
 * register screens with addActivity and later finish the newest one, a given one, or all of them.
 * Finishing removes entries from the stack and calls finish only on activities that are not
 * already finishing.
 */
package com.beldator.app.ui.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 应用中所有界面的栈：界面创建时加入，销毁时移除
 */
public class AppManager {
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance = new AppManager();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    /**
     * 添加界面到栈
     */
    public void addActivity(Activity activity) {
        // Duplicates are not checked: adding the same activity twice stores it twice, and
        // finishActivity(Activity) removes only the first match.
        activityStack.add(activity);
    }

    /**
     * 结束最后加入栈的界面；栈为空时什么也不做
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    /**
     * 结束指定的界面并移出栈
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // The entry is removed before finish is called, so a later call with the same activity
            // only attempts the remove.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有界面
     */
    public void finishAllActivity() {
        // The loop only finishes activities and the stack is cleared once afterwards, because
        // removing entries inside the for-each loop would throw ConcurrentModificationException.
        for (Activity activity : activityStack) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
