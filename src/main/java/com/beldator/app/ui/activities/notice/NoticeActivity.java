/*
 * Shows the notice list web page, filtered by the notice type held in BaseApplication, and opens
 * files the page downloads in an outside app. Views are bound in intitView before loadWeb runs.
 * Status strings arrive through updataUi: "SHOWWAIT" raises a single loading dialog and
 * "SHOWERRORPAGE" reveals the error panel. A finished download arrives through getData as a File,
 * which closes that dialog and hands the file to OpenFileUtils to build an Intent. The dialog
 * field is the state these two callbacks share.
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
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.logic.utils.OpenFileUtils;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.File;

/**
 * 站内公告
 */
public class NoticeActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_notice_home;
    private RelativeLayout errorView;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private TextView tv_reload; //重新加载
    /**
     * Created on the first "SHOWWAIT" and stays null until then. A new one replaces it only when
     * the previous one is no longer showing.
     */
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notice);
        intitView();
        // noticeType is read only here, so a later change to it takes effect only when the
        // activity is created again.
        loadWeb(wv_notice_home, Constant.WEB_URL + "Platform/Notice/Index" + "?type=" + BaseApplication.noticeType, "home");
    }

    @Override
    protected void onRestart() {
        // Only the super call, so returning to this screen keeps the page already in the WebView
        // instead of loading the list again.
        super.onRestart();
    }

    private void intitView() {
        wv_notice_home = (WebView) findViewById(R.id.wv_notice_home);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("公告");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reload starts a new instance, which reads noticeType and loads the list again, then
            // calls AppManager's finishActivity.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(NoticeActivity.this, NoticeActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();//回退
                break;
        }
    }

    @Override
    protected void updataUi(String message, int b) {
        // A message other than these two does nothing.
        switch (message) {
            case "SHOWWAIT":
                // 正在加载中,有弹出对话框效果; sent on every progress step, so one dialog is kept
                if (dialog != null && dialog.isShowing()) {
                    break;
                }
                dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.frame);
                dialog.show();
                break;
            case "SHOWERRORPAGE":
                // 显示出错界面
                errorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getData(int requestCode, Object obj) {

        // A null obj is ignored for every request code, and codes other than DOWNLOADFILE do
        // nothing.
        if (obj != null) {
            switch (requestCode) {
                // For DOWNLOADFILE obj must be a File; dialog is null when no "SHOWWAIT" came (a
                // file already on the device is not downloaded again).
                case JavaScriptInterface1.DOWNLOADFILE:
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    File file = (File) obj;

                    // 调用外部机制打开
                    OpenFileUtils openFileUtils = new OpenFileUtils();
                    // The returned Intent is started as it is, so which app opens the file depends
                    // on what OpenFileUtils builds for this File.
                    Intent intent2 = openFileUtils.openFile(file, getApplicationContext());
                    startActivity(intent2);

                    break;
            }
        }
    }
}
