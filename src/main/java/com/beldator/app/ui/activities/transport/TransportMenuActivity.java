/*
 * Shows a transport menu page inside a WebView, framed by a title bar, a back control and an error
 * panel. onCreate inflates the layout and binds the views through intitView. It then builds the
 * page URL from Constant.WEB_URL and the static BaseApplication.tranSportMenuID and passes it to
 * loadWeb. updataUi shows the error panel when it receives "SHOWERRORPAGE", and onClick handles
 * the reload and back taps.
 */
package com.beldator.app.ui.activities.transport;

import android.content.Intent;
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

/**
 * app菜单界面
 */
public class TransportMenuActivity extends BaseActivity implements View.OnClickListener{

    //加载网页
    private WebView wv_transport_menu;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image whose click is routed to toBack() through onClick.
     */
    private ImageView iv_left;
    private TextView tv_center;

    /**
     * Left empty because this screen's content comes from the WebView, so no API result is handled
     * here.
     */
    @Override
    protected void getData(int apiResult, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_menu);
        // Must run before loadWeb, because wv_transport_menu stays null until findViewById assigns
        // it. For example, with tranSportMenuID 3 the URL ends in
        // "Platform/Transport/Menu?type=3".
        intitView();
        loadWeb(wv_transport_menu, Constant.WEB_URL + "Platform/Transport/Menu?type=" + BaseApplication.tranSportMenuID,"home");
    }

    private void  intitView(){
        wv_transport_menu=(WebView) findViewById(R.id.wv_transport_menu);
        rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("运输菜单");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload=(TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        //c添加返回事件
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            // This is the only event name handled, and nothing in this class hides the panel again
            // once it is shown.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The intent carries no extras because the new instance reads the menu type again from
            // the static field, so it shows the same menu as long as that field is unchanged.
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(TransportMenuActivity.this, TransportMenuActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
