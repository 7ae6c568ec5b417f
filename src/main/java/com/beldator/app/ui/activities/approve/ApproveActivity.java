/*
 * Shows the approval home page in a WebView under the shared title bar, which has a back arrow.
 * The page URL is built from Constant.WEB_URL and the selected project id. An "SHOWERRORPAGE" tag
 * arriving through updataUi reveals the error view, and its reload button relaunches this
 * activity. Both the back arrow and the back key go to toBack.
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

public class ApproveActivity extends BaseActivity implements View.OnClickListener{

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private WebView wv_approve;
    private RelativeLayout errorView;
    private TextView tv_reload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approve);
        intitView();
        // The project id is read from BaseApplication only here. A later change of selection shows
        // only in a new instance, such as the one the reload button starts.
        loadWeb(wv_approve, Constant.WEB_URL + "Platform/Approve/Index?type="+ BaseApplication.selectProjectId,"home");
    }

    private void intitView() {
        wv_approve = (WebView)findViewById(R.id.wv_approve);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("审批");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload:
                // Reload starts a fresh instance of this activity instead of reloading the
                // WebView, so the page and the error view start over from onCreate.
                Intent i = new Intent();
                i.setClass(this,ApproveActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    @Override
    protected void updataUi(String tag, int state) {
        switch (tag){
            // Only the "SHOWERRORPAGE" tag is handled and state is not read. Any other tag is
            // ignored.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int dataType, Object data) {

    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is sent to toBack, and returning true consumes it so the
        // default back handling does not run. Repeats from a held key, with a count above 0, go to
        // the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0){
            toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
