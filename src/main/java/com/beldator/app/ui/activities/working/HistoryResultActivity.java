/*
 * Shows the result of one historical process inspection in a WebView and reloads it when an
 * "InspectionRelyRefresh" broadcast arrives. onCreate binds the views, registers the receiver, and
 * then loads a URL built from the static BaseApplication.processInspectionHistoryID and
 * inspectedResult. The receiver is registered in onCreate and unregistered in onDestroy, so the
 * two calls must stay paired. updataUi reveals the error panel on "SHOWERRORPAGE". onClick handles
 * reload by replacing the screen, and back through toBack().
 */
package com.beldator.app.ui.activities.working;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
 * app工序记录结果
 */
public class HistoryResultActivity extends BaseActivity implements View.OnClickListener{

    //加载网页
    private WebView wv_history_result;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image; its taps go to onClick, which calls toBack().
     */
    private ImageView iv_left;
    private TextView tv_center;
	@Override
	protected void getData(int apiResult, Object data) {

	}

    /**
     * Refreshes the page in place on "InspectionRelyRefresh", so updated results appear without
     * recreating the activity.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The registered filter admits only this action, so this check matches every delivery
            // that comes through registerBoradcastReceiver.
            if (intent.getAction().equals("InspectionRelyRefresh")) {
                //刷新界面
                wv_history_result.reload();
            }
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_result);
		intitView();
        // Registered before loadWeb so that a refresh broadcast sent during the first load is not
        // missed. It stays registered until onDestroy.
        registerBoradcastReceiver();
        // Both values are joined into the query as strings. For example, an ID of 12 and a result
        // of 1 give "HistoryResult?processInspectionID=12&inspectedResult=1".
        loadWeb(wv_history_result,
                Constant.WEB_URL + "/Platform/ProcessInspection/HistoryResult?processInspectionID="
                        + BaseApplication.processInspectionHistoryID + "&inspectedResult="
                        + BaseApplication.inspectedResult,"home");
	}

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered, so
     * this call relies on onCreate having registered it exactly once.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 注销广播
        this.unregisterReceiver(mBroadcastReceiver);
    }

    public void registerBoradcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("InspectionRelyRefresh");
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

	private void  intitView(){
		wv_history_result=(WebView) findViewById(R.id.wv_history_result);
		rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left=(ImageView) findViewById(R.id.iv_left);
		tv_center=(TextView) findViewById(R.id.tv_center);

		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("历史结果");


		errorView=(RelativeLayout) findViewById(R.id.error_view);
		tv_reload=(TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		//c添加返回事件
		iv_left.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// The new instance reads both query values from the static fields again, so the intent
		// needs no extras.
		case R.id.tv_reload:
			Intent intent = new Intent();
			intent.setClass(HistoryResultActivity.this, HistoryResultActivity.class);
			startActivity(intent);
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.iv_left:
            toBack();
			break;

		default:
			break;
		}
	}
}
