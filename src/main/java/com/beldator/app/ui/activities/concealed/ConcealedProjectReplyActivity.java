/*
 * Reply screen for a concealed-project task: it loads the Reply page with TaskNo taken from
 * BaseApplication.concealedTaskID, exposes the "home" JavaScript interface, and shows the error
 * view when a load fails.
 */
package com.beldator.app.ui.activities.concealed;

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

public class ConcealedProjectReplyActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_ConcealedProjectReply;

    private RelativeLayout rl_common_title, errorView;
    private ImageView iv_left;
    private TextView tv_center, tv_reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concealed_project_reply);
        // Once the views are bound, the URL is built from concealedTaskID. The id is read only
        // here, so a later change to it reaches this page only through a reload.
        this.intitView();
        //加载页面
        //页面加载
        loadWeb(wv_ConcealedProjectReply, Constant.WEB_URL + "Platform/ConcealedProject/Reply" + "?TaskNo=" + BaseApplication.concealedTaskID, "home");
    }

    @Override
    protected void updataUi(String flag, int dataLength) {
        // Only "SHOWERRORPAGE" is handled. Other flags have no effect.
        switch (flag) {

            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * This screen ignores every tag and payload from the shared callback.
     */
    @Override
    protected void getData(int tag, Object data) {

    }


    /**
     * 获取控件
     */
    private void intitView() {
        wv_ConcealedProjectReply = (WebView) findViewById(R.id.wv_ConcealedProjectReply);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("回复");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload starts a new instance, which reads concealedTaskID again, and then calls
            // AppManager's no-argument finishActivity.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(this, ConcealedProjectReplyActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            // Back only finishes this activity through toBack.
            case R.id.iv_left:
                this.toBack();
                break;
            default:
                break;
        }

    }


}
