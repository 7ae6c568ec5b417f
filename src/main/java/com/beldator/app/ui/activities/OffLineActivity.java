/*
 * Offline screen that shows its error view at once, with a reload action that sends the user back
 * to SplashActivity.
 */
package com.beldator.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.ui.activities.approve.SplashActivity;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 离线页面：无网络或启动页加载出错时进入，重新加载回到启动页重新检查连接
 */
public class OffLineActivity extends BaseWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_error)).setText("无法连接到平台，请检查网络后重新加载");
        // Shown right away because getUrl returns null, so no page load exists that could reveal
        // the error view.
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected String getTitleText() {
        return "网络异常";
    }

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Replaces the base reload, which would only relaunch this same class; other clicks keep
        // the base behaviour.
        if (v.getId() == R.id.tv_reload) {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        } else {
            super.onClick(v);
        }
    }
}
