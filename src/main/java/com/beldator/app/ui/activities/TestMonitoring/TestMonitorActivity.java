/*
 * Shows the test-monitoring home web page in a WebView under the shared title bar. onCreate binds
 * the views through intitView and then hands the WebView and the Index page address to the
 * inherited loadWeb with the tag "home". updataUi shows the error view on SHOWERRORPAGE, and its
 * reload link recreates this activity. The back arrow calls toBack.
 */
package com.beldator.app.ui.activities.TestMonitoring;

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

public class TestMonitorActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_test_monitor_home;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    // 网页加载失败显示
    private RelativeLayout errorView;
    private TextView tv_reload; // 重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_monitor);

        // Runs before loadWeb so wv_test_monitor_home is set when it is passed in.
        intitView();
        // Like the analysis screen, this path has no leading slash, so the address depends on how
        // Constant.WEB_URL ends.
        loadWeb(wv_test_monitor_home,Constant.WEB_URL+"Platform/ConstructionQuality/Index","home");
    }

    @Override
    protected void updataUi(String s, int result) {

        // Only SHOWERRORPAGE has a case. Other strings leave the screen unchanged, and a null one
        // throws.
        switch (s){
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE); // 显示加载失败的视图
                break;

        }
    }

    // 初始化控件
    private void intitView() {
        wv_test_monitor_home = (WebView) findViewById(R.id.wv_test_monitor_home);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView)findViewById(R.id.iv_left);
        tv_center=(TextView)findViewById(R.id.tv_center);

        // Turns on the shared title bar, its back arrow and the centre text, which is then set to
        // 试验监控.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("试验监控");

        // 初始化加载失败视图
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);

        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:

                // Starts a new TestMonitorActivity, whose onCreate loads the Index page again,
                // then calls AppManager's finishActivity.
                Intent intent =new Intent();
                intent.setClass(TestMonitorActivity.this,TestMonitorActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();

                break;
            // The back arrow defers to the inherited toBack.
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    /**
     * Has no body, since this screen requests no data.
     */
    @Override
    protected void getData(int id, Object result) {

    }
}
