/*
 * Shows one user's own attendance page in a WebView, using the user id that MobileAttendance's
 * bridge method goActivity stores in BaseApplication.selectProjectId. The title bar, the error
 * view shown on the "SHOWERRORPAGE" action, and the reload that restarts the screen work the same
 * way as on the attendance menu screen.
 */
package com.beldator.app.ui.activities.mobile;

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
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.activities.notice.AddNoticeActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * 我的移动考勤
 *
 */
public class MobileAttendanceMy extends BaseActivity implements View.OnClickListener {
    private WebView wv_attendance_my;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout errorView;
    private TextView tv_reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_attendance_my);
        intitView();
        // The user id is read once, when the screen is created, and appended as the UserId query
        // parameter, so a later change to selectProjectId takes effect only after a reload.
        loadWeb(wv_attendance_my, Constant.WEB_URL + "Platform/MobileAtt/MyAtt?UserId="+ BaseApplication.selectProjectId, "home");
    }

    @Override
    protected void updataUi(String action, int resultCode) {
        // Only "SHOWERRORPAGE" has an effect; other actions are ignored.
        switch (action) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void intitView() {
        wv_attendance_my = (WebView)findViewById(R.id.wv_attendance_my);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        // The shared title bar starts hidden, so its parts are made visible here.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("我的签到");

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload starts a new instance, which reads selectProjectId again when it builds the
            // URL.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(MobileAttendanceMy.this, MobileAttendanceMy.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left:
                // The back arrow leaves through BaseActivity.toBack.
                toBack();
                break;

            case R.id.btn_right:
                Intent intents = new Intent();
                intents.setClass(MobileAttendanceMy.this, AddNoticeActivity.class);
                startActivity(intents);
                break;
            default:
                break;
        }
    }

    @Override
    protected void getData(int i, Object o) {

    }
}
