/*
 * Base for the app's screens that each show one web page: it sets the status bar colour, locks
 * portrait, prepares a blocking loading dialog and registers the activity with AppManager. loadWeb
 * then configures a WebView, exposes a JavaScriptInterface1 bound to this activity, and drives the
 * dialog and the error page from page events. Each onResume replaces the static uiCallBack with
 * one that forwards to this instance's updataUi and getData. Subclasses must handle the
 * "SHOWERRORPAGE" flag that is raised here.
 */
package com.beldator.app.ui.activities.base;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.ui.service.UiCallBack;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.NetUtils;
import com.beldator.app.ui.utils.StatusBarUtils;
import com.beldator.app.webconnet.JavaScriptInterface1;

public abstract class BaseActivity extends FragmentActivity {
    /**
     * The user can't cancel it, so it stays up until onPageFinished, onReceivedError, the what ==
     * 1 message or onDestroy cancels it.
     */
    private ProgressDialog proDialog = null;
    private long timeout = 10000;
    private Handler mHandler;
    /**
     * Shared by every subclass and overwritten on each onResume, so calls through it reach the
     * most recently resumed screen, not a paused one.
     */
    public static UiCallBack uiCallBack;
    WebView mWebView;
    int pbCur;
    int pbSum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.with(this).setColor(getResources().getColor(R.color.common_navy_blue)).init();
        proDialog = new CustomProgressDialog(this, "加载中...", R.drawable.loading);
        proDialog.setCancelable(false);
        AppManager.getAppManager().addActivity(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // A message with what == 1 is handled like a page error: the dialog closes and the
        // subclass is asked to show its error page. Other codes get only the default handling.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // 超时
                    proDialog.cancel();
                    updataUi("SHOWERRORPAGE", 0);
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 数据加载抽象父类
     *
     * @param mWebView
     * @param url
     */
    public void loadWeb(WebView mWebView, String url, String OC) {
        this.mWebView = mWebView;//不可少
        JavaScriptInterface1 jsInterface = new JavaScriptInterface1(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(jsInterface, OC);

        // Returning true consumes long presses, so the WebView's default long-press handling, such
        // as text selection, does not run.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                return true;
            }

        });
        //设置图片自适应大小
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        //缩放
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);


        mWebView.requestFocus();
        //设置缓存模式
        if (NetUtils.isNetworkAvailable(this)) {
            // The cache mode is chosen once per loadWeb call. When offline, cached copies are used
            // even if they are stale.
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);// 设置 缓存模式
        } else {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 设置 缓存模式
        }
        //优先渲染
        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开闪窗
        mWebView.getSettings().setSupportMultipleWindows(true);
        //存储
        mWebView.getSettings().setDomStorageEnabled(true);//开启本地DOM存储
        mWebView.getSettings().setAppCacheEnabled(true);//开启H5（APPCache）缓存功能
        //覆写 WebViewClient
        mWebView.setWebViewClient(new WebViewClient() {
            //接管所有页面
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (isAppUrl(url)) {
                    view.loadUrl(url);
                    return true;
                }
                // Any other URL goes to the system through ACTION_VIEW. If no app can open it, the
                // exception is only logged and true is still returned, so the tap does nothing.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }

            //请求出错时显示错误页面
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The WebView content is left as it is. The subclass receives "SHOWERRORPAGE" with
                // a length of 0.
                proDialog.cancel();
                updataUi("SHOWERRORPAGE", 0);
            }

            //页面开始加载时 显示加载条
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                proDialog.show();
                mWebView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                    }
                });


            }

            //页面加载结束后 隐藏加载条
            @Override
            public void onPageFinished(WebView view, String url) {
                proDialog.cancel();
                super.onPageFinished(view, url);

            }
        });

        mWebView.loadUrl(url);

    }

    /**
     * A URL counts as the app's own only if its scheme and host match Constant.WEB_URL, ignoring
     * case, and its port is equal. Uri.getPort returns -1 when no port is written. So a link with
     * the same scheme and host but carrying :8080, when the base has no port, gives 8080 != -1 and
     * is opened externally. Null, relative or scheme-less URLs return false.
     */
    protected static boolean isAppUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(Constant.WEB_URL);
        return target.getScheme() != null && target.getScheme().equalsIgnoreCase(base.getScheme())
                && target.getHost() != null && target.getHost().equalsIgnoreCase(base.getHost())
                && target.getPort() == base.getPort();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding on each resume, not only in onCreate, is what points the shared uiCallBack
        // back at this screen after the user returns from another one.
        initLintener();
    }

    private void initLintener() {
        uiCallBack = new UiCallBack() {

            @Override
            public void beforeHandle(String flag, int dataLength) {
                updataUi(flag, dataLength);
            }

            public void handleData(int tag, Object data) {
                getData(tag, data);
            }

            @Override
            public void pbLoad(int cur, int sum) {

            }
        };
    }

    /**
     * 页面更新UI方法
     *
     * @param flag
     * @param dataLength
     */
    protected abstract void updataUi(String flag, int dataLength);

    /**
     * b页面获取代码
     *
     * @param tag
     * @param data
     */
    protected abstract void getData(int tag, Object data);

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void toBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        proDialog.cancel();
        AppManager.getAppManager().finishActivity(this);
    }

    /**
     * Each call resets the configuration to defaults, so a system font scale other than 1.0 is
     * discarded and text is laid out at the default size. This reset also runs for the
     * getResources call in onCreate.
     */
    @Override
    public Resources getResources() {
        // 解决部分手机，调整字体大小后，页面上字体显示错位的问题。
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }
}
