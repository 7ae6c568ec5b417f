/*
 * Base for screens made of a title bar, a WebView and an error view. Subclasses supply the title
 * and page address, and can also supply the layout, a target screen for the right-hand button and
 * the WebView that receives photos. onCreate sets the layout, wires the views and loads the page.
 * Results go back to the page through JavaScript: picked or captured images are shrunk, re-encoded
 * as JPEG and passed to getImg, and upload results from getData reach upLoadSuccess.
 */
package com.beldator.app.ui.activities.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.ImageFactory;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 标题栏 + WebView + 错误页的页面父类：标题栏与错误页的初始化、重新加载、返回，
 * 以及相册选图(1)/拍照(2)后把图片交给页面的 getImg，上传结果(UPLOADPHOTO)交给 upLoadSuccess。
 */
public abstract class BaseWebActivity extends BaseActivity implements View.OnClickListener {
    protected WebView webView;
    protected RelativeLayout rl_common_title, errorView;
    protected ImageView iv_left;
    protected TextView tv_center, tv_reload;
    protected Button btn_right;
    /**
     * Wait dialog created on SHOWWAIT and cancelled when an upload result arrives.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before intitView looks up views, and any layout from getLayoutId
        // needs the title bar and error view ids that intitView uses.
        setContentView(getLayoutId());
        intitView();
        String url = getUrl();
        if (url != null) {
            // The subclass address is appended directly to Constant.WEB_URL, for example
            // "Platform/Login/Index".
            loadWeb(webView, Constant.WEB_URL + url, "home");
        }
    }

    /** 页面布局，默认为标题栏 + WebView + 错误页 */
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    /** 标题 */
    protected abstract String getTitleText();

    /** 相对 Constant.WEB_URL 的页面地址，null 则不加载 */
    protected abstract String getUrl();

    /** 标题栏右侧按钮打开的页面，null 则不显示按钮 */
    protected Class<?> getRightClass() {
        return null;
    }

    /** 接收 getImg 的 WebView */
    protected WebView getPhotoWebView() {
        return webView;
    }

    private void intitView() {
        webView = (WebView) findViewById(R.id.wv_page);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        btn_right = (Button) findViewById(R.id.btn_right);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText(getTitleText());
        // Without a target class, the right button is neither made visible nor given a listener
        // here.
        if (getRightClass() != null) {
            btn_right.setVisibility(View.VISIBLE);
            btn_right.setOnClickListener(this);
        }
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
                // getClass() is the concrete subclass, so reload recreates whichever page is
                // showing and subclasses need not handle it.
                intent.setClass(this, getClass());
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
            case R.id.btn_right:
                Intent intent2 = new Intent();
                intent2.setClass(this, getRightClass());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void updataUi(String flag, int dataLength) {
        switch (flag) {
            case "SHOWWAIT":
                dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.frame);
                dialog.show();
                // The dialog cannot be cancelled by the user, so it stays until getData cancels
                // it.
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
        // Only upload results are handled here, and data must be an Integer because it is unboxed
        // to the result code.
        if (tag == JavaScriptInterface1.UPLOADPHOTO && data != null) {
            if (dialog != null) {
                dialog.cancel();
            }
            int resultCode = (int) data;
            // Code 1 means success and is passed to the page as the string '1'; any other code
            // shows a toast instead.
            if (resultCode == 1) {
                getPhotoWebView().loadUrl("javascript:upLoadSuccess(" + "'" + resultCode + "')");
            } else {
                Toast.makeText(this, "上传出现问题了", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 接收选图(1)和拍照(2)结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        // JPEG quality is 60 for camera shots and is lowered to 20 for gallery picks below.
        int quality = 60;
        if (requestCode == 1 && data != null) {
            // A gallery pick is resolved from the returned Uri to a file path; a camera shot uses
            // the path held in JavaScriptInterface1.imageCompleteUri.
            path = ImageFactory.getPath(this, data.getData());
            quality = 20;
        } else if (requestCode == 2) {
            path = JavaScriptInterface1.imageCompleteUri;
        }
        if (path == null) {
            // A missing path, such as a gallery result with no data, ends the method without any
            // message.
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Integer division by 1000 brings the longer side down to about 1000 pixels: 4000×3000
        // gives 4, while a longer side under 2000 gives 1 or 0, and 0 becomes 1, which means no
        // scaling.
        int scale = Math.max(options.outWidth, options.outHeight) / 1000;
        options.inSampleSize = scale <= 0 ? 1 : scale;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If the path is not a readable image, decoding fails and nothing is sent to the page.
        if (bitmap == null) {
            Toast.makeText(this, "图片路径有误。", Toast.LENGTH_SHORT).show();
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] buffer = baos.toByteArray();
        // Camera shots keep their own path; only gallery picks get a compressed copy saved.
        if (requestCode == 1) {
            // 选中的图片压缩后存一份到 ProjectPhoto，页面拿到的是这份的路径
            File dir = new File(Environment.getExternalStorageDirectory(), "ProjectPhoto");
            dir.mkdirs();
            // The file name is the timestamp to the second followed by "abc.jpg".
            path = dir.getPath() + "/" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "abc.jpg";
            try (FileOutputStream out = new FileOutputStream(path)) {
                out.write(buffer);
            } catch (IOException e) {
                // A failed write is only logged, and the page still receives the Base64 data
                // together with this path.
                e.printStackTrace();
            }
        }
        // NO_WRAP keeps the Base64 text on one line so it fits inside the single-quoted JavaScript
        // string.
        String picStr = Base64.encodeToString(buffer, Base64.NO_WRAP);
        getPhotoWebView().loadUrl("javascript:getImg(" + "'" + picStr + "','" + path + "')");
    }
}
