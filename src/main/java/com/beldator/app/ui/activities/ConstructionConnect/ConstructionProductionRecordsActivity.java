/*
 * Shows the mixing-station production-records web page in a WebView under a common title bar.
 * onCreate binds the views and then passes a fixed URL to BaseActivity.loadWeb. The reload button
 * starts a fresh instance of this screen, and the back arrow finishes this one.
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

//生产记录页面
public class ConstructionProductionRecordsActivity extends BaseActivity implements View.OnClickListener{

    private WebView wv_construction_production_records;

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_production_records);
        // Views must be bound first, because loadWeb receives the WebView field.
        intitView();
        // The page address is Constant.WEB_URL plus a fixed path, with no query parameters.
        loadWeb(wv_construction_production_records, Constant.WEB_URL + "/Platform/ConstructionMixingStation/ProductionRecords", "home");
    }

    private void intitView(){
        wv_construction_production_records = (WebView)findViewById(R.id.wv_construction_production_records);

        rl_common_title = (RelativeLayout)findViewById(R.id.rl_common_title);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        tv_center = (TextView)findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("生产记录");
        // Bound here, but nothing in this class changes its visibility.
        errorView = (RelativeLayout)findViewById(R.id.error_view);
        tv_reload = (TextView)findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload://重新加载
                // Reload works by relaunching the screen so onCreate loads the page again, then
                // calling AppManager.finishActivity.
                Intent intent = new Intent();
                intent.setClass(ConstructionProductionRecordsActivity.this, ConstructionProductionRecordsActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left://返回
                // Unlike the screens that call toBack, this one just finishes and returns to
                // whatever is below it on the stack.
                finish();
                break;
        }
    }

    /**
     * Both BaseActivity hooks are left empty, so nothing reaches this screen through them.
     */
    @Override
    protected void updataUi(String cmd, int resultFlag) {

    }

    @Override
    protected void getData(int type, Object obj) {

    }
}
