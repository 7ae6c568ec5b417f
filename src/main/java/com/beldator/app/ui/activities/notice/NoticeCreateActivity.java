/*
 * Shows the notice-creation web page in a WebView under a shared title bar titled "新建公告"; it loads
 * the same Platform/Notice/Create path that AddNoticeActivity uses. intitView binds the views and
 * wires the back arrow and reload link before loadWeb starts the load. updataUi acts only on
 * "SHOWERRORPAGE", and getData ignores every result, so data or downloads sent to this screen have
 * no effect.
 */
package com.beldator.app.ui.activities.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * 新建公告
 */
public class NoticeCreateActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_notice_create;
    private RelativeLayout errorView;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private TextView tv_reload; //重新加载
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notice_create);
        intitView();
        loadWeb(wv_notice_create, Constant.WEB_URL + "Platform/Notice/Create", "home");
    }

    private void intitView() {
        wv_notice_create = (WebView) findViewById(R.id.wv_notice_create);

        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("新建公告");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        // Both listeners point at this activity's onClick, which tells the views apart by id.
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String message, int b) {
        // Other messages, including progress messages, fall through the switch and change nothing.
        switch (message) {
            case "SHOWERRORPAGE":
                // 显示出错界面
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int requestCode, Object obj) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reload replaces this screen. A new instance repeats onCreate and loads the create
            // page into its own fresh WebView, then AppManager's finishActivity is called.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(NoticeCreateActivity.this, NoticeCreateActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();//回退
                break;
        }

    }
}
