/*
 * Page for creating a safety inspection; the running instance is published in a static field after
 * the base class has started loading the page.
 */
package com.beldator.app.ui.activities.security;

import android.os.Bundle;

import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 新增安全检查，可选图/拍照上传
 */
public class AddSecurityTaskActivity extends BaseWebActivity {

    public static AddSecurityTaskActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected String getTitleText() {
        return "新增安全检查";
    }

    @Override
    protected String getUrl() {
        return "Platform/SafetyInspect/Create";
    }
}
