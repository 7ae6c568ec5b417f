/*
 * Quality management index page whose right-hand title button opens the new quality inspection
 * screen through the base class.
 */
package com.beldator.app.ui.activities.quality;

import com.beldator.app.ui.activities.base.BaseWebActivity;

/**
 * 质量管理首页，右上按钮新增质量检查
 */
public class QualityActivity extends BaseWebActivity {

    @Override
    protected String getTitleText() {
        return "质量管理";
    }

    @Override
    protected String getUrl() {
        return "Platform/QualityInspect/Index";
    }

    @Override
    protected Class<?> getRightClass() {
        return AddQualityTaskActivity.class;
    }
}
