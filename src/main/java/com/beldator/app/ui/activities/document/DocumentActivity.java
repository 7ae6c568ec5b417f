/*
 * Shows the document list page in a WebView, filtered by the static BaseApplication.documentType,
 * and handles the file downloads reported back to it. Download progress arrives in updataUi as
 * "SHOWWAIT", which opens a single progress dialog, and the outcome arrives in getData as
 * JavaScriptInterface1.FILENOTFOUND or DOWNLOADFILE. The dialog field is the state shared between
 * those two methods: updataUi creates it and getData cancels it. On success the file is handed to
 * OpenFileUtils to build an intent for an external viewer. The error panel and reload link work by
 * recreating the activity.
 */
package com.beldator.app.ui.activities.document;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.logic.utils.OpenFileUtils;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.File;

public class DocumentActivity extends BaseActivity implements View.OnClickListener {
    private WebView wv_document_home;
    private ImageView iv_left;
    private RelativeLayout rl_common_title;
    private TextView tv_center;
    private TextView tv_reload;
    private RelativeLayout errorView;
    private CustomProgressDialog dialog;
    private String fileUrl;

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_document);
        intitView();
        // The type goes in the query string, so with documentType 2 the URL ends in
        // "Platform/DocumentScan/Index?type=2".
        loadWeb(wv_document_home, Constant.WEB_URL + "Platform/DocumentScan/Index" + "?type=" + BaseApplication.documentType, "home");

    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void intitView() {
        wv_document_home = (WebView) findViewById(R.id.wv_document_home);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("公文");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(DocumentActivity.this, DocumentActivity.class);
                startActivity(intent);
                // The new instance rebuilds the URL from BaseApplication.documentType, which may
                // have changed since this one started.
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }

    @JavascriptInterface
    public void IsUpdataVersion() {
    }


    /**
     * "SHOWWAIT" (sent on every download progress step) opens one progress dialog and keeps it in
     * the dialog field until getData closes it.
     */
    @Override
    protected void updataUi(String UpType, int params) {
        switch (UpType) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
            case "SHOWWAIT":
                // Repeated progress steps reuse the dialog that is already showing instead of
                // stacking new ones; once getData cancels it, isShowing() is false and the next
                // download creates a fresh dialog.
                if (dialog != null && dialog.isShowing()) {
                    break;
                }
                dialog = new CustomProgressDialog(this, "正在加载中", R.drawable.frame);
                dialog.show();
                // Because the dialog is not cancelable, the back key cannot dismiss it, so it
                // closes only when getData cancels it.
                dialog.setCancelable(false);
                break;
        }
    }


    @Override
    protected void getData(int type, Object obj) {
        // With a null obj neither case runs, so the progress dialog is not closed here.
        if (obj != null) {
            switch (type) {
                // download failed
                case JavaScriptInterface1.FILENOTFOUND:
                    // The dialog is null if a result arrives before any "SHOWWAIT" step has
                    // created it.
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    Toast.makeText(this, "下载文件出错，请联系管理员", Toast.LENGTH_SHORT).show();
                    break;
                // download finished
                case JavaScriptInterface1.DOWNLOADFILE:
                    if (dialog != null) {
                        dialog.cancel();
                    }
                    // The DOWNLOADFILE result must be a File, or this cast throws a
                    // ClassCastException.
                    File file = (File) obj;
                    OpenFileUtils openFileUtils = new OpenFileUtils();
                    Intent intentForOpenFile = openFileUtils.openFile(file, getApplicationContext());
                    // startActivity throws ActivityNotFoundException when no installed app can
                    // handle the intent; the catch turns that into a toast instead of a crash.
                    try {
                        startActivity(intentForOpenFile);
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), "未找到文件打开方式", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }
}
