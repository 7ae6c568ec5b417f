/*
 * Wraps the support-library runtime permission calls so a caller can check and request a set of
 * permissions in one step.
 */
package com.beldator.app.ui.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限
 */
public class PermissionUtils {
    /**
     * 只申请尚未授予的权限，结果回到 activity 的 onRequestPermissionsResult(requestCode, ...)；
     * 全部已授予时返回 true 且不申请
     */
    public static boolean checkPermission(Activity activity, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Each permission is checked on its own; only the ungranted ones go into the request,
            // so the user is not asked again for granted ones.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        // Passing no permissions at all also leaves the list empty, so the call returns true.
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[denied.size()]), requestCode);
        // false means a request is now pending and its answer arrives later through the callback;
        // it does not mean a permission was refused.
        return false;
    }
}
