/*
 * Shows the user's own transport list in a WebView, under a title bar with a back control and an
 * error panel for failed loads. onCreate binds the views through intitView and then loads
 * "Platform/Transport/MyList" with BaseApplication.tranSportMyID as the id parameter. updataUi
 * reveals the error panel on "SHOWERRORPAGE". onClick either replaces the screen with a fresh copy
 * or goes back through toBack().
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
 * app我的运输界面
 */
public class TransportMyActivity extends BaseActivity implements View.OnClickListener{

    //加载网页
    private WebView wv_transport_my;
    //加载错误
    private RelativeLayout errorView;
    //重新加载按钮
    private TextView tv_reload;
    //标题
    private RelativeLayout rl_common_title;
    /**
     * Title-bar image; onClick sends its taps to toBack().
     */
    private ImageView iv_left;
    private TextView tv_center;
    @Override
    protected void getData(int apiResult, Object data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transport_my);
        // intitView has to run first so that wv_transport_my is bound before loadWeb uses it. For
        // example, a tranSportMyID of 42 gives a URL ending in "MyList?id=42".
        intitView();
        loadWeb(wv_transport_my, Constant.WEB_URL + "Platform/Transport/MyList?id=" + BaseApplication.tranSportMyID,"home");
    }

    private void  intitView(){
        wv_transport_my=(WebView) findViewById(R.id.wv_transport_my);
        rl_common_title=(RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left=(ImageView) findViewById(R.id.iv_left);
        tv_center=(TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("我的运输");

        errorView=(RelativeLayout) findViewById(R.id.error_view);
        tv_reload=(TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        //c添加返回事件
        iv_left.setOnClickListener(this);
    }

    @Override
    protected void updataUi(String eventName, int apiResult) {
        switch (eventName) {

            // Any other event name falls through the switch and changes nothing, and this class
            // never hides the panel again.
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Reload opens a new instance and finishes this one.
            case R.id.tv_reload:
                // No extras are put on the intent because the new copy reads tranSportMyID from
                // the static field itself, so it reloads the same list.
                Intent intent = new Intent();
                intent.setClass(TransportMyActivity.this, TransportMyActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }
}
