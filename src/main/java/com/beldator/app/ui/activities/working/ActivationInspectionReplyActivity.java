/*
 * Shows the detail page for one activation inspection step in a WebView, with a title bar, a back
 * control and an error panel. onCreate only inflates the layout and calls initView. initView binds
 * the views, wires both click targets to onClick, and finally loads the page keyed by the static
 * BaseApplication.ActivationInspectionReplyID. updataUi reveals the error panel on
 * "SHOWERRORPAGE". Both reload and back end by calling AppManager's finishActivity rather than
 * toBack().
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
 * app激活工序答复
 */
public class ActivationInspectionReplyActivity extends BaseActivity implements View.OnClickListener{
    //加载网页
    private WebView wv_activity_activation_inspection_reply;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image; its taps go to onClick, which calls AppManager's finishActivity.
     */
    private ImageView iv_left;
    private TextView tv_center;

    @Override
    protected void getData(int apiResult, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation_inspection_reply);
        initView();
    }

    private void initView(){
        wv_activity_activation_inspection_reply=(WebView) findViewById(R.id.wv_activity_activation_inspection_reply);
        rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("激活工序步骤详情");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload=(TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        //c添加返回事件
        iv_left.setOnClickListener(this);

        // Runs last in initView, after the WebView and error panel are bound. With
        // ActivationInspectionReplyID 8, the query becomes "processInspectionStepID=8".
        loadWeb(wv_activity_activation_inspection_reply, Constant.WEB_URL + "/Platform/ProcessInspection/ActivationInspectionReply?processInspectionStepID=" + BaseApplication.ActivationInspectionReplyID,"home");

    }

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            case "SHOWERRORPAGE":
                // Shown only for this event, and nothing in this class hides it again.
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                // The intent needs no extras because the new instance takes the step id from the
                // same static field. The new screen is started before finishActivity is called.
                Intent intent = new Intent();
                intent.setClass(ActivationInspectionReplyActivity.this, ActivationInspectionReplyActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                AppManager.getAppManager().finishActivity();
                break;
        }
    }

}
