/*
 * Project selection page, loaded from its platform address relative to Constant.WEB_URL.
 */
package com.beldator.app.ui.activities;

import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 项目选择页面：选中后页面 goActivity("Home", projectId) 进入主页
 */
public class ProjectSelectActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "选择项目";
    }

    @Override
    protected String getUrl() {
        return "Platform/ProjectSelect/Index";
    }
}
