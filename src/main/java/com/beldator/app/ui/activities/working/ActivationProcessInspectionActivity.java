/*
 * Shows one activation process inspection record in a WebView, with a title bar, a back control
 * and an error panel. onCreate inflates the layout and calls initView. initView binds the views
 * and wires the clicks, then sets the title and loads "ActivationProcessInspection" using the
 * static BaseApplication.ActivationProcessInspectionID as the id. updataUi reveals the error panel
 * on "SHOWERRORPAGE". Reload replaces the screen with a new copy before calling AppManager's
 * finishActivity, and back calls finishActivity alone.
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
 * app激活工序记录
 */
public class ActivationProcessInspectionActivity extends BaseActivity implements View.OnClickListener{
    //加载网页
    private WebView wv_activity_activation_process_inspection;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image; onClick answers its taps with AppManager's finishActivity.
     */
    private ImageView iv_left;
    private TextView tv_center;

    @Override
    protected void getData(int apiResult, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_process_inspection);
        initView();
    }

    private void initView(){
        wv_activity_activation_process_inspection=(WebView) findViewById(R.id.wv_activity_activation_process_inspection);
        rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload=(TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        //c添加返回事件
        iv_left.setOnClickListener(this);

        // The title is set after the click wiring, which is still before the screen is first
        // drawn.
        tv_center.setText("激活工序记录");
        // wv_activity_activation_process_inspection was bound earlier in this method, so it is
        // ready here. For example, an ActivationProcessInspectionID of 11 gives
        // "ActivationProcessInspection?id=11".
        loadWeb(wv_activity_activation_process_inspection, Constant.WEB_URL + "/Platform/ProcessInspection/ActivationProcessInspection?id=" + BaseApplication.ActivationProcessInspectionID,"home");

    }

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            case "SHOWERRORPAGE":
                // Other event names are ignored, and this class never hides the panel once shown.
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // The new copy reads ActivationProcessInspectionID from the static field itself,
                // so the intent carries no extras.
                Intent intent = new Intent();
                intent.setClass(ActivationProcessInspectionActivity.this, ActivationProcessInspectionActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

}
