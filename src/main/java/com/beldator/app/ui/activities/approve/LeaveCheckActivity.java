/*
 * Shows the list of requests waiting for the user's review ("待我审核") in a WebView under the shared
 * title bar. The list loads in onCreate and is fetched again in onRestart, so coming back to this
 * screen shows it fresh. Error handling, reload-by-relaunch and back handling match
 * ApproveActivity.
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
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class LeaveCheckActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private WebView wv_approve_leavecheck;
    private RelativeLayout errorView;
    private TextView tv_reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leave_check);
        intitView();
        // The first load goes through the inherited loadWeb with the "home" tag. Later refreshes
        // in onRestart do not use it.
        loadWeb(wv_approve_leavecheck, Constant.WEB_URL + "Platform/Approve/LeaveCheck","home");
    }

    /**
     * onRestart runs when the stopped activity comes back to the front, for example after a screen
     * opened from this list is closed. The list is then requested again so it reflects changes
     * made in the meantime.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // This calls loadUrl on the WebView directly rather than loadWeb, so only the page itself
        // is requested again. It must use the same path as onCreate, or the refresh would show a
        // different page.
        wv_approve_leavecheck.loadUrl(Constant.WEB_URL + "Platform/Approve/LeaveCheck");
    }

    private void intitView() {
        wv_approve_leavecheck = (WebView)findViewById(R.id.wv_approve_leavecheck);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("待我审核");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String tag, int state) {
        switch (tag){
            // Any other tag is ignored. The error view, once visible, is not hidden by onRestart's
            // reload.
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
                // Relaunching rebuilds the screen from onCreate, which is the only way the error
                // view is cleared.
                Intent i = new Intent();
                i.setClass(this,LeaveCheckActivity.class);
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
        // Only the first back press goes to toBack and is consumed. Held-key repeats fall through
        // to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
