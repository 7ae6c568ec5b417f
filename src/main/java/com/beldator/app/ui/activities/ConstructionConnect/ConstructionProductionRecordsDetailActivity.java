/*
 * Shows the production detail web page for the delivery ID held in BaseApplication.BhzDeliveryID.
 * While this screen is alive, it listens for the "web_detail" broadcast and reloads the page on
 * each one, reading the ID again. ConstructionProductionRecordsDetailExtActivity sends that
 * broadcast. The receiver is registered in onCreate and unregistered in onDestroy, so it exists
 * only for the lifetime of the activity.
 */
package com.beldator.app.ui.activities.ConstructionConnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

//生产明细页面
public class ConstructionProductionRecordsDetailActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_construction_production_records_detail;

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    /**
     * Matches only the "web_detail" action.
     */
    IntentFilter iFilter;
    /**
     * Held in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    BroadcastReceiver bReceiver;

    /**
     * Only calls super; no reload is triggered on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_construction_production_records_detail);

        iFilter = new IntentFilter();
        iFilter.addAction("web_detail");
        bReceiver = new Receiver();
        // The receiver is registered without a Handler, so onReceive runs on the main thread and
        // cannot run before onCreate returns and the WebView has been bound.
        registerReceiver(bReceiver, iFilter);


        intitView();
        // The ID is read here and again in each broadcast reload, so a value changed elsewhere in
        // the meantime is picked up on the next reload.
        loadWeb(wv_construction_production_records_detail, Constant.WEB_URL + "/Platform/ConstructionMixingStation/ProductionRecordsDetail?id="  +BaseApplication.BhzDeliveryID, "home");
    }



    /**
     * 内部类，接受广播
     */
    public class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            intent.getExtras();
            // The action is checked again even though the filter admits only "web_detail".
            if (intent.getAction().equals("web_detail") ){

                loadWeb(wv_construction_production_records_detail, Constant.WEB_URL + "/Platform/ConstructionMixingStation/ProductionRecordsDetail?id="  +BaseApplication.BhzDeliveryID, "home");

            }

        }

    }

    private void intitView() {
        wv_construction_production_records_detail = (WebView) findViewById(R.id.wv_construction_production_records_detail);

        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("生产明细");
        // Bound here, but nothing in this class changes its visibility.
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload://重新加载
                // A relaunched instance registers its own receiver in onCreate, and each instance
                // unregisters its own in onDestroy.
                Intent intent = new Intent();
                intent.setClass(ConstructionProductionRecordsDetailActivity.this, ConstructionProductionRecordsDetailActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left://返回
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the registerReceiver call in onCreate; the receiver would stay registered
        // after the screen is gone if this were left out.
        unregisterReceiver(bReceiver);
    }

    /**
     * Empty, so these BaseActivity hooks have no effect here.
     */
    @Override
    protected void updataUi(String cmd, int resultFlag) {

    }

    @Override
    protected void getData(int type, Object obj) {

    }
}
