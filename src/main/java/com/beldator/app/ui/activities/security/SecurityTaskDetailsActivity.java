/*
 * Shows one security task's details as a server web page in a WebView beneath the shared title
 * bar. onCreate binds the views, then asks BaseApplication for the task's relative URL and appends
 * it to WEB_URL. Whatever set that URL therefore decides which task appears. A SHOWERRORPAGE
 * action reveals the error layout; its reload link recreates the activity, which fetches the URL
 * from BaseApplication again. The left icon goes back.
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
 * @ClassName SecurityTaskDetailsActivity
 * @Description 安全任务详情
 */
public class SecurityTaskDetailsActivity extends BaseActivity implements View.OnClickListener{

	private WebView wv_security_details;
	private ImageView iv_left;
	private TextView tv_center;
	private RelativeLayout rl_common_title,errorView;
	private TextView tv_reload;
	private String isPush="";					//是否推送
	/**
	 * Holds the relative path read in onCreate. It is concatenated directly after WEB_URL with no
	 * separator added between the two.
	 */
	private String Url="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_security_task_details);
		intitView();
		
		// Read from BaseApplication rather than from the intent, so the reload branch in onClick
		// can start this activity without extras.
		Url=BaseApplication.getSecurityTaskDetailsUrl();
		loadWeb(wv_security_details,Constant.WEB_URL+Url, "home");
	}
	
	@Override
	protected void updataUi(String action, int type) {
		switch (action) {
		case "SHOWERRORPAGE":
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void intitView(){
		wv_security_details = (WebView) findViewById(R.id.wv_security_details);
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("安全任务详情");
		errorView = (RelativeLayout)findViewById(R.id.error_view);
		tv_reload = (TextView)findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		iv_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			Intent intent = new Intent();
			intent.setClass(this, SecurityTaskDetailsActivity.class);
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
