/*
 * Shows the transport-management web page in a WebView under a title bar that has a back button.
 * onCreate binds the views through intitView, then builds the page URL from the shared base
 * address and the static BaseApplication.ManageTransportID and passes it to loadWeb from the base
 * class. updataUi shows the error view when asked to, and the reload button opens a fresh copy of
 * this screen.
 */
package com.beldator.app.ui.activities.transport;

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

public class ManageTransportActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_manage_transport;
    private RelativeLayout errorView, rl_common_title;
    private TextView tv_reload, tv_center;
    private ImageView iv_left;

    @Override
    protected void getData(int type, Object requestData) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_transport);
        intitView();
        // The id is read from static application state only when the screen is created. It must
        // therefore be set before this activity starts, and changing it later does not reload the
        // page.
        String url = Constant.WEB_URL + "Platform/Transport/ManageList?id=" + BaseApplication.ManageTransportID;
        loadWeb(wv_manage_transport, url, "home");
    }

    private void intitView() {
        wv_manage_transport = (WebView) findViewById(R.id.wv_manage_transport);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("运输管理");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String type, int state) {
        switch (type) {
            // Only the SHOWERRORPAGE type changes the view; any other type, and the state
            // argument, leave the screen as it is.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload://重新加载
                // Reload starts a new instance of this activity. This instance is not finished
                // here, so it stays below the new one on the back stack.
                Intent mintent = new Intent();
                mintent.setClass(this, ManageTransportActivity.class);
                this.startActivity(mintent);
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
