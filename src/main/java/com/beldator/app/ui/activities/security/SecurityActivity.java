/*
 * Entry screen for safety inspection. It loads WEB_URL plus Platform/SafetyInspect/Index into a
 * WebView beneath the shared title bar, which here also shows a right button. The right button
 * starts AddSecurityTaskActivity on top of this screen, and the left icon goes back. A
 * SHOWERRORPAGE action reveals the error layout, whose reload link replaces this activity with a
 * fresh instance.
 */
package com.beldator.app.ui.activities.security;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class SecurityActivity extends BaseActivity implements View.OnClickListener{
	
	private Button btn_right;
	private ImageView iv_left;
	private TextView tv_center;
	private RelativeLayout rl_common_title,errorView;
	
	private TextView tv_reload;
	private WebView wv_security_home;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.security_activity);
		intitView();
		// The WebView is looked up after intitView but must be assigned before loadWeb, which
		// receives it as its first argument.
		wv_security_home = (WebView) findViewById(R.id.wv_security_home);
		loadWeb(wv_security_home, Constant.WEB_URL + "Platform/SafetyInspect/Index", "home");
	}

	@Override
	protected void updataUi(String action, int type) {
		switch (action) {
		case "SHOWERRORPAGE":
			// Nothing in this class hides the error layout again; the reload link recreates the
			// whole activity instead.
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void intitView(){
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		btn_right = (Button) findViewById(R.id.btn_right);
		tv_center = (TextView) findViewById(R.id.tv_center);
		rl_common_title.setVisibility(View.VISIBLE);
		btn_right.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("安全管理");
		errorView = (RelativeLayout)findViewById(R.id.error_view);
		tv_reload = (TextView)findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		btn_right.setOnClickListener(this);
		iv_left.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:
			Intent intent = new Intent();
			intent.setClass(this, SecurityActivity.class);
			startActivity(intent);
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.iv_left:
			toBack();
			break;
		case R.id.btn_right:
			// Unlike the reload branch, this does not call finishActivity, so the current screen
			// stays underneath the add-task screen.
			Intent intent2 = new Intent();
			intent2.setClass(this, AddSecurityTaskActivity.class);
			startActivity(intent2);
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void getData(int action, Object obj) {
		
	}
}
