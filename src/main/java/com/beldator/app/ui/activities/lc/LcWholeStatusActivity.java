/*
 * Shows the overall beam-slab status page for the current production line in a WebView titled
 * "整体情况". onCreate inflates the layout, binds the title bar and error views in intitView, and
 * loads a URL keyed by BaseApplication.ProductionLineID. A "SHOWERRORPAGE" action shows the error
 * view. Its reload text restarts this screen, and the back arrow calls toBack().
 */
package com.beldator.app.ui.activities.lc;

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

/**
 * 梁片整体情况
 */
public class LcWholeStatusActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_Lc_Whole_Status;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_whole_status);
        intitView();
        // ProductionLineID 3 gives WEB_URL + "Platform/LCManage/LcWholeStatus?ProductionLineID=3".
        // The value is taken from the shared field when this instance is created.
        loadWeb(wv_Lc_Whole_Status, Constant.WEB_URL+"Platform/LCManage/LcWholeStatus?ProductionLineID="+BaseApplication.ProductionLineID,"home");

    }

    @Override
    protected void updataUi(String action, int status) {
        switch (action){
            case "SHOWERRORPAGE":
                // This only reveals the error layer; the WebView keeps whatever it has already
                // loaded underneath.
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Left empty, because the page content arrives through the WebView and not through data
     * results.
     */
    @Override
    protected void getData(int ResultType, Object RequestResult) {

    }

    private void intitView() {
        wv_Lc_Whole_Status= (WebView) findViewById(R.id.wv_Lc_Whole_Status);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("整体情况");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // To restart, this launches a new instance of this class and then calls
                // AppManager's finishActivity(). The new instance runs onCreate again, which
                // rebuilds the URL.
                Intent ii = new Intent();
                ii.setClass(LcWholeStatusActivity.this,LcWholeStatusActivity.class);
                startActivity(ii);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
