/*
 * Shows the detail page for one contact in a WebView, under a title bar with a back arrow and a
 * hidden error panel. The contact is chosen by the static BaseApplication.contactsId, read once in
 * onCreate after intitView has bound the views. updataUi reveals the error panel on
 * "SHOWERRORPAGE". The reload link starts a fresh copy of this activity and then calls
 * AppManager's finishActivity(), and back calls toBack().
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
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class ContactsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_contacts_details;
    private ImageView iv_left;
    private RelativeLayout rl_common_title;
    private TextView tv_center;
    private TextView tv_reload;
    private RelativeLayout errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_contacts_details);
        intitView();
        // The id is appended as the last path segment, so it must be set before this screen
        // starts; with contactsId 42 the URL ends in "Platform/MailList/Detail/42".
        loadWeb(wv_contacts_details, Constant.WEB_URL + "Platform/MailList/Detail/" + BaseApplication.contactsId, "home");
    }

    /**
     * No result data is used here, so every call is ignored.
     */
    @Override
    protected void getData(int type, Object obj) {

    }

    @Override
    protected void updataUi(String UpType, int params) {
        switch (UpType) {
            case "SHOWERRORPAGE":
                // Only "SHOWERRORPAGE" has an effect, and every other UpType is ignored.
                errorView.setVisibility(View.VISIBLE);
        }
    }

    private void intitView() {
        wv_contacts_details = (WebView) findViewById(R.id.wv_contacts_details);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("通讯录详情");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                Intent intent = new Intent();
                // The new instance reads BaseApplication.contactsId again, so it shows whichever
                // contact is set at the moment reload is tapped.
                intent.setClass(ContactsDetailsActivity.this, ContactsDetailsActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
