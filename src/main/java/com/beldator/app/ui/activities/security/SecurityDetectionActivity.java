/*
 * Loads WEB_URL plus /Platform/SecurityDetection/Index into a WebView under the shared title bar,
 * titled for choosing a project inspection. Unlike the sibling screens, the page load happens
 * inside initView, after the title bar has been set up. The update and data callbacks are left
 * empty. The left icon goes back through toBack.
 */
package com.beldator.app.ui.activities.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * @ClassName SecurityDetectionActivity
 * @Description 工程安全巡检选择
 */
public class SecurityDetectionActivity extends BaseActivity implements View.OnClickListener{

    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout rl_common_title,errorView;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security_detection);
        initView();
    }

    private void initView() {
        webView = (WebView) findViewById(R.id.wv_security_detection);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        iv_left.setOnClickListener(this);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("工程巡检选择");

        // webView is assigned at the top of this method, so it is already bound by the time it is
        // passed here.
        loadWeb(webView, Constant.WEB_URL + "/Platform/SecurityDetection/Index", "home");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:

                Intent intent = new Intent();
                intent.setClass(this, SecurityDetectionActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
            default:
                break;
        }
    }

    /**
     * The screen's content comes from the web page loaded in initView, so this override has
     * nothing to handle.
     */
    @Override
    protected void getData(int action, Object obj) {

    }

    /**
     * Action strings such as SHOWERRORPAGE are ignored here, so an update of that kind leaves this
     * screen unchanged.
     */
    @Override
    protected void updataUi(String action, int type) {

    }

}
