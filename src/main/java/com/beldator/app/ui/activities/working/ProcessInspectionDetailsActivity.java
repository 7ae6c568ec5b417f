/*
 * Shows the inspection step details screen by giving BaseInspectionActivity a fixed title text and
 * the inspection step URL read from BaseApplication.
 */
package com.beldator.app.ui.activities.working;

import com.beldator.app.logic.common.BaseApplication;

/**
 * 流程验收步骤详情
 */
public class ProcessInspectionDetailsActivity extends BaseInspectionActivity {

    @Override
    protected String getTitleText() {
        return "验收详情";
    }

    @Override
    protected String getUrl() {
        return BaseApplication.getInspectionStepUrl();
    }
}
