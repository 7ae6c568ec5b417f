/*
 * Shows the overtime management web page in a WebView under the shared title bar. onCreate
 * inflates the layout, intitView binds the views and click listeners, then BaseActivity's loadWeb
 * opens the OtIndex page with the "home" argument. updataUi shows the error overlay when given
 * "SHOWERRORPAGE". The reload button restarts the activity, and the back arrow calls toBack.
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
import com.beldator.app.ui.utils.AppManager;

public class OtIndexActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout error_view;
    private TextView tv_reload;
    private WebView wv_ot_index;


    @Override
    protected void updataUi(String flag, int what) {
        // Only "SHOWERRORPAGE" is handled; other flags and the what value are ignored.
        switch (flag) {
            case "SHOWERRORPAGE":
                error_view.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    protected void getData(int flag, Object object) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ot_index);
        // intitView has to run first so that wv_ot_index is bound before loadWeb uses it.
        intitView();
        loadWeb(wv_ot_index, Constant.WEB_URL + "Platform/MobileAtt/OtIndex", "home");
    }

    private void intitView() {
        wv_ot_index = (WebView) findViewById(R.id.wv_ot_index);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("加班管理");

        error_view = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload opens a new instance and finishes this one through AppManager, rather than
            // reloading the WebView in place.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(this, OtIndexActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
