/*
 * Shows the bid-section selection page for beam-yard management in a WebView with a title bar and
 * back arrow. onCreate inflates the layout and lets intitView bind and show the header views. It
 * then loads a URL filtered by BaseApplication.LcType. The "SHOWERRORPAGE" action reveals the
 * error view, whose reload text starts this class again and calls finishActivity().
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
 * 标段选择
 */
public class LcTendersMenuActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the whole page; this screen has no native list of its own.
     */
    private WebView wv_lc_tenders_menu;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_tenders_menu);
        intitView();
        // LcType is concatenated as text, so a type of 2 gives WEB_URL +
        // "Platform/LCManage/LcTendersMenu?type=2".
        loadWeb(wv_lc_tenders_menu, Constant.WEB_URL+"Platform/LCManage/LcTendersMenu?type="+ BaseApplication.LcType,"home");
    }

    @Override
    protected void updataUi(String action, int status) {
        // A null action makes this String switch throw; any unknown action is ignored.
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
        wv_lc_tenders_menu= (WebView) findViewById(R.id.wv_lc_tenders_menu);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        // The title bar, back arrow and title text are made visible here explicitly rather than
        // left to the layout's own visibility.
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("标段选择-梁厂管理");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                Intent ii = new Intent();
                ii.setClass(LcTendersMenuActivity.this,LcTendersMenuActivity.class);
                startActivity(ii);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
