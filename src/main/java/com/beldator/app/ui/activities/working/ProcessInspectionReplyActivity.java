/*
 * Sets up BaseInspectionActivity for the inspection reply screen by supplying its title, its page
 * URL and its photo action. After the base class handles a photo upload result, it broadcasts
 * "InspectionRelyRefresh" when the upload reports success.
 */
package com.beldator.app.ui.activities.working;

import android.content.Intent;
import android.os.Bundle;

import com.beldator.app.logic.common.Constant;
import com.beldator.app.webconnet.JavaScriptInterface1;

/**
 * 流程验收回复：推送打开(isPush 为 "1")时加载推送的 url，否则加载 Constant.url；
 * 收到 "2" 广播时预览图片，上传成功后发 "InspectionRelyRefresh" 广播刷新历史结果
 */
public class ProcessInspectionReplyActivity extends BaseInspectionActivity {

    /**
     * Set in onCreate to the most recently created instance so other code can reach the screen;
     * this class never clears it.
     */
    public static ProcessInspectionReplyActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected String getTitleText() {
        return Constant.title;
    }

    @Override
    protected String getUrl() {
        // Only an isPush extra exactly equal to "1" selects the pushed url extra; a missing or
        // different value falls back to Constant.url.
        return "1".equals(getIntent().getStringExtra("isPush")) ? getIntent().getStringExtra("url") : Constant.url;
    }

    @Override
    protected String getPhotoAction() {
        return "2";
    }

    @Override
    protected void getData(int tag, Object data) {
        // The base handling runs first. The refresh broadcast goes out only for UPLOADPHOTO with
        // data equal to the int 1, and any other tag or value sends nothing.
        super.getData(tag, data);
        if (tag == JavaScriptInterface1.UPLOADPHOTO && data != null && (int) data == 1) {
            sendBroadcast(new Intent("InspectionRelyRefresh"));
        }
    }
}
