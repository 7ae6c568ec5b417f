/*
 * Stores and reads string values in the private preferences file "share_data".
 */
package com.beldator.app.logic.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取（服务器地址 Constant.COMMON_IP、端口 Constant.COMMON_PORT 等）
 */
public class SPUtils {
    public static final String FILE_NAME = "share_data";

    /**
     * 保存字符串值
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        // Every value is stored as text, so 8080 becomes "8080" and null becomes "null"; commit
        // writes synchronously before returning.
        editor.putString(key, String.valueOf(value));
        editor.commit();
    }

    /**
     * 读取字符串值，没有保存过时返回默认值
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // defaultValue must be a String or null because it is cast before the lookup.
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).getString(key, (String) defaultValue);
    }
}
