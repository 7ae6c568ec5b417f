/*
 * Decides at launch where the app goes next. It shows a splash image and asks for fine location
 * access. With no network it opens the offline activity at once. Otherwise it waits three seconds,
 * rebuilds the shared static Constant.WEB_URL from the saved IP and port, and posts a connection
 * check. A reply of "1" with a saved IP loads the auto-login page in a WebView bridged to
 * JavaScriptInterface1. Any other reply, or a request error, opens MyServiceActivity. A web load
 * error inside the WebView also opens the offline activity.
 */
package com.beldator.app.ui.activities.approve;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.SPUtils;
import com.beldator.app.ui.activities.MyServiceActivity;
import com.beldator.app.ui.activities.OffLineActivity;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.NetUtils;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.util.Timer;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 *  启动页面
 */
public class SplashActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_splash;
    private String userName;
    private String password;
    private Timer timer;
    private RelativeLayout errorView;
    private TextView tv_reload;
    private ImageView iv_image;
    /**
     * Created on the main thread, so the delayed connection check runs on the UI thread; onDestroy
     * clears everything posted to it.
     */
    private Handler handler = new Handler();

    /**
     *  获取数据
      */
    @Override
    protected void getData(int index, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // 当前Activity不是根Activity且由启动器启动时，把Activity finish掉
        if (!this.isTaskRoot()) {
            Intent mainIntent = getIntent();
            String action = mainIntent.getAction();
            // Such a launch only happens when the app already has a task. Finishing here brings
            // that task forward instead of running a second splash flow.
            if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // The permission request is asynchronous and its result does not gate the flow below; the
        // check still runs whether or not access is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            //没有获取到权限则请求获取相应权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 200);
        }

        wv_splash = (WebView) findViewById(R.id.wv_splash);
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_image = (ImageView) findViewById(R.id.iv_image);
        iv_image.setScaleType(ImageView.ScaleType.FIT_XY);
        // FIT_XY is set before Glide loads the image, so the splash drawable is stretched to fill
        // the view.
        Glide.with(this).load(R.drawable.splash1).into(iv_image);
        if (NetUtils.isNetworkAvailable(SplashActivity.this)) {
            // The three second delay keeps the splash image on screen before the server is
            // contacted.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkConnection();
                }
            }, 3000);
        }else {
            // The error view is shown just before this activity finishes, so it only appears
            // briefly.
            errorView.setVisibility(View.VISIBLE);
            // 进入离线版
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, OffLineActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 请求回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // The code 200 matches the request made in onCreate. An empty grantResults, which
            // occurs when the request is interrupted, shows no toast.
            case 200:
                //请求失败
                if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未开启定位权限,请手动到设置去开启权限", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    private void checkConnection() {
        // 检查与服务器的连接
        Constant.WEB_URL = "http://" + (String) SPUtils.get(SplashActivity.this, Constant.COMMON_IP, "") + ":" + (String) SPUtils.get(SplashActivity.this, Constant.COMMON_PORT, "") + "/";
        RequestParams requestParams = new RequestParams(Constant.WEB_URL + "/api/ApiAtt/CheckConnection");
        // With a 3000 ms connect timeout, an unreachable server reaches onError after about three
        // seconds, not after the library default.
        requestParams.setConnectTimeout(3000);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the exact text "1" counts as connected; any other reply, including
                // whitespace around it, falls into the MyServiceActivity branch.
                if (result.equals("1")) {
                    // If no IP is saved, a "1" reply does nothing beyond the log below, and the
                    // splash screen stays open.
                    if (!((String) SPUtils.get(SplashActivity.this, Constant.COMMON_IP, "")).isEmpty()) {
                        SharedPreferences share = getSharedPreferences("userInfo", MODE_PRIVATE);
                        userName = share.getString("userName", "");
                        password = share.getString("password", "");
                        //自动登录，跳转到主页面，使用Javascript方法
                        loadWeb(wv_splash, Constant.WEB_URL + "Platform/AutoLogin?userAccount=" + Uri.encode(userName) + "&password=" + Uri.encode(password) + "&isAndroid=true","home");
                    }
                } else {
                    Intent intent = new Intent(SplashActivity.this, MyServiceActivity.class);
                    startActivity(intent);
                    finish();
                }
                // This runs after either branch, so every successful reply is logged.
                Log.e("SplashActivity",result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("SplashActivity","1");
                Intent intent = new Intent(SplashActivity.this, MyServiceActivity.class);
                // The "tag" extra set to "1" is added only on a request error, which lets
                // MyServiceActivity tell a failed request from a reply other than "1".
                intent.putExtra("tag","1");
                startActivity(intent);
                finish();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void updataUi(String value, int index) {
        // Unlike the other screens, an error here both shows the error view and leaves for the
        // offline activity.
        switch (value) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                //进入离线版
                Intent intent = new Intent();
                intent.setClass(this, OffLineActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                Intent intent = new Intent();
                // Reload restarts this activity, which runs the network check and the three second
                // wait again, and then calls AppManager's finishActivity.
                intent.setClass(SplashActivity.this, SplashActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Because the activity is finished whenever it stops, leaving the splash screen destroys
        // it, and onDestroy then cancels the pending check.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    protected void onDestroy() {
        // 3秒内离开时不再检查连接和跳转
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     *  webview加载url
     * @param webview  加载用的WebView
     * @param url  地址
     * @param Javascript  映射
     */
    @Override
    public void loadWeb(WebView webview, String url,String Javascript) {
        //Javascript的一个接口函数Java方法映射表
       JavaScriptInterface1 javaScriptFunction = new JavaScriptInterface1(this);
        // JavaScript must be enabled before the page loads, or the page cannot call the bridge
        // registered on the next line.
        webview.getSettings().setJavaScriptEnabled(true);
        // The bridge is exposed to page scripts under the name passed as Javascript, which is
        // "home" in checkConnection.
        webview.addJavascriptInterface(javaScriptFunction, Javascript);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 只加载平台的页面（桥接口只交给它们），且只加载一次
                if (isAppUrl(url)) {
                    view.loadUrl(url);
                }
                // Returning true in every case stops the WebView from navigating on its own, so
                // only URLs that pass isAppUrl are loaded, through the explicit loadUrl call
                // above.
                return true;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Any load error reported by this callback opens the offline activity through
                // updataUi.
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
        });
        // The client and bridge are installed before this first load, so they also apply to the
        // starting URL's page.
        webview.loadUrl(url);
    }
}
