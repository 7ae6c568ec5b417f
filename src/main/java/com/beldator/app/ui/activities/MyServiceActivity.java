/*
 * Screen for editing the server IP and port kept through SPUtils. The saved values fill the two
 * fields, and saving restarts from SplashActivity so the new address is used from the start.
 */
package com.beldator.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.SPUtils;
import com.beldator.app.ui.activities.approve.SplashActivity;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 服务器设置：保存IP和端口后回到启动页重新检查连接；
 * 启动页连不上服务器时带 tag=1 打开
 */
public class MyServiceActivity extends BaseWebActivity {
    private EditText et_ip, et_port;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        et_ip = (EditText) findViewById(R.id.et_ip);
        et_port = (EditText) findViewById(R.id.et_port);
        // An empty default leaves the fields blank when nothing has been saved yet.
        et_ip.setText((String) SPUtils.get(this, Constant.COMMON_IP, ""));
        et_port.setText((String) SPUtils.get(this, Constant.COMMON_PORT, ""));
        Button btn_save = (Button) findViewById(R.id.btn_save);
        // Clicks come to this class's onClick, which handles the save button and passes every
        // other view to the base class.
        btn_save.setOnClickListener(this);
        // A tag of "1" shows the connection tip; any other value, or none, keeps it hidden.
        if ("1".equals(getIntent().getStringExtra("tag"))) {
            findViewById(R.id.tv_tip).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_service;
    }

    @Override
    protected String getTitleText() {
        return "服务器设置";
    }

    @Override
    protected String getUrl() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_save) {
            super.onClick(v);
            return;
        }
        String ip = et_ip.getText().toString().trim();
        String port = et_port.getText().toString().trim();
        // Both values are trimmed first, so input of only spaces counts as empty and nothing is
        // saved.
        if (ip.isEmpty() || port.isEmpty()) {
            Toast.makeText(this, "请输入IP和端口", Toast.LENGTH_SHORT).show();
            return;
        }
        SPUtils.put(this, Constant.COMMON_IP, ip);
        SPUtils.put(this, Constant.COMMON_PORT, port);
        startActivity(new Intent(this, SplashActivity.class));
        // Finishing here keeps this screen off the back stack once the new settings are saved.
        finish();
    }
}
