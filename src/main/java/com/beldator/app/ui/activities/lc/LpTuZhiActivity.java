/*
 * Shows the drawings page for a beam-slab component, titled "梁片构件图纸", in a WebView. onCreate
 * inflates the layout, binds the views in intitView, and loads a URL that carries two shared
 * BaseApplication IDs. That URL sits under "Platform/LpTuZhi" rather than "Platform/LCManage". The
 * error view appears on "SHOWERRORPAGE", and its reload text relaunches this class and calls
 * finishActivity().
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
 * Follows the same layout, bind, load and reload sequence as the other screens in this package;
 * only the layout, title and URL differ.
 */
public class LpTuZhiActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_Lp_TuZhi;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lp_tuzhi);
        intitView();
        // TendersId 7 and LcComponentID 15 give a URL ending in
        // "Index?TendersID=7&ComponentID=15"; both values are read at creation.
        loadWeb(wv_Lp_TuZhi, Constant.WEB_URL+"Platform/LpTuZhi/Index?TendersID="+ BaseApplication.TendersId+"&ComponentID="+BaseApplication.LcComponentID,"home");
    }

    @Override
    protected void updataUi(String action, int status) {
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
        wv_Lp_TuZhi= (WebView) findViewById(R.id.wv_Lp_TuZhi);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("梁片构件图纸");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // No extras are needed, because the replacement rebuilds the URL from the same
                // shared fields.
                Intent ii = new Intent();
                ii.setClass(LpTuZhiActivity.this,LpTuZhiActivity.class);
                startActivity(ii);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
