/*
 * Shows the details of a request the user started ("发起详细") in a WebView under the shared title
 * bar. The page path comes from BaseApplication.getMyLeaveDetailsUrl() rather than from the
 * intent, so the caller must set it before starting this screen. The load runs at the end of
 * intitView, once the views exist. Errors, reload and back handling match ApproveActivity.
 */
package com.beldator.app.ui.activities.approve;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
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

public class MyLeaveDetailsActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private WebView wv_myleave_details;
    private RelativeLayout errorView;
    private TextView tv_reload;

    /**
     * Relative path of the page to show. It starts empty and is overwritten in intitView before
     * use.
     */
    private String Url = "";

    private String isPush = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myleave_details);
        intitView();
    }

    private void intitView() {
        wv_myleave_details = (WebView)findViewById(R.id.wv_myleave_details);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("发起详细");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        // The path is read once per instance. Changing it in BaseApplication afterwards affects
        // only a later instance, such as one started by the reload button.
        Url = BaseApplication.getMyLeaveDetailsUrl();
        // This must follow the findViewById calls above, because loadWeb receives
        // wv_myleave_details, which is null until it is looked up.
        loadWeb(wv_myleave_details, Constant.WEB_URL + Url,"home");
    }

    @Override
    protected void updataUi(String tag, int state) {
        switch (tag){
            // Any tag other than "SHOWERRORPAGE" is ignored and state is not read.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int dataType, Object data) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // The new instance reads the path from BaseApplication again, so it reloads the
                // same page as long as that value has not changed.
                Intent i = new Intent();
                i.setClass(this,MyLeaveDetailsActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press goes to toBack and returns true to consume it. Repeats from a held
        // key are passed to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
