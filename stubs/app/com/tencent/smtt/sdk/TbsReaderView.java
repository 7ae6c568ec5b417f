// Stand-in for the Tencent X5 browser SDK (which can't be had or run here), written from this app's callers.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Tencent X5 SDK's TbsReaderView (the in-app document reader): a TextView that,
 * for the document types it accepts (pdf, doc, docx, xls, xlsx, ppt, pptx, txt), shows the name of
 * the file it was asked to open, and keeps that file's path. It renders no content and never
 * calls its ReaderCallback.
 */
public class TbsReaderView extends TextView {
    private static final List<String> TYPES =
            Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt");

    private String filePath;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
    }

    /** Whether the reader accepts the type, given as the extension without the dot, e.g. "pdf". */
    public boolean preOpen(String type, boolean download) {
        return TYPES.contains(type.toLowerCase());
    }

    /**
     * Opens bundle's "filePath" ("tempPath" is the reader's work folder, not needed here): shows
     * the file name if its extension is an accepted type.
     */
    public void openFile(Bundle bundle) {
        String path = bundle.getString("filePath");
        String name = new File(path).getName();
        if (preOpen(name.substring(name.lastIndexOf('.') + 1), false)) {
            filePath = path;
            setText(name);
        }
    }

    /** The path of the file last opened, or null. */
    public String getFilePath() {
        return filePath;
    }

    /** The reader holds no open document resources here, so there is nothing to release. */
    public void onStop() {
    }

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }
}
