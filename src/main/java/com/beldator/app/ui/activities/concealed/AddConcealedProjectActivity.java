/*
 * Screen for uploading project photos: it loads the create page and feeds chosen images back into
 * it. A gallery pick (request 1) is resolved to a file path, downsampled, saved as a quality-20
 * JPEG under /sdcard/ProjectPhoto, and handed to the page's getImg as Base64 plus its path. A
 * camera shot (request 2) is read from JavaScriptInterface1.imageCompleteUri, compressed in memory
 * at quality 60 and passed the same way. "SHOWWAIT" opens a wait dialog, and the UPLOADPHOTO
 * result closes it and reports success to the page.
 */
package com.beldator.app.ui.activities.concealed;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AddConcealedProjectActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_concealed_add;
    private RelativeLayout rl_common_title, errorView;
    private ImageView iv_left;
    private TextView tv_center, tv_reload;

    /**
     * Only the "SHOWWAIT" flag creates this dialog. getData's UPLOADPHOTO branch cancels it, so it
     * expects a SHOWWAIT to have arrived first.
     */
    private CustomProgressDialog dialog;
    /**
     * Set in onCreate, so it refers to the most recently created instance. Nothing here clears it.
     */
    public static AddConcealedProjectActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_concealed_project);
        instance = this;
        intitView();
        // 页面加载
        loadWeb(wv_concealed_add, Constant.WEB_URL + "Platform/ConcealedProject/Create", "home");
    }

    /**
     * 获取控件
     */
    private void intitView() {
        wv_concealed_add = (WebView) findViewById(R.id.wv_concealed_add);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("上传图片");

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                Intent intent = new Intent();
                // Reload opens a fresh instance and finishes this one.
                intent.setClass(this, AddConcealedProjectActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_left:
                this.toBack();
                break;
            default:
                break;
        }

    }

    /**
     * 接收选图和拍照结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 is the gallery result. Cancelled results and a null intent are ignored.
        if (requestCode == 1 && resultCode == RESULT_OK && null != data) {
            Uri uri = null;
            Cursor cursor = null;
            String imgpath = null;
            String[] projection = {MediaStore.Images.Media.DATA};

            // The folder for compressed copies is created if it is missing, before the path is
            // resolved.
            File dir = new File("/sdcard/ProjectPhoto");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (data == null) {
                Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                return;
            }
            uri = data.getData();
            // A URI with an authority (a content URI) is resolved to a file path through the media
            // DATA column. A URI without one is treated as a file URI, and its path is used
            // directly.
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                //查询选择图片
                cursor = getContentResolver()
                        .query(uri,
                                projection, null, null, null);
                //返回 没找到选择图片（无结果行或无路径列）
                if (null == cursor || !cursor.moveToFirst() || cursor.getColumnIndex(projection[0]) < 0) {
                    if (cursor != null)
                        cursor.close();
                    Toast.makeText(this, "图片没找到", Toast.LENGTH_SHORT).show();
                    return;
                }
                //光标已在开头 获取图片路径
                imgpath = cursor.getString(cursor
                        .getColumnIndex(projection[0]));
                cursor.close();
            } else {
                imgpath = uri.getPath();
            }

            // The output name is the current time down to the second plus "abc.jpg". Two picks
            // within the same second share a name, so the second one overwrites the first.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String datetime = format.format(new Date()) + "abc";

            compressPicture(imgpath, dir.getPath() + "/" + datetime + ".jpg");
            if (cursor != null)
                cursor.close();

        }
        /**
         * 拍照
         */
        if (requestCode == 2 && resultCode == RESULT_OK) {
            // Request code 2 is the camera result. This first decode reads only the bounds, so
            // bitmap is null here and is replaced by the real decode below.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            Bitmap bitmap = BitmapFactory.decodeFile(JavaScriptInterface1.imageCompleteUri, options);
            float realWidth = options.outWidth;
            float realHeight = options.outHeight;
            // The sample size is the longer side divided by 1000, truncated, with a floor of 1.
            // For example, 4000x3000 gives 4, and 1920x1080 gives 1, so the full image is decoded.
            // BitmapFactory rounds sizes that are not a power of two down, so 3000x2000 gives 3
            // and is decoded at half size.
            int scale = (int) ((realHeight > realWidth ? realHeight : realWidth) / 1000);
            if (scale <= 0) {
                scale = 1;
            }
            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(JavaScriptInterface1.imageCompleteUri, options);
            if (bitmap == null) {
                Toast.makeText(this, "图片路径有误。", Toast.LENGTH_SHORT).show();
                return;
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is compressed in memory only and nothing is written to disk. The page
            // receives the original camera file path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] buffer = baos.toByteArray();
            String picStr = Base64.encodeToString(buffer, Base64.NO_WRAP);
            // The Base64 text and the path are inserted inside single quotes. NO_WRAP keeps the
            // string on one line.
            wv_concealed_add.loadUrl("javascript:getImg(" + "'" + picStr + "','" + JavaScriptInterface1.imageCompleteUri + "')");
        }

    }

    /**
     * @param imgPath
     * @param outPath
     */
    public void compressPicture(String imgPath, String outPath) {
        // Decodes imgPath, writes it as a JPEG at quality 20 to outPath, then reads that file back
        // and sends it to getImg together with outPath.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        options.inJustDecodeBounds = false;
        // If the bounds decode fails, outWidth and outHeight are -1 and the sample size falls back
        // to 1. The full decode then returns null, which leads to the toast below.
        int w = options.outWidth;
        int h = options.outHeight;
        // Integer downsample based on the longer side, as for camera shots: under 1000 gives 1.
        options.inSampleSize = Math.max(1, Math.max(w, h) / 1000);
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath, options);
        try {
            // The file is opened before the null check, so a failed decode still creates an empty
            // file at outPath.
            FileOutputStream fos = new FileOutputStream(outPath);
            if (null != bitmap) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 20, fos);

                File file = new File(outPath);
                FileInputStream fis = new FileInputStream(file);
                // The buffer is sized from the file length after compress has written through fos,
                // and one read fills it.
                byte[] buffer = new byte[(int) file.length()];
                try {
                    fis.read(buffer);
                    fis.close();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String picStr = Base64.encodeToString(buffer, Base64.NO_WRAP);
                wv_concealed_add.loadUrl("javascript:getImg(" + "'" + picStr + "','" + outPath + "')");
            } else {
                Toast.makeText(this, "图片路径有误。", Toast.LENGTH_SHORT).show();
            }


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // The bitmap is recycled whether or not writing succeeded. By then the Base64 string
            // has already been built from the file.
            if (null != bitmap) {
                bitmap.recycle();
            }
        }

    }

    @Override
    protected void updataUi(String flag, int dataLength) {
        // Every "SHOWWAIT" creates a new dialog and replaces the reference to any earlier one.
        switch (flag) {
            case "SHOWWAIT":
                dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.frame);
                dialog.show();
                dialog.setCancelable(false);
                break;
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;


            default:
                break;
        }
    }

    @Override
    protected void getData(int tag, Object data) {
        // Null payloads return before any tag is checked, so the wait dialog stays open for a null
        // UPLOADPHOTO result.
        if (data == null) {
            return;
        }
        switch (tag) {
            // UPLOADPHOTO is the upload result. The data must be an Integer, and 1 means success,
            // which is echoed back to the page through upLoadSuccess.
            case JavaScriptInterface1.UPLOADPHOTO:
                dialog.cancel();
                int resultCode = (int) data;
                if (resultCode == 1) {
                    wv_concealed_add.loadUrl("javascript:upLoadSuccess(" + "'" + resultCode + "')");
                } else {
                    Toast.makeText(this, "上传出现问题了", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }


}
