/*
 * Shows the change-password web page in a WebView under a common title bar. It is the only screen
 * here whose updataUi does anything: the "SHOWERRORPAGE" command makes the error view visible. The
 * error view's reload button then relaunches the screen so the page loads from scratch. The back
 * arrow goes through BaseActivity.toBack.
 */
package com.beldator.app.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {

    private WebView wv_update_password;

    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center;
    private RelativeLayout errorView;
    private TextView tv_reload;//重新加载

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        intitView();
        // The path is added to Constant.WEB_URL as written, so the resulting address depends on
        // how WEB_URL ends.
        loadWeb(wv_update_password, Constant.WEB_URL + "Platform/PersonCenter/ChnangePwd", "home");
    }

    @Override
    protected void updataUi(String cmd,int resultFlag){
        // Only "SHOWERRORPAGE" is handled; any other command string, and resultFlag, are ignored.
        switch (cmd){
            case "SHOWERRORPAGE":
                // The error view stays visible until the screen is recreated; nothing in this
                // class hides it again.
                errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void getData(int type, Object obj){

    }

    private void intitView(){
        wv_update_password = (WebView)findViewById(R.id.wv_update_password);

        rl_common_title = (RelativeLayout)findViewById(R.id.rl_common_title);
        iv_left = (ImageView)findViewById(R.id.iv_left);
        tv_center = (TextView)findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("修改密码");
        // Must be bound before updataUi can receive "SHOWERRORPAGE", because that case
        // dereferences it.
        errorView = (RelativeLayout)findViewById(R.id.error_view);
        tv_reload = (TextView)findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reload://重新加载
                // A new instance starts with the error view in its layout default state and loads
                // the page again in onCreate; AppManager.finishActivity is then called.
                Intent intent = new Intent();
                intent.setClass(UpdatePasswordActivity.this, UpdatePasswordActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;

            case R.id.iv_left://返回
                toBack();
                break;
        }
    }
}
