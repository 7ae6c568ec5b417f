/*
 * Project photo list screen: it loads the Index page with the JavaScript interface named "home".
 * Its right-hand title button opens AddConcealedProjectActivity, and the error view appears when a
 * page load fails.
 */
package com.beldator.app.ui.activities.concealed;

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

public class ConcealedProjectActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_concealed_home;
    private RelativeLayout rl_common_title, errorView;
    private ImageView iv_left;
    private Button btn_right;
    private TextView tv_center, tv_reload;

    /**
     * Set on each onCreate to the newest instance.
     */
    public static ConcealedProjectActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_concealed_project);
        instance = this;
        intitView();
        // 页面加载
        loadWeb(wv_concealed_home, Constant.WEB_URL + "Platform/ConcealedProject/Index", "home");
    }

    @Override
    protected void updataUi(String flag, int dataLength) {
        // Only "SHOWERRORPAGE" has an effect here. Any other flag, including "SHOWWAIT", is
        // ignored.
        switch (flag) {


            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * This screen takes no data from the shared callback, so every tag and payload is dropped.
     */
    @Override
    protected void getData(int tag, Object data) {

    }

    /**
     * 获取控件
     */
    private void intitView() {
        wv_concealed_home = (WebView) findViewById(R.id.wv_concealed_home);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        btn_right = (Button) findViewById(R.id.btn_right);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("工程图片");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reload starts a fresh copy of this screen and then ends one through AppManager's
            // no-argument finishActivity, instead of calling finish() directly.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(this, ConcealedProjectActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();
                break;
            // The add screen is stacked on top while this one stays open underneath. Backing out
            // of the upload returns here, and the list is not reloaded.
            case R.id.btn_right:
                Intent intent1 = new Intent();
                intent1.setClass(this, AddConcealedProjectActivity.class);
                startActivity(intent1);
                break;
            default:
                break;
        }

    }
}
