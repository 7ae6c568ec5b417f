/*
 * Shows the detail page for one project, with the TaskNo query parameter taken from
 * BaseApplication.selectProjectId and the "home" JavaScript interface. Load errors reveal the
 * error view, and reload restarts the screen.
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

public class ConcealedProjectDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_concealed_details;
    private RelativeLayout rl_common_title, errorView;
    private ImageView iv_left;
    private TextView tv_center, tv_reload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concealed_project_details);
        // Once the views are bound, the page URL is built from selectProjectId. The id is read
        // only here, so a later change to it takes effect only after a reload.
        this.intitView();
        //加载页面
        // 页面加载
        loadWeb(wv_concealed_details, Constant.WEB_URL + "Platform/ConcealedProject/Detail" + "?TaskNo=" + BaseApplication.selectProjectId, "home");
    }

    @Override
    protected void updataUi(String flag, int dataLength) {
        // Only "SHOWERRORPAGE" is acted on. Other flags leave the screen unchanged.
        switch (flag) {

            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Ignores every tag and payload delivered through the shared callback.
     */
    @Override
    protected void getData(int tag, Object data) {

    }


    /**
     * 获取控件
     */
    private void intitView() {
        wv_concealed_details = (WebView) findViewById(R.id.wv_concealed_details);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("图片详细");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload creates a new instance, which rebuilds the URL from the current
            // selectProjectId, and then calls AppManager's no-argument finishActivity.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(this, ConcealedProjectDetailsActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();
                break;
            default:
                break;
        }

    }


}
