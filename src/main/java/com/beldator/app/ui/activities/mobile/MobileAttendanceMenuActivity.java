/*
 * Attendance menu screen: it shows a title bar and loads the attendance menu page of the
 * configured site into a WebView through BaseActivity.loadWeb. It reacts to the action
 * "SHOWERRORPAGE" passed to updataUi by revealing an error view, whose reload text restarts this
 * screen.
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
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.activities.notice.AddNoticeActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * 移动考勤菜单
 *
 */
public class MobileAttendanceMenuActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_attendance_menu;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout errorView;
    private TextView tv_reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_attendance_menu);
        intitView();
        // The page is the AttMenu path under Constant.WEB_URL.
        loadWeb(wv_attendance_menu, Constant.WEB_URL + "Platform/MobileAtt/AttMenu", "home");
    }

    @Override
    protected void updataUi(String action, int resultCode) {
        // Only "SHOWERRORPAGE" has an effect; every other action is ignored.
        switch (action) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void intitView() {
        wv_attendance_menu = (WebView)findViewById(R.id.wv_attendance_menu);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        // The shared title bar is hidden by default in the layout, so each part is made visible
        // here.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("考勤菜单");

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        // Only the reload text and the back arrow get this listener.
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload starts a new instance of this screen, so the page loads again from onCreate.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(MobileAttendanceMenuActivity.this, MobileAttendanceMenuActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left:
                // The back arrow leaves through BaseActivity.toBack.
                toBack();
                break;

            case R.id.btn_right:
                Intent intents = new Intent();
                intents.setClass(MobileAttendanceMenuActivity.this, AddNoticeActivity.class);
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
