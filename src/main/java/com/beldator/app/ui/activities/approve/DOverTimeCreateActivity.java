/*
 * Shows the owner-overtime creation page ("业主加班") in a WebView under the shared title bar with a
 * back arrow. It follows the same pattern as the other approval screens: load in onCreate, reveal
 * the error view on the "SHOWERRORPAGE" tag, relaunch on reload, and call toBack from the arrow.
 * There is no onKeyDown override here, so the back key uses the inherited handling.
 */
package com.beldator.app.ui.activities.approve;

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

public class DOverTimeCreateActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private WebView wv_dover_time_create;
    private RelativeLayout errorView;
    private TextView tv_reload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dover_time_create);
        intitView();
        // The page loads once in onCreate. With no onRestart override, returning to this screen
        // keeps whatever the WebView already shows.
        loadWeb(wv_dover_time_create, Constant.WEB_URL + "/Platform/Approve/DOverTimeCreate","home");
    }

    private void intitView() {
        wv_dover_time_create = (WebView)findViewById(R.id.wv_dover_time_create);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("业主加班");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String tag, int state) {
        switch (tag) {
            // Only this tag is acted on and state is ignored. The error view stays visible until
            // the activity is relaunched.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int dataType, Object data) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // Reload restarts this activity instead of reloading the WebView, so the view
                // lookup and page load in onCreate both run again.
                Intent i = new Intent();
                i.setClass(this, DOverTimeCreateActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
