/*
 * Shows the beam-yard selection page, titled "梁厂选择-梁厂管理", in a WebView. onCreate inflates the
 * layout, binds the views in intitView, and loads a URL keyed by BaseApplication.TendersId. The
 * error view appears on "SHOWERRORPAGE", and its reload text swaps this screen for a fresh
 * instance, which rebuilds the URL.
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
 * 梁厂选择
 */
public class LcNameMenuActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_Lc_name_menu;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    private RelativeLayout errorView;
    /**
     * Reload link inside the error view. Its clicks reach onClick through the listener set in
     * intitView.
     */
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_name_menu);
        intitView();
        // This page is keyed by bid section rather than production line: TendersId 7 yields
        // WEB_URL + "Platform/LCManage/LcNameMenu?tendersId=7".
        loadWeb(wv_Lc_name_menu, Constant.WEB_URL+ "Platform/LCManage/LcNameMenu?tendersId="+BaseApplication.TendersId,"home");
    }

    @Override
    protected void updataUi(String action, int status) {
        // A switch on a String calls equals on it, so action must not be null or this throws.
        switch (action){
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int ResultType, Object RequestResult) {

    }

    private void intitView() {
        wv_Lc_name_menu= (WebView) findViewById(R.id.wv_Lc_name_menu);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("梁厂选择-梁厂管理");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // No extras are put on the Intent; the new instance reads TendersId itself in
                // onCreate.
                Intent ii = new Intent();
                ii.setClass(LcNameMenuActivity.this,LcNameMenuActivity.class);
                startActivity(ii);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
