/*
 * Resolves an image Uri to a file path and decodes large images at a reduced size. getSmallBitmap
 * first reads only the image bounds, derives a sample factor from them with calculateInSampleSize,
 * and then decodes once with that factor. BitmapFactory rounds the factor down to a power of two.
 */
package com.beldator.app.ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片路径与缩小
 */
public class ImageFactory {
    /**
     * file: 的 Uri 直接取路径，content: 的 Uri 查 MediaStore 的 DATA 列；取不到时返回 null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // The scheme is compared without regard to case, so FILE and file both take this path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources also accepts a null cursor, because close is skipped for null
            // resources.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // Returns the DATA value of the first row; a null column gives null.
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                }
            }
        }
        return null;
    }

    /**
     * 按 480x800 采样读取图片，读不出时返回 null
     */
    public static Bitmap getSmallBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass fills in only outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Must be reset to false, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Example: for a 1920x2560 image the height ratio is round(3.2)=3 and the width ratio is
        // round(4.0)=4, so min gives 3, which the decoder rounds down to 2 (960x1280). An
        // unreadable file leaves both sizes at -1, so the factor stays 1 and the second decode
        // returns null.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int heightRatio = Math.round((float) options.outHeight / reqHeight);
            int widthRatio = Math.round((float) options.outWidth / reqWidth);
            // max(1, …) covers a ratio that rounds to 0. For example, a 500x100 image gives a
            // height ratio of round(0.125)=0 and a width ratio of round(1.04)=1; min gives 0,
            // which max raises to 1.
            inSampleSize = Math.max(1, Math.min(heightRatio, widthRatio));
        }
        return inSampleSize;
    }
}
