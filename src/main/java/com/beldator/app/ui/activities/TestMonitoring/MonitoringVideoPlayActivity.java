/*
 * Plays a monitoring video page from BaseApplication.VideoUrl in a WebView, with full-screen
 * support. Unlike the other web screens, onCreate sets up the WebView settings itself and installs
 * two inner clients before loading. xWebChromeClient handles full-screen playback by adding the
 * player's custom view to the window and switching to landscape, and onHideCustomView undoes both.
 * xWebViewClientent keeps every link inside the WebView and, on a load error, calls updataUi with
 * SHOWERRORPAGE so the error view appears. The error view's reload link recreates the activity.
 */
package com.beldator.app.ui.activities.TestMonitoring;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class MonitoringVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_MonitoringVideoPlay;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    /**
     * Kept as a field so the same client instance, with its cached poster and progress view, stays
     * attached for the life of the screen.
     */
    xWebChromeClient xwebchromeclient;
    // 网页加载失败显示
    private RelativeLayout errorView;
    private TextView tv_reload; // 重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitoring_video_play);

        // Runs first because every settings call below goes through wv_MonitoringVideoPlay, which
        // is null until intitView looks it up.
        intitView();

        // 播放视频需要设置自定义的WebChromeClient
        WebSettings ws=wv_MonitoringVideoPlay.getSettings();
        ws.setBuiltInZoomControls(false);  //设置是否支持变焦
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Wide viewport lets the page's viewport meta tag decide the layout width. Overview mode
        // then zooms out so that width fits the screen.
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSavePassword(true);
        ws.setSaveFormData(true);
        // Without JavaScript, the page's scripts, including any script-driven player, would not
        // run.
        ws.setJavaScriptEnabled(true);
        ws.setGeolocationEnabled(true);
        // Geolocation data is kept under the app's private files directory.
        ws.setGeolocationDatabasePath(getFilesDir().getPath());//设置定位的数据库路径
        // Lets the page use localStorage and sessionStorage.
        ws.setDomStorageEnabled(true);
        xwebchromeclient = new xWebChromeClient();
        // Both clients are installed before loadUrl, so callbacks from the very first load already
        // reach them.
        wv_MonitoringVideoPlay.setWebChromeClient(xwebchromeclient);
        wv_MonitoringVideoPlay.setWebViewClient(new xWebViewClientent());  //设置Web视图

        // Whatever address BaseApplication.VideoUrl holds when this screen is created is what gets
        // loaded.
        wv_MonitoringVideoPlay.loadUrl(BaseApplication.VideoUrl);
    }

    @Override
    protected void updataUi(String s, int result) {

        // Reached from xWebViewClientent.onReceivedError. Only SHOWERRORPAGE has a case.
        switch (s){
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE); // 显示加载失败的视图
                break;

        }
    }

    // 初始化控件
    private void intitView() {
        wv_MonitoringVideoPlay = (WebView) findViewById(R.id.wv_MonitoringVideoPlay);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView)findViewById(R.id.iv_left);
        tv_center=(TextView)findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("实时监控视频");

        // 初始化加载失败视图
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);

        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:

                // Recreates this activity, which configures a fresh WebView and loads VideoUrl
                // again, then calls AppManager's finishActivity.
                Intent intent =new Intent();
                intent.setClass(MonitoringVideoPlayActivity.this,MonitoringVideoPlayActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();

                break;
            // The back arrow uses the inherited toBack.
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    @Override
    protected void getData(int id, Object result) {

    }

    /*
     * 为控制视频播放，重写WebChromeClient中的相关方法
     */
    public class xWebChromeClient extends WebChromeClient {
        /**
         * Both of these are created on first request and then reused on every later call.
         */
        private View progressView;
        private Bitmap defaultVideo;
        /**
         * Non-null only while a full-screen view is on the window. onHideCustomView uses it to
         * tell whether there is anything to remove.
         */
        private View xCustomView;
        private CustomViewCallback xCustomViewCallback;

        @SuppressWarnings("deprecation")
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Switches to landscape before attaching the player, so the full-screen video is laid
            // out sideways.
            MonitoringVideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            // 全屏视频盖在整个窗口上，并保留回调以便退出全屏
            ((ViewGroup) getWindow().getDecorView()).addView(view);
            // Both are stored so that onHideCustomView can remove the same view and notify the
            // same callback.
            xCustomView = view;
            xCustomViewCallback = callback;
        }

        @Override
        public void onHideCustomView() {
            // Portrait is requested even when no custom view is showing.
            MonitoringVideoPlayActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            // The null check makes a hide without a matching show, or a second hide, do nothing
            // beyond the orientation change.
            if (xCustomView != null) {
                ((ViewGroup) getWindow().getDecorView()).removeView(xCustomView);
                xCustomView = null;
                // Runs after the view is removed, and tells the WebView the custom view is gone so
                // it can return to its normal display.
                xCustomViewCallback.onCustomViewHidden();
            }
        }

        @Override
        public Bitmap getDefaultVideoPoster() {//解决播放前黑屏问题
            // Decoded from the videoicon drawable once, and reused as the poster before playback
            // starts.
            if (defaultVideo == null) {
                defaultVideo = BitmapFactory.decodeResource(
                        getResources(), R.drawable.videoicon);
            }
            return defaultVideo;
        }

        //解决加载视频过程中出现黑屏问题
        @Override
        public View getVideoLoadingProgressView() {
            // Inflated once with no parent, and then handed back on each call while a video loads.
            if(progressView == null){
                LayoutInflater inflater = LayoutInflater.from(MonitoringVideoPlayActivity.this);
                progressView = inflater.inflate(R.layout.video_loading_progress, null);
            }
            return progressView;
        }

        /**
         * Puts the page title on the activity's window title. The text in tv_center stays as set
         * in intitView.
         */
        @Override
        public void onReceivedTitle(WebView view, String title) {
            (MonitoringVideoPlayActivity.this).setTitle(title);
        }
    }

    public class xWebViewClientent extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("webviewtest",
                    "shouldOverrideUrlLoading: " + url);
            return false;
        }
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // This four-argument error callback is the one overridden here. It forwards to
            // updataUi so the error view over the page becomes visible.
            super.onReceivedError(view, errorCode, description, failingUrl);
            updataUi("SHOWERRORPAGE", 0);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }
}
