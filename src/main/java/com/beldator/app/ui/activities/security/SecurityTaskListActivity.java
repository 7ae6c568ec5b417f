/*
 * Lists security tasks of one type as a server web page in a WebView under the shared title bar.
 * The type is read from the static BaseApplication.securityTaskListType and sent as the type query
 * parameter of Platform/SafetyInspect/List, so it must be set before the activity is created. A
 * SHOWERRORPAGE action reveals the error layout. Its reload link replaces the activity with a
 * fresh one that reads the type again, and the left icon goes back.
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
 * @ClassName SecurityTaskListActivity
 * @Description 安全任务列表
 */
public class SecurityTaskListActivity extends BaseActivity implements View.OnClickListener{

	private WebView wv_security_task_list;
	private ImageView iv_left;
	private TextView tv_center;
	private RelativeLayout rl_common_title;
	private RelativeLayout errorView;
	private TextView tv_reload;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_task_list);
		intitView();
		// intitView must run first because it assigns the WebView passed here. With a type of 2,
		// the address is WEB_URL followed by Platform/SafetyInspect/List?type=2.
		loadWeb(wv_security_task_list,Constant.WEB_URL + "Platform/SafetyInspect/List?type="+BaseApplication.securityTaskListType, "home");
	}
	
	@Override
	protected void updataUi(String action, int type) {
		switch (action) {
		case "SHOWERRORPAGE":
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void intitView(){
		wv_security_task_list = (WebView) findViewById(R.id.wv_security_task_list);
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("安全任务列表");
		errorView = (RelativeLayout)findViewById(R.id.error_view);
		tv_reload = (TextView)findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		iv_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The replacement is launched before AppManager's finishActivity is called. The intent
		// needs no extras because the list type lives in BaseApplication.
		case R.id.tv_reload:
			Intent intent = new Intent();
			intent.setClass(this, SecurityTaskListActivity.class);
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
