/*
 * Quality history page for the record whose id is in BaseApplication.qualityHistoryID when the
 * screen is created.
 */
package com.beldator.app.ui.activities.quality;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 质量历史信息
 */
public class QualityHistoryActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "质量历史";
    }

    @Override
    protected String getUrl() {
        return "/Platform/QualityInspect/QualityHistory?id=" + BaseApplication.qualityHistoryID;
    }
}
