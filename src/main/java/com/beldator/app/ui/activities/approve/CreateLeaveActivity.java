/*
 * Shows the leave request form, loaded from Constant.WEB_URL into a WebView under the shared title
 * bar with a back arrow. As in ApproveActivity, an "SHOWERRORPAGE" tag reveals the error view, and
 * its reload button relaunches this activity. This class does not override onKeyDown, so the back
 * key keeps the inherited handling and only the arrow calls toBack directly.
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

public class CreateLeaveActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private WebView wv_create_leave;
    private RelativeLayout errorView;
    private TextView tv_reload;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_leave);
        intitView();
        // The URL has no parameters, so every instance loads the same form. It passes the same
        // "home" tag as the other approval screens.
        loadWeb(wv_create_leave, Constant.WEB_URL + "Platform/Approve/createLeave","home");
    }

    private void intitView() {
        wv_create_leave = (WebView)findViewById(R.id.wv_create_leave);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("请假");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String tag, int state) {
        switch (tag){
            // Any other tag is ignored and state is not read. Once shown, the error view stays
            // visible, because only a relaunch rebuilds the screen.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int dataType, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // A new instance is started rather than reloading the WebView, so onCreate runs
                // again and builds the form from scratch.
                Intent i = new Intent();
                i.setClass(this,CreateLeaveActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
