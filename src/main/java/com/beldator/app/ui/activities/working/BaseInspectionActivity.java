/*
 * Base for process inspection pages that listens for two broadcasts while alive: "MyInspection"
 * closes the page, and the action from getPhotoAction opens PicturePreviewActivity on
 * BaseApplication.photoPath.
 */
package com.beldator.app.ui.activities.working;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.ui.activities.PicturePreviewActivity;
import com.beldator.app.ui.activities.base.BaseWebActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 流程验收页面父类：收到 closeActivity 的 "MyInspection" 广播时关闭；
 * 收到 getPhotoPath 的图片广播(getPhotoAction)时用 PicturePreviewActivity 显示 BaseApplication.photoPath。
 */
public abstract class BaseInspectionActivity extends BaseWebActivity {

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action that reaches the receiver is treated as the photo broadcast,
            // because the photo action is the only other one registered.
            if ("MyInspection".equals(intent.getAction())) {
                finish();
            } else {
                //查看图片
                ArrayList<String> list = new ArrayList<String>();
                // A one-item list opened at index 0, so the preview title reads "1/1".
                list.add(BaseApplication.photoPath);
                Intent preview = new Intent(BaseInspectionActivity.this, PicturePreviewActivity.class);
                preview.putExtra("image_data", (Serializable) list);
                preview.putExtra("index", 0);
                startActivity(preview);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("MyInspection");
        // getPhotoAction is called during the base onCreate, so a subclass must not depend on
        // state set in its own onCreate when answering it.
        if (getPhotoAction() != null) {
            myIntentFilter.addAction(getPhotoAction());
        }
        // 注册广播
        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    /** 要预览图片的 getPhotoPath 广播："1"(CREATE) 或 "2"(REPLY)，null 则不预览 */
    protected String getPhotoAction() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Must pair with the registration in onCreate; the receiver is an instance field, so the
        // same object is removed.
        super.onDestroy();
        // 注销广播
        unregisterReceiver(mBroadcastReceiver);
    }
}
