/*
 * Shows a server web page for one safety history entry in a WebView under the shared title bar.
 * onCreate binds the views first and then loads WEB_URL plus the SafetyHistory path. The id comes
 * from the static BaseApplication.saftyHistoryID, so that field must be set before this activity
 * is created. A SHOWERRORPAGE action reveals the error layout, whose reload link recreates the
 * activity, and the left icon goes back.
 */
package com.beldator.app.ui.activities.security;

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
 * @ClassName SafetyHistoryActivity
 * @Description 安全历史信息
 */
public class SafetyHistoryActivity extends BaseActivity implements View.OnClickListener{

	private WebView wv_safety_history;
	private ImageView iv_left;
	private TextView tv_center;
	private RelativeLayout rl_common_title;
	private RelativeLayout errorView;
	private TextView tv_reload;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_safety_history_list);
		intitView();
		// intitView must run first because it assigns wv_safety_history. With an id of 42, the
		// loaded address is WEB_URL followed by /Platform/SafetyInspect/SafetyHistory?id=42.
		loadWeb(wv_safety_history,Constant.WEB_URL + "/Platform/SafetyInspect/SafetyHistory?id="+BaseApplication.saftyHistoryID, "home");
	}
	
	@Override
	protected void updataUi(String action, int type) {
		switch (action) {
		// Only this action is handled; any other action string leaves the screen unchanged.
		case "SHOWERRORPAGE":
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void intitView(){
		wv_safety_history = (WebView) findViewById(R.id.wv_safety_history);
		
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("安全管理历史记录");
		
		errorView = (RelativeLayout)findViewById(R.id.error_view);
		tv_reload = (TextView)findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		iv_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The new intent carries no extras. The recreated screen still finds the same entry
		// because its onCreate rereads the static id. AppManager's finishActivity is called only
		// after the replacement has been started.
		case R.id.tv_reload:
			Intent intent = new Intent();
			intent.setClass(this, SafetyHistoryActivity.class);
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


	@Override
	protected void getData(int action, Object obj) {
		
	}
	
}
