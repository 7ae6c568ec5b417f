/*
 * A static string helper.
 */
package com.beldator.app.ui.utils;

public class ExampleUtil {
    /**
     * null、空串或只有空白时为 true
     */
    public static boolean isEmpty(String s) {
        // trim strips only characters up to U+0020, so a string made of other whitespace, such as
        // the ideographic space U+3000, counts as not empty.
        return s == null || s.trim().length() == 0;
    }
}
