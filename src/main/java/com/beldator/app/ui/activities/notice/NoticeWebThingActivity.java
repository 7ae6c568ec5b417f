/*
 * Shows the notice chronicle web page in a WebView below a common title bar captioned 大事记.
 * onCreate sets the layout, binds the views in intitView, then passes the WebView and the WebThing
 * address built on Constant.WEB_URL to the inherited loadWeb. A SHOWERRORPAGE update uncovers the
 * error layer; its reload text restarts this screen as a new instance, and the left icon calls
 * toBack.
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
 *通告大事记
 */
public class NoticeWebThingActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_notice_webthing;

    private RelativeLayout errorView;//页面加载失败图层
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center, tv_reload;

    //等待提示框
    private CustomProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The content view has to be set first: findViewById in intitView searches it, and a
        // missing view would make the setVisibility calls throw.
        setContentView(R.layout.activity_notice_webthing);
        // The WebView field is filled here, so this call must come before loadWeb receives it.
        intitView();

        //调用通用加载网页
        loadWeb(wv_notice_webthing, Constant.WEB_URL + "Platform/Notice/WebThing", "home");
    }

    private void intitView() {
        wv_notice_webthing = findViewById(R.id.wv_notice_webthing);

        rl_common_title = findViewById(R.id.rl_common_title);
        iv_left = findViewById(R.id.iv_left);
        tv_center = findViewById(R.id.tv_center);
        // The shared title bar, its back icon and its centre text are made visible explicitly, and
        // the caption is set to the chronicle title.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("大事记");

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        // The reload text and the back icon both report to this activity's onClick, which switches
        // on the clicked view's id.
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void getData(int what, Object data) {
    }

    @Override
    protected void updataUi(String type, int index) {
        // Only the SHOWERRORPAGE type has an effect, and index is unused; other strings fall
        // through silently. A null type throws, because a String switch dereferences it.
        switch (type) {
            case "SHOWERRORPAGE": {//显示错误页面
                // Nothing hides the error layer again; a reload swaps in a whole new activity
                // rather than clearing it.
                errorView.setVisibility(View.VISIBLE);
            }
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload: {
                // Reload opens a new instance of this activity, which runs onCreate and loadWeb
                // again, then calls AppManager's finishActivity.
                Intent i = new Intent();
                i.setClass(this, NoticeWebThingActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity();
            }
            break;
            case R.id.iv_left: {
                toBack();
            }
            break;
        }
    }
}
