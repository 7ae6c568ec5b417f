/*
 * Shows the real-time construction monitoring web page in a WebView under the shared title bar
 * with a back arrow. onCreate binds the views in intitView, then passes the WebView, the page
 * address built from Constant.WEB_URL and the tag "home" to the inherited loadWeb. The back arrow
 * and the reload link share one click handler. updataUi and getData are empty on this screen.
 */
package com.beldator.app.ui.activities.ConstructionConnect;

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

public class ConstructionRealtimeMonitoringActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_construction_realtime_monitoring;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    // 网页加载失败显示
    private RelativeLayout errorView;
    private TextView tv_reload; // 重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_realtime_monitoring);

        // Must run before loadWeb, because the WebView field stays null until the lookup in
        // intitView.
        intitView();
        loadWeb(wv_construction_realtime_monitoring,Constant.WEB_URL+"/Platform/ConstructionConnect/RealtimeMonitoring","home");
    }

    // 初始化控件
    private void intitView() {
        wv_construction_realtime_monitoring = (WebView) findViewById(R.id.wv_construction_realtime_monitoring);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView)findViewById(R.id.iv_left);
        tv_center=(TextView)findViewById(R.id.tv_center);

        // The shared title bar and its parts are made visible here, so the layout can keep them
        // hidden by default.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("实时监控");

        // 初始化加载失败视图
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        // This activity handles the clicks itself, so both listeners route to onClick below.
        tv_reload.setOnClickListener(this);

        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:

                // Reload starts a new instance of this same activity, whose onCreate binds the
                // views and loads the page again from the start. It then calls AppManager's
                // finishActivity.
                Intent intent =new Intent();
                intent.setClass(ConstructionRealtimeMonitoringActivity.this,ConstructionRealtimeMonitoringActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();

                break;
            // The back arrow hands off to the inherited toBack. Clicks on any other view fall
            // through the switch without effect.
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    /**
     * Has no body here, so no message the base class sends changes this screen.
     */
    @Override
    protected void updataUi(String s, int result) {

    }

    @Override
    protected void getData(int id, Object result) {

    }
}
