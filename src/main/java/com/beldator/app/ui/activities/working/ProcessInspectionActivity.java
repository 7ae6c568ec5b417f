/*
 * Process inspection index page; it closes on the "MyInspection" broadcast and previews no photos.
 */
package com.beldator.app.ui.activities.working;

/**
 * 流程验收首页
 */
public class ProcessInspectionActivity extends BaseInspectionActivity {

    @Override
    protected String getTitleText() {
        return "流程验收";
    }

    @Override
    protected String getUrl() {
        return "Platform/ProcessInspection/Index";
    }
}
