/*
 * Login page that loads the platform login address relative to Constant.WEB_URL.
 */
package com.beldator.app.ui.activities;

import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 登录页面：页面通过 getUserInfo 保存账号，再 goActivity("ProjectSelect") 进入项目选择
 */
public class LoginActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "登录";
    }

    @Override
    protected String getUrl() {
        return "Platform/Login/Index";
    }
}
