/*
 * Shows the user's own process inspection page in a WebView, with a title bar, a back control and
 * an error panel. initView binds the views, creates a JavaScriptInterface1 for this activity,
 * turns on default caching and DOM storage, and then loads "MyInspection" filtered by the static
 * BaseApplication.myInspectionFinishtype. Each call to getData slides the WebView sideways with an
 * ObjectAnimator. updataUi reveals the error panel on "SHOWERRORPAGE". Reload replaces the screen,
 * and back calls finish() directly.
 */
package com.beldator.app.ui.activities.working;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.webconnet.JavaScriptInterface1;

/**
 * app本人工序报验
 */

public class MyProcessInspectionActivity extends BaseActivity implements View.OnClickListener {

	// 加载网页
	private WebView wv_my_process_inspection;
	// 加载错误
	private RelativeLayout errorView;
	// 重新加载按钮
	private TextView tv_reload;
	// 标题
	private RelativeLayout rl_common_title;
	/**
	 * Title-bar image; onClick answers its taps with finish().
	 */
	private ImageView iv_left;
	private TextView tv_center;
    /**
     * Built in initView with this activity passed as its argument.
     */
    JavaScriptInterface1 javaScriptInterface1;

	/**
	 * Animates translationX to 150 px over ObjectAnimator's default 300 ms. With a single value,
	 * ofFloat starts from the current translationX, so a second call made when the view is already
	 * at 150 shows no movement.
	 */
	@Override
	protected void getData(int apiResult, Object data) {
	    // A hardware layer lets the page be moved as one texture instead of being redrawn on every
	    // frame of the slide.
	    wv_my_process_inspection.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        // The slide runs on the hardware layer; the listener drops the layer when it ends.
        ObjectAnimator animator = ObjectAnimator
                .ofFloat(wv_my_process_inspection,View.TRANSLATION_X,150);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                wv_my_process_inspection.setLayerType(View.LAYER_TYPE_NONE,null);
            }
        });
        animator.start();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_process_inspection);
		initView();
	}

	private void initView() {
		wv_my_process_inspection = (WebView) findViewById(R.id.wv_my_process_inspection);
		javaScriptInterface1 = new JavaScriptInterface1(this);
		rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);

		rl_common_title.setVisibility(View.VISIBLE);
		iv_left.setVisibility(View.VISIBLE);
		tv_center.setVisibility(View.VISIBLE);
		tv_center.setText("我的工序报验");

		errorView = (RelativeLayout) findViewById(R.id.error_view);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		// c添加返回事件
		iv_left.setOnClickListener(this);
        // Set before loadWeb so that the first load already uses cached resources when they are
        // valid, and the page's localStorage and sessionStorage are available.
        wv_my_process_inspection.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //设置 缓存模式
        // 开启 DOM storage API 功能
        wv_my_process_inspection.getSettings().setDomStorageEnabled(true);
		// For example, a myInspectionFinishtype of 1 gives a URL ending in
		// "MyInspection?finishtype=1".
		loadWeb(wv_my_process_inspection, Constant.WEB_URL + "Platform/ProcessInspection/MyInspection?finishtype="+ BaseApplication.myInspectionFinishtype,"home");

	}

	@Override
	protected void updataUi(String eventName, int apiResult) {
		switch (eventName) {

		case "SHOWERRORPAGE":
			// Only this event changes the screen, and the panel is never hidden again in this
			// class.
			errorView.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_reload:
			// The new copy reads myInspectionFinishtype from the static field again, so the intent
			// carries no extras.
			Intent intent = new Intent();
			intent.setClass(MyProcessInspectionActivity.this, MyProcessInspectionActivity.class);
			startActivity(intent);
			AppManager.getAppManager().finishActivity();
			break;
		case R.id.iv_left:
			// Calls finish() directly rather than toBack() or AppManager.
			finish();
			break;
		}
	}
}
