/*
 * Shows the production-line selection page for one beam yard in a WebView titled "生产线选择-梁厂管理".
 * onCreate inflates the layout and binds the title bar and error views in intitView. It then loads
 * a URL keyed by BaseApplication.Lcid. The reload text on the error view relaunches this class,
 * and the back arrow calls toBack().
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
 * 生产线选择
 */
public class LcProductionLineMenuActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_Lc_Production_LineMenu;
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;

    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lc_production_line_menu);
        intitView();
        // The URL is keyed by the yard ID: Lcid 4 gives WEB_URL +
        // "Platform/LCManage/LcProductionLineMenu?Lcid=4".
        loadWeb(wv_Lc_Production_LineMenu, Constant.WEB_URL+ "Platform/LCManage/LcProductionLineMenu?Lcid="+BaseApplication.Lcid,"home");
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
        // The WebView must be bound here before onCreate hands it to loadWeb.
        wv_Lc_Production_LineMenu= (WebView) findViewById(R.id.wv_Lc_Production_LineMenu);
        rl_common_title= (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("生产线选择-梁厂管理");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the two views given this listener in intitView arrive here; any other id falls
        // through with no action.
        switch (v.getId()){
            case R.id.tv_reload:
                Intent ii = new Intent();
                ii.setClass(LcProductionLineMenuActivity.this,LcProductionLineMenuActivity.class);
                startActivity(ii);
                // Called after startActivity, so the replacement screen has already been launched.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
