/*
 * Fetches a URL with HttpURLConnection and streams the response body into a file under external
 * storage. The single method blocks until it finishes, so callers must run it off the main thread.
 */
package com.beldator.app.ui.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件到外部存储的指定目录
 */
public class HttpDownloader {
    /**
     * 下载 url 到外部存储下的 dir 目录，文件名取 url 最后一个 "/" 之后的部分；
     * 在调用线程里同步进行，返回保存的文件，失败时返回 null
     */
    public File downloadFiles(String url, String dir) {
        File folder = new File(Environment.getExternalStorageDirectory(), dir);
        folder.mkdirs();
        File file = new File(folder, url.substring(url.lastIndexOf("/") + 1));
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connecting may take up to 10 s and each read up to 30 s; a timeout surfaces as an
            // IOException and is handled by the catch below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            // Any status other than 200 returns null before the output file is opened, so no empty
            // file is created.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            // Deletes the partly written file after a failed transfer, so a null result after an
            // IOException leaves no file behind.
            file.delete();
            return null;
        } finally {
            if (conn != null) {
                // Runs on every path out of the try, including the early null return.
                conn.disconnect();
            }
        }
    }
}
