/*
 * Personal data page of the personal centre, loaded from its platform address under
 * Constant.WEB_URL.
 */
package com.beldator.app.ui.activities;

import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 个人中心的个人资料页面
 */
public class PersonalDataActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "个人资料";
    }

    @Override
    protected String getUrl() {
        return "Platform/PersonCenter/PersonalData";
    }
}
