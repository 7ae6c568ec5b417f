/*
 * Shows the business-trip request form as a server web page inside a WebView, below a shared title
 * bar that is made visible here. onCreate binds the views before loading, because the WebView
 * field is null until intitView has run. The page URL is appended to the static Constant.WEB_URL,
 * so that base must hold the server address before this screen opens. A load error passed to
 * updataUi reveals the error view, whose reload button restarts the activity, and the back arrow
 * calls toBack.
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

public class TripCreateActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_trip_create;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout errorView;
    private TextView tv_reload;

    @Override
    protected void getData(int index, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trip_create);
        intitView();
        // The path is appended directly to Constant.WEB_URL, which ends with a slash when
        // SplashActivity sets it.
        loadWeb(wv_trip_create, Constant.WEB_URL + "Platform/Approve/TripCreate","home");
    }

    private void intitView() {
        wv_trip_create = (WebView) findViewById(R.id.wv_trip_create);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        // The title bar, back arrow and title text are switched to visible here, so their
        // visibility in the layout does not matter.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("出差");

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);

        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String value, int index) {
        // Only SHOWERRORPAGE is handled; other values and the index are ignored, and the error
        // view is never hidden again on this instance.
        switch (value) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                // Reload starts a fresh copy of this activity, whose onCreate loads the page
                // again, and then calls AppManager's finishActivity.
                Intent intent = new Intent();
                intent.setClass(TripCreateActivity.this, TripCreateActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
