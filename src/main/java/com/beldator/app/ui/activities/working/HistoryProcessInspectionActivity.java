/*
 * Shows the history detail for one process inspection in a WebView, with a title bar, a back
 * control and an error panel. onCreate binds the views through intitView and then loads
 * "HistoryInspection" with the static BaseApplication.historyProcessInspectionStepID as the id.
 * updataUi reveals the error panel on "SHOWERRORPAGE". In onClick, reload calls AppManager's
 * finishActivity after starting a new copy, while back calls toBack().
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
 * app工序记录详情界面
 */
public class HistoryProcessInspectionActivity extends BaseActivity implements View.OnClickListener{

    //加载网页
    private WebView wv_history_process_inspection;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image; onClick routes its taps to toBack().
     */
    private ImageView iv_left;
    private TextView tv_center;

    /**
     * Empty because the page content comes from the WebView, so no API data is handled here.
     */
    @Override
	protected void getData(int apiResult, Object data) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_process_inspection);
		intitView();
        // Must follow intitView, which assigns wv_history_process_inspection. For example, a
        // historyProcessInspectionStepID of 7 gives "HistoryInspection?id=7".
        loadWeb(wv_history_process_inspection, Constant.WEB_URL + "Platform/ProcessInspection/HistoryInspection?id=" + BaseApplication.historyProcessInspectionStepID,"home");
    }

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            // This is the only event handled, and the panel stays visible because nothing here
            // hides it.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void  intitView(){
        wv_history_process_inspection=(WebView) findViewById(R.id.wv_history_process_inspection);
        rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("历史记录");


        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload=(TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        //c添加返回事件
        iv_left.setOnClickListener(this);
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Reload starts a new copy and finishes this one, so the screen is replaced.
		case R.id.tv_reload:
			Intent intent = new Intent();
            intent.setClass(HistoryProcessInspectionActivity.this, HistoryProcessInspectionActivity.class);
			startActivity(intent);
			AppManager.getAppManager().finishActivity();
			break;
			// Back here uses toBack(), unlike reload, which calls AppManager's finishActivity.
			case R.id.iv_left:
            toBack();
			break;
		default:
			break;
		}
	}
}
