/*
 * Shows the notice-creation web page in a WebView under a shared title bar, with a back arrow and
 * an error panel that has a reload link. onCreate binds the views in intitView before calling
 * loadWeb, so the WebView field is set when the page load starts. Status comes back as strings
 * through updataUi, and only "SHOWERRORPAGE" is acted on, by revealing the error panel. Reload
 * restarts this activity rather than reloading the WebView.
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
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * 添加公告
 */
public class AddNoticeActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_notice_add;
    /**
     * Error panel from the layout; updataUi makes it visible on "SHOWERRORPAGE", and nothing in
     * this class hides it again.
     */
    private RelativeLayout errorView;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private TextView tv_reload; //重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_add_notice);
        intitView();
        loadWeb(wv_notice_add, Constant.WEB_URL + "Platform/Notice/Create", "home");
    }

    @Override
    protected void updataUi(String message, int b) {
        // Any other message, and any value of b, is ignored, so this screen shows no loading
        // dialog.
        switch (message) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int requestCode, Object obj) {

    }

    private void intitView() {
        wv_notice_add = (WebView) findViewById(R.id.wv_notice_add);

        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("添加公告");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        // Both listeners point at this activity's onClick, which tells the views apart by id.
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Reload starts a new instance of this activity, which repeats onCreate and the
                // page load, then calls AppManager's finishActivity. The new instance's error
                // panel starts from its layout state.
                Intent intent = new Intent();
                intent.setClass(AddNoticeActivity.this, AddNoticeActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();//回退
                break;
        }

    }
}
