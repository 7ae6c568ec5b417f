/*
 * Installs itself as the default uncaught exception handler. init keeps the application context
 * and the handler that was installed before. Each uncaught exception is first written as a report
 * file under the app's files/crash directory, and is then passed to that earlier handler if there
 * was one. Nothing is recorded until init has run.
 */
package com.beldator.app.ui.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 未捕获异常处理：把崩溃信息写到应用目录 files/crash 下的文件，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller, such as an activity, so the
        // singleton does not hold a screen.
        this.context = context.getApplicationContext();
        // Read before the replacement so the earlier handler can still be called afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The report is written before the exception is handed on; if there was no earlier
        // handler, handling ends after the report.
        saveCrashInfo(thread, ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /**
     * 崩溃报告：时间、线程、机型、系统版本和异常堆栈
     */
    private void saveCrashInfo(Thread thread, Throwable ex) {
        // The pattern gives a 14-digit stamp running from the year down to the second. Two crashes
        // in the same second therefore get the same file name, and FileWriter overwrites the
        // earlier report.
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        File dir = new File(context.getFilesDir(), "crash");
        // The result is ignored; if the directory cannot be created, opening the writer below
        // fails and the catch logs it.
        dir.mkdirs();
        // try-with-resources flushes and closes the writer even when printing throws.
        try (PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")))) {
            pw.println("time=" + time);
            pw.println("thread=" + thread.getName());
            pw.println("model=" + Build.MODEL);
            pw.println("sdk=" + Build.VERSION.SDK_INT);
            ex.printStackTrace(pw);
        } catch (Exception e) {
            // An Exception while writing is only logged, so a failed report does not stop the
            // exception from reaching the earlier handler.
            Log.e(TAG, "保存崩溃信息失败", e);
        }
    }
}
