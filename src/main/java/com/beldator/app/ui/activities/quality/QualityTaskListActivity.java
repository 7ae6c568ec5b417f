/*
 * Quality inspection list page; the list type is read from BaseApplication.qualityTaskListType
 * when the screen is created and sent as the type query parameter.
 */
package com.beldator.app.ui.activities.quality;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 质量检查列表，类型取 BaseApplication.qualityTaskListType
 */
public class QualityTaskListActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "质量检查列表";
    }

    @Override
    protected String getUrl() {
        return "Platform/QualityInspect/List?type=" + BaseApplication.qualityTaskListType;
    }
}
