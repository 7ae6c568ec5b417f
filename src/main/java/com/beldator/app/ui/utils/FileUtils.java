/*
 * Static helpers that read a whole file into a UTF-8 string and copy one file to another. Each
 * reports failure through its return value ("" or false) and prints the stack trace instead of
 * throwing.
 */
package com.beldator.app.ui.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读取与复制
 */
public class FileUtils {
    /**
     * 读取整个文本文件（UTF-8）；文件不存在或读取失败时返回 ""
     */
    public static String readFile(String filePath) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return "";
        }
        // The buffer is sized from the length seen at this moment, so bytes appended to the file
        // afterwards are not read.
        byte[] data = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int n = 0;
            // read may return fewer bytes than requested, so the loop repeats until the array is
            // full or the stream ends; n counts the bytes actually read.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            // Only the n bytes read are decoded, so a file that shrank meanwhile gives a shorter
            // string instead of trailing zero bytes.
            return new String(data, 0, n, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 复制文件；目标已存在且 overlay 为 false 时不复制。成功返回 true
     */
    public static boolean copyFile(String srcPath, String destPath, boolean overlay) {
        File src = new File(srcPath);
        File dest = new File(destPath);
        // A missing source, a directory as source, or an existing target without overlay returns
        // false before any output is opened, so the target is left untouched.
        if (!src.isFile() || (dest.exists() && !overlay)) {
            return false;
        }
        // FileOutputStream truncates an existing target; if a later read or write fails, the
        // target is left partly written and the method returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
