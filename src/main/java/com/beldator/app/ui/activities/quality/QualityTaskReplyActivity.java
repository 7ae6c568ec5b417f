/*
 * Quality rectification reply page whose address comes from BaseApplication.getQualityTaskReplyUrl
 * at creation; the running instance is published in a static field after the base class has begun
 * loading.
 */
package com.beldator.app.ui.activities.quality;

import android.os.Bundle;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 质量整改回复，可选图/拍照上传
 */
public class QualityTaskReplyActivity extends BaseWebActivity {

    public static QualityTaskReplyActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected String getTitleText() {
        return "质量整改回复";
    }

    @Override
    protected String getUrl() {
        return BaseApplication.getQualityTaskReplyUrl();
    }
}
