/*
 * Shows the contacts page of the web backend in a WebView, under a title bar with a back arrow and
 * a hidden error panel. onCreate binds the views in intitView and then passes the WebView and page
 * URL to the base class's loadWeb. updataUi reveals the error panel on "SHOWERRORPAGE". The
 * panel's reload link starts a new copy of this activity, whose onCreate loads the page again, and
 * then calls AppManager's finishActivity().
 */
package com.beldator.app.ui.activities.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class ContactsActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_contacts_home;
    private ImageView iv_left;
    private RelativeLayout rl_common_title;
    private TextView tv_center;
    private TextView tv_reload;
    private RelativeLayout errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contacts);
        // intitView must run first because it assigns wv_contacts_home, which would still be null
        // if loadWeb ran before it.
        intitView();
        loadWeb(wv_contacts_home, Constant.WEB_URL + "Platform/MailList/Index", "home");
    }

    /**
     * This screen uses no result data, so every type and object is ignored.
     */
    @Override
    protected void getData(int type, Object obj) {

    }

    @Override
    protected void updataUi(String UpType, int params) {
        switch (UpType) {
            case "SHOWERRORPAGE":
                // Any other UpType leaves the screen unchanged.
                errorView.setVisibility(View.VISIBLE);
        }
    }

    private void intitView() {
        wv_contacts_home = (WebView) findViewById(R.id.wv_contacts_home);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("通讯录");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                // Reloading recreates the whole activity rather than reloading the WebView, so the
                // page URL is built again in the new onCreate.
                Intent intent = new Intent();
                intent.setClass(ContactsActivity.this, ContactsActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }

}
