/*
 * Shows the statistics page for the current production line in a WebView titled "统计分析". The flow
 * matches the other screens in this package: set the layout, bind the views in intitView, then
 * make one loadWeb call with the "home" tag. Errors surface through updataUi, and the reload link
 * replaces this screen with a new instance of the same class.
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
 * 梁厂统计
 */
public class LcCountActivity extends BaseActivity implements View.OnClickListener{
    private WebView wv_Lc_Count;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_count);
        intitView();
        // Unlike the sibling pages, this one sends the production line ID in a parameter named
        // "id": ProductionLineID 3 yields "LcCount?id=3".
        loadWeb(wv_Lc_Count, Constant.WEB_URL+ "Platform/LCManage/LcCount?id="+BaseApplication.ProductionLineID,"home");
    }

    /**
     * Left empty, because all content comes from the web page and no request results are handled
     * here.
     */
    @Override
    protected void getData(int ResultType, Object RequestResult) {

    }

    @Override
    protected void updataUi(String action, int status) {
        switch (action){
            case "SHOWERRORPAGE":
                // Making the error view visible does not stop or reload the WebView.
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void intitView() {
        wv_Lc_Count= (WebView) findViewById(R.id.wv_Lc_Count);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("统计分析");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Starting the same class and then calling finishActivity() rebuilds the page, with
            // ProductionLineID read again in onCreate.
            case R.id.tv_reload:
                Intent ii = new Intent();
                ii.setClass(LcCountActivity.this,LcCountActivity.class);
                startActivity(ii);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
