/*
 * Shows the about-us web page in a WebView under the shared title bar, then calls a page script
 * with a version string. onCreate binds the views, starts the load through the inherited loadWeb
 * with the tag "person", and right after that runs GetVersionName through a javascript: URL.
 * updataUi reacts only to SHOWERRORPAGE, by revealing the error view. The error view's reload link
 * restarts this screen. The inner InterFace class reads the installed version name from the
 * package manager.
 */
package com.beldator.app.ui.activities.PersonCenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class AboutUsActivity  extends BaseActivity implements View.OnClickListener {

    private WebView wv_about_us;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    // 网页加载失败显示
    private RelativeLayout errorView;
    private TextView tv_reload; // 重新加载

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        // Must run first, because both the loadWeb call and the loadUrl call below use the WebView
        // field it sets.
        intitView();
        loadWeb(wv_about_us,Constant.WEB_URL+"/Platform/PersonCenter/AboutUs","person");
        // Builds the URL javascript:GetVersionName("1.2.3"). The escaped quotes make the version a
        // JavaScript string literal passed to the page's GetVersionName function.
        wv_about_us.loadUrl("javascript:GetVersionName(\""+"1.2.3"+"\")");
    }

    @Override
    protected void updataUi(String s, int result) {

        // Only SHOWERRORPAGE has a case. Any other message leaves the screen unchanged. A null s
        // would throw, because a switch on a String calls hashCode.
        switch (s){
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE); // 显示加载失败的视图
                break;

        }
    }

    // 初始化控件
    private void intitView() {
        wv_about_us = (WebView) findViewById(R.id.wv_about_us);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView)findViewById(R.id.iv_left);
        tv_center=(TextView)findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("关于我们");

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

                // Starts a fresh AboutUsActivity, whose onCreate loads the page and sends the
                // version again, then calls AppManager's finishActivity.
                Intent intent =new Intent();
                intent.setClass(AboutUsActivity.this,AboutUsActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();

                break;
            // The back arrow goes through the inherited toBack. Other views fall through.
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    @Override
    protected void getData(int id, Object result) {

    }

    /**
     * Bridges the page to the app's own version data.
     */
    @SuppressLint("JavascriptInterface")
    public class InterFace {

        /**
         * Asks the package manager for this app's package info with flags 0 and returns its
         * versionName. If the package lookup fails, the exception passes out through the throws
         * clause.
         */
        @JavascriptInterface
        private String getVersionName() throws Exception{
            //获取包管理器
            PackageManager pm = AboutUsActivity.this.getPackageManager();
            //获取包信息
            PackageInfo packageInfo = pm.getPackageInfo(AboutUsActivity.this.getPackageName(), 0);
            //返回版本号
            return packageInfo.versionName;
        }
    }
}
