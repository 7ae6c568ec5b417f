/*
 * Shows the management detail page for one notice, taking its id from
 * BaseApplication.selectProjectId and passing it as the noticeId query parameter. onCreate binds
 * the views in intitView and then loads the page through loadWeb. onRestart loads the same URL
 * again straight into the WebView, so returning to this screen shows the server's current state.
 * updataUi only reveals the error panel on "SHOWERRORPAGE", and getData ignores results.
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
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * 公告管理详情
 */
public class NoticeManageDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_notice_manage_detail;
    private RelativeLayout errorView;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private TextView tv_reload; //重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notice_manage_detail);
        intitView();
        // For example, with selectProjectId 42 the path ends in
        // "Platform/Notice/ManageDetail?noticeId=42". The id is read at each load and is not
        // stored in this activity.
        loadWeb(wv_notice_manage_detail, Constant.WEB_URL + "Platform/Notice/ManageDetail" + "?noticeId=" + BaseApplication.selectProjectId, "home");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Calls loadUrl directly rather than loadWeb. selectProjectId is read again here, so an id
        // changed elsewhere in the meantime is the one shown.
        wv_notice_manage_detail.loadUrl(Constant.WEB_URL + "Platform/Notice/ManageDetail" + "?noticeId=" + BaseApplication.selectProjectId);
    }

    private void intitView() {
        wv_notice_manage_detail = (WebView) findViewById(R.id.wv_notice_manage_detail);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("公告管理详细");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String message, int b) {
        switch (message) {
            case "SHOWERRORPAGE":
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
            // Reload starts a new instance, which repeats onCreate and its loadWeb call, then
            // calls AppManager's finishActivity.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(NoticeManageDetailActivity.this, NoticeManageDetailActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();//回退
                break;
        }

    }
}
