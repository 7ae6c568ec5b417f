/*
 * Opens an HTTP connection for a file download in the constructor and keeps it public, so callers
 * read the stream from urlcon and the size from getLength.
 */
package com.beldator.app.logic.utils;

import com.beldator.app.logic.common.Constant;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 打开文件下载连接：输入流从 urlcon 取，文件大小从 getLength 取。
 * AsyncPersonalAffairsService 传入的是下载地址最后一个 "=" 之后解码出的文件地址；
 * 没有协议头的地址按 Constant.WEB_URL 解析
 */
public class DownloadUtils {
    public HttpURLConnection urlcon;

    public DownloadUtils(String url) throws IOException {
        // An address without a scheme is resolved against Constant.WEB_URL by standard URL rules:
        // "Files/a.doc" is added to the base's directory, while "/Files/a.doc" replaces the base's
        // whole path.
        URL u = url.contains("://") ? new URL(url) : new URL(new URL(Constant.WEB_URL), url);
        urlcon = (HttpURLConnection) u.openConnection();
        urlcon.setConnectTimeout(10000);
        urlcon.setReadTimeout(30000);
        // Connecting here means a failure, such as the 10 s connect timeout, surfaces as the
        // constructor's IOException.
        urlcon.connect();
    }

    /**
     * 文件长度（字节），服务器未告知时为 -1
     */
    public int getLength() {
        return urlcon.getContentLength();
    }
}
