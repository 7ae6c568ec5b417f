/*
 * Page for adding a process inspection, built from the inspection and procedure ids in
 * BaseApplication at creation. It previews photos on the "1" broadcast and publishes itself in a
 * static field.
 */
package com.beldator.app.ui.activities.working;

import android.os.Bundle;

import com.beldator.app.logic.common.BaseApplication;

/**
 * 新增流程验收，可选图/拍照上传，收到 "1" 广播时预览图片
 */
public class ProcessInspectionCreateActivity extends BaseInspectionActivity {

    public static ProcessInspectionCreateActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected String getTitleText() {
        return "新增验收";
    }

    @Override
    protected String getUrl() {
        return "/Platform/ProcessInspection/CreateInspection?processInspectionID=" + BaseApplication.processInspectionID
                + "&ProcedureID=" + BaseApplication.ProcedureID;
    }

    @Override
    protected String getPhotoAction() {
        // Read by the base onCreate before instance is set, so it must not depend on this object's
        // own setup.
        return "1";
    }
}
