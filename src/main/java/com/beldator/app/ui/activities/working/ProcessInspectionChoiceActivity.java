/*
 * Inspection result page for the inspection id and index held in BaseApplication when it is
 * created; it previews no photos and closes on "MyInspection".
 */
package com.beldator.app.ui.activities.working;

import com.beldator.app.logic.common.BaseApplication;

/**
 * 流程验收结果
 */
public class ProcessInspectionChoiceActivity extends BaseInspectionActivity {

    @Override
    protected String getTitleText() {
        return "验收结果";
    }

    @Override
    protected String getUrl() {
        return "/Platform/ProcessInspection/InspectionResult?processInspectionID=" + BaseApplication.processInspectionID
                + "&index=" + BaseApplication.index;
    }
}
