/*
 * Quality inspection detail page whose address is built by
 * BaseApplication.getQualityTaskDetailsUrl at creation time.
 */
package com.beldator.app.ui.activities.quality;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 质量检查详情
 */
public class QualityTaskDetailsActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "质量检查详情";
    }

    @Override
    protected String getUrl() {
        return BaseApplication.getQualityTaskDetailsUrl();
    }
}
