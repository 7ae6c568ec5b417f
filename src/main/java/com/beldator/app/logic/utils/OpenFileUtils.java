/*
 * Builds an intent that asks another app to view a local file, with the MIME type guessed from its
 * extension; it does not start the intent.
 */
package com.beldator.app.logic.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 用外部应用打开文件
 */
public class OpenFileUtils {
    /**
     * 按扩展名的 MIME 类型生成 VIEW 意图；类型未知时不设类型，
     * 没有应用能处理时 startActivity 抛出 ActivityNotFoundException，由调用方提示
     */
    public Intent openFile(File file, Context context) {
        String name = file.getName();
        // With no dot, lastIndexOf gives -1, so the whole name is taken as the extension;
        // "Report.PDF" yields "pdf".
        String ext = name.substring(name.lastIndexOf(".") + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed when the intent is started from a Context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent;
    }
}
