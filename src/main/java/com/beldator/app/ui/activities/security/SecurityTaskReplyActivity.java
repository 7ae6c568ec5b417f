/*
 * Safety rectification reply page for the task number in BaseApplication.securityTaskReplyId, read
 * when the screen is created; the running instance goes into a static field once the base class
 * has started the load.
 */
package com.beldator.app.ui.activities.security;

import android.os.Bundle;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 安全整改回复，可选图/拍照上传
 */
public class SecurityTaskReplyActivity extends BaseWebActivity {

    public static SecurityTaskReplyActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected String getTitleText() {
        return "安全整改回复";
    }

    @Override
    protected String getUrl() {
        return "/Platform/SafetyInspect/Reply?TaskNo=" + BaseApplication.securityTaskReplyId;
    }
}
