/*
 * Generic web page that takes its title and address from the static Constant.title and
 * Constant.url at creation, so both must be set before it is launched.
 */
package com.beldator.app.ui.activities;

import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 通用页面：地址和标题由 gotoActivity("currency", url, title) 存入 Constant.url / Constant.title
 */
public class CurrencyActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return Constant.title;
    }

    @Override
    protected String getUrl() {
        return Constant.url;
    }
}
