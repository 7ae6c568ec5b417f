/*
 * Posts one file to a URL as a hand-built multipart/form-data body and reads the server's
 * plain-text reply as an int. The body holds a single part named file: an opening boundary with
 * headers, then the raw bytes, then the closing boundary. A transport failure, a non-200 status or
 * a non-integer reply surfaces as an IOException, and the connection is disconnected in every
 * case.
 */
package com.beldator.app.ui.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片上传到平台（api/ApiHDImg/UploadImage）
 */
public class upLoadHD {
    /**
     * Used both as the boundary parameter in Content-Type and as the separator inside the body, so
     * the uploaded bytes must not contain it.
     */
    private static final String BOUNDARY = "----BeldatorFormBoundary7MA4YWxkTrZu0gW";

    /**
     * 以 multipart/form-data 表单（字段 file，文件名为 file 的名字）POST 文件，
     * 返回服务器回答的整数（1 为成功）
     */
    public static int uploadForm(File file, String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(30000);
        // setDoOutput lets the connection send a request body; POST is also set explicitly below.
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        try {
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            // Opening part: "--" plus the boundary, a Content-Disposition header with field name
            // file and the file's own name, a content type, and a blank line before the data.
            out.write(("--" + BOUNDARY + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    // Copies in 8 KB chunks, so the file is never held in memory all at once.
                    out.write(buffer, 0, len);
                }
            }
            // The leading CRLF ends the file data, and the boundary followed by "--" closes the
            // form.
            out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
            // The body must be complete and the stream closed before the response code is read.
            out.close();

            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200 throws without reading the response body.
                throw new IOException("上传失败，HTTP " + conn.getResponseCode());
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    answer.write(buffer, 0, len);
                }
            }
            // Surrounding whitespace is dropped, so a reply of "1" followed by a line break parses
            // as 1.
            String text = answer.toString("UTF-8").trim();
            try {
                return Integer.parseInt(text);
            } catch (NumberFormatException e) {
                // A non-numeric reply, such as an HTML error page, becomes an IOException that
                // carries the text.
                throw new IOException("无法识别的上传结果：" + text);
            }
        } finally {
            // Also runs when writing, reading or parsing throws.
            conn.disconnect();
        }
    }
}
