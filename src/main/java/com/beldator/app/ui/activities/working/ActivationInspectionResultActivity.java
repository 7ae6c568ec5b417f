/*
 * Shows the steps of one activation process inspection in a WebView, with a title bar, a back
 * control and an error panel. onCreate inflates the layout and calls initView. initView binds
 * every view and wires the clicks, then loads "ActivationInspectionResult" keyed by the static
 * BaseApplication.ActivationInspectionResultID. updataUi reveals the error panel on
 * "SHOWERRORPAGE". Reload starts a fresh copy and then calls AppManager's finishActivity, and back
 * calls finishActivity only.
 */
package com.beldator.app.ui.activities.working;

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
 * app激活工序步骤
 */
public class ActivationInspectionResultActivity extends BaseActivity implements View.OnClickListener{
    //加载网页
    private WebView wv_activity_activation_inspection_result;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image; tapping it reaches onClick, which calls AppManager's finishActivity.
     */
    private ImageView iv_left;
    private TextView tv_center;

    @Override
    protected void getData(int apiResult, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_inspection_result);
        initView();
    }

    private void initView(){
        wv_activity_activation_inspection_result=(WebView) findViewById(R.id.wv_activity_activation_inspection_result);
        rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("激活工序步骤");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload=(TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        //c添加返回事件
        iv_left.setOnClickListener(this);
        // Comes after every findViewById so that the WebView is non-null when loading starts. For
        // example, an ActivationInspectionResultID of 5 yields "processInspectionID=5".
        loadWeb(wv_activity_activation_inspection_result, Constant.WEB_URL + "/Platform/ProcessInspection/ActivationInspectionResult?processInspectionID=" + BaseApplication.ActivationInspectionResultID,"home");

    }

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            case "SHOWERRORPAGE":
                // Only "SHOWERRORPAGE" is acted on, and the panel stays visible because this class
                // never hides it.
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // No extras are sent because the new instance reads ActivationInspectionResultID
                // from the static field again, so it shows the same inspection.
                Intent intent = new Intent();
                intent.setClass(ActivationInspectionResultActivity.this, ActivationInspectionResultActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

}
