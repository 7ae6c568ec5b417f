/*
 * Shows the My Tasks page in a WebView beneath the shared title bar. onCreate binds the views
 * first and then loads the task list page through the base class's loadWeb. The reload text
 * restarts the activity, and the left icon goes back.
 */
package com.beldator.app.ui.activities.mytask;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

/**
 * 类注释：我的任务界面
 */
public class MyTaskActivity extends BaseActivity implements View.OnClickListener {

	private WebView wv_mytask_home;
	private CustomProgressDialog dialog;
	private RelativeLayout errorView;
	private RelativeLayout rl_common_title;
	private ImageView iv_left;
	private TextView tv_center;
	private TextView tv_reload;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mytask);
		// Must run before loadWeb, because the call passes the wv_mytask_home field, which stays
		// null until intitView looks it up.
		intitView();
		loadWeb(wv_mytask_home, Constant.WEB_URL
				+ "Platform/MyTaskList/Index", "home");
	}

	/**
	 * 初始化控件
	 */
	private void intitView() {
		wv_mytask_home = (WebView) findViewById(R.id.wv_mytask_home);
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("我的任务");
		errorView = (RelativeLayout) findViewById(R.id.error_view);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		iv_left.setOnClickListener(this);
	}

	/**
	 * Empty: this screen's content comes entirely from the loaded web page.
	 */
	@Override
	protected void getData(int method_id, Object result) {

	}

	@Override
	protected void updataUi(String content, int code) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			// Opening a fresh instance runs onCreate again, so the page is requested anew after a
			// load error.
			Intent intent = new Intent();
			intent.setClass(MyTaskActivity.this, MyTaskActivity.class);
			MyTaskActivity.this.startActivity(intent);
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
