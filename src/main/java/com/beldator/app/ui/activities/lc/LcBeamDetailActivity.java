/*
 * Shows one beam-slab detail page in a WebView under a title bar with a back arrow. onCreate
 * inflates the layout and binds the views in intitView. It then loads a URL built from
 * Constant.WEB_URL and two shared BaseApplication fields, the slab ID and the production line ID.
 * A "SHOWERRORPAGE" action reveals the error view, and its reload text restarts this same screen,
 * which builds the URL again.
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
 * 梁片详情
 */
public class LcBeamDetailActivity  extends BaseActivity implements View.OnClickListener{
    /**
     * The whole detail view is web content, so this screen keeps no native data fields.
     */
    private WebView wv_Lc_Beam_Detail;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    /**
     * Keeps the layout's visibility until updataUi receives "SHOWERRORPAGE".
     */
    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_beam_detail);
        intitView();
        // intitView must run first, because the WebView field stays null until it is bound. Both
        // IDs are appended as they are: with LcBeamDetailId 12 and ProductionLineID 3, the URL
        // ends in "LcBeamDetail?LpID=12&ProductionLineID=3".
        loadWeb(wv_Lc_Beam_Detail, Constant.WEB_URL+"Platform/LCManage/LcBeamDetail?LpID="+ BaseApplication.LcBeamDetailId+"&ProductionLineID="+ BaseApplication.ProductionLineID,"home");
    }

    @Override
    protected void updataUi(String action, int status) {
        // Only "SHOWERRORPAGE" is acted on; any other action, and the status argument, is ignored.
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
        wv_Lc_Beam_Detail= (WebView) findViewById(R.id.wv_Lc_Beam_Detail);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("梁片详情");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // A bare Intent for this class is enough, because the new instance reads the
                // shared IDs again in onCreate. It is started before finishActivity() is called.
                Intent ii = new Intent();
                ii.setClass(LcBeamDetailActivity.this,LcBeamDetailActivity.class);
                startActivity(ii);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
