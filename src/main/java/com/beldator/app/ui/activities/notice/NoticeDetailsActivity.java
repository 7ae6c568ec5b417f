/*
 * Shows one notice's web page and, when the page triggers a download, displays the file in place:
 * images go to an ImageView through Glide and other types go to a Tencent TBS reader view.
 * onCreate calls only intitView, which binds the views, starts loadWeb with the path from
 * BaseApplication, attaches a TbsReaderView and creates the ProgressDialog; every later callback
 * relies on it having run. Download progress arrives as updataUi("SHOWWAIT", percent), and the
 * result arrives through getData, which closes the dialog and picks the viewer by file extension.
 */
package com.beldator.app.ui.activities.notice;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.ExampleUtil;
import com.beldator.app.webconnet.JavaScriptInterface1;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.List;

/**
 * 公告详情
 */
public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener, TbsReaderView.ReaderCallback {

    /**
     * Replaced in intitView by the "isPush" intent extra; getStringExtra gives null when that
     * extra is absent.
     */
    private String isPush = ""; //是否是极光推送
    /**
     * Server-relative path of the notice page, appended to Constant.WEB_URL in intitView.
     */
    private String Url = "";
    private WebView wv_notice_details;
    private RelativeLayout errorView;
    private RelativeLayout rl_common_title; //标签栏
    private ImageView iv_left;
    private TextView tv_center;
    private TextView tv_reload; //重新加载
    private TbsReaderView mTbsReaderView; //显示文件区域
    private RelativeLayout rl_tbsView;
    private ProgressDialog dialog;
    private ImageView iv_image; //显示图片

    /**
     * Scratch directory handed to TBS as tempPath, computed from external storage when the
     * activity object is built.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notice_details);
        intitView();
    }

    @Override
    protected void updataUi(String message, int b) {
        // A message other than these two does nothing.
        switch (message) {
            case "SHOWWAIT":
                // 正在加载中,有弹出对话框效果
                dialog.setTitle("提示信息");
                dialog.setMessage("正在下载,请稍候...");
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(100);
                dialog.setProgress(b);
                dialog.show();
                dialog.setCancelable(false);
                break;
            case "SHOWERRORPAGE":
                // 显示出错界面
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void getData(int requestCode, Object obj) {
        // A null obj, for any request code, returns without touching the dialog.
        if (obj != null) {
            switch (requestCode) {
                // DOWNLOADFILE carries the downloaded File; FILENOTFOUND reports a download failure.
                case JavaScriptInterface1.DOWNLOADFILE:
                    dialog.cancel();
                    File file = (File) obj;

                    //判断如果是图片
                    // The type is the extension in lower case, so "a.JPG" and "a.jpeg" go to Glide.
                    String fileType = getFileType(file.getPath()).toLowerCase();
                    // For example, "notice.PNG" gives "png" and is shown in iv_image with the
                    // WebView hidden, while "plan.pdf" gives "pdf" and goes to the TBS reader.
                    if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("bmp")) {
                        Glide.with(this).load(file).into(iv_image);
                        wv_notice_details.setVisibility(View.GONE);
                    } else {
                        // tbs显示文件
                        displayFile(file.getPath(), file.getName());
                    }

                    break;
                case JavaScriptInterface1.FILENOTFOUND:
                    dialog.cancel();
                    Toast.makeText(NoticeDetailsActivity.this, "下载文件出错，请联系管理员", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader was created in intitView, so this relies on intitView having run during
        // onCreate.
        mTbsReaderView.onStop();
    }

    private void displayFile(String path, String name) {
        // mkdir creates only the last path segment. A failure is just logged and the open still
        // goes ahead.
        File fileTemp = new File(tbsReaderTemp);
        if (!fileTemp.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            if (!fileTemp.mkdir())
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
        }
        Bundle bundle = new Bundle();
        // filePath: 需要查看的文件路径
        Log.d("print", "filePath" + path);
        Log.d("print", "tempPath" + tbsReaderTemp);
        bundle.putString("filePath", path);
        // tempPath: 供解析的临时文件存储路径
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen gets the extension as returned, not lower-cased. openFile runs only when preOpen
        // reports that the type can be shown; otherwise nothing is displayed beyond the log line.
        boolean result = mTbsReaderView.preOpen(getFileType(name), false);
        Log.d("print", "查看文档---" + result);
        if (result)
            mTbsReaderView.openFile(bundle);
    }

    /**
     * Returns the text after the last dot in its original case: "a.b.DOCX" gives "DOCX", "file."
     * gives "", and a name with no dot, or a null or empty name, gives "".
     */
    private String getFileType(String name) {
        String str = "";
        if (TextUtils.isEmpty(name)) {
            Log.d("print", "paramString---->null");
            return str;
        } else {
            Log.d("print", "paramString:" + name);
            int i = name.lastIndexOf('.');
            if (i <= -1) {
                Log.d("print", "i <= -1");
                return str;
            } else {
                str = name.substring(i + 1);
                Log.d("print", "paramString.substring(i + 1)------>" + str);
                return str;
            }
        }
    }

    /**
     * Scans every installed package and returns true on the first name that equals packageName
     * ignoring case, logging each name it passes. Returns false if none match.
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            Log.i("isAvilible", "i=" + i + ", " + packageInfos.get(i).packageName);
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    private void intitView() {
        wv_notice_details = (WebView) findViewById(R.id.wv_notice_details);

        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);

        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);

        tv_center.setText("公告详情");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);

        isPush = getIntent().getStringExtra("isPush");
        Url = BaseApplication.getNoticeDetailsUrl();
        loadWeb(wv_notice_details, Constant.WEB_URL + Url, "home");

        rl_tbsView = (RelativeLayout) findViewById(R.id.rl_tbsView);
        // The reader view is built in code and added to fill rl_tbsView. This activity is its
        // ReaderCallback, and onCallBackAction ignores all events.
        mTbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        iv_image = (ImageView) findViewById(R.id.iv_image);
        // Created here, after loadWeb has been called, and shared by updataUi and getData.
        dialog = new ProgressDialog(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(NoticeDetailsActivity.this, NoticeDetailsActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                this.toBack();//回退
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event goes to toBack and is consumed. Repeats from holding the
        // key, and all other keys, fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            this.toBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCallBackAction(Integer arg0, Object arg1, Object arg2) {
    }

    /**
     * 接收设备推送
     */
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_TITLE = "title";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Reacts only to intents whose action equals MESSAGE_RECEIVED_ACTION and builds "message :
     * <text>\n". It adds "extras : <text>\n" only when ExampleUtil.isEmpty reports the extras
     * non-empty, so message "hi" with no extras gives "message : hi\n".
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                String messge = intent.getStringExtra(KEY_MESSAGE);
                String extras = intent.getStringExtra(KEY_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
                if (!ExampleUtil.isEmpty(extras)) {
                    showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
                }
            }
        }
    }
}
