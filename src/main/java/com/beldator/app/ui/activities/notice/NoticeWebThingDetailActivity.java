/*
 * Shows one chronicle item's detail page in a WebView and displays files downloaded from it,
 * either as an image or in a Tencent TBS reader view. The page address carries
 * BaseApplication.noticeWebThingID as its id parameter. updataUi drives a horizontal progress
 * dialog for SHOWWAIT and shows the error layer for SHOWERRORPAGE. getData receives the download
 * result by JavaScriptInterface1 code, closes the dialog, and either loads an image through Glide
 * or passes the path to displayFile. The TBS view is built in intitView and stopped in onDestroy.
 */
package com.beldator.app.ui.activities.notice;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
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
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.webconnet.JavaScriptInterface1;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 *通告大事记详情
 */
public class NoticeWebThingDetailActivity extends BaseActivity implements View.OnClickListener, TbsReaderView.ReaderCallback {

    private WebView wv_notice_webthing_detail;
    private ImageView iv_image;
    private RelativeLayout errorView;//页面加载失败图层
    private RelativeLayout rl_common_title;
    private ImageView iv_left;
    private TextView tv_center, tv_reload;
    private CustomProgressDialog dialog1;

    //等待提示框
    private ProgressDialog dialog;

    //腾讯TBS
    private RelativeLayout rl_tbsView;
    /**
     * Built once in intitView to fill rl_tbsView; displayFile opens documents in it and onDestroy
     * stops it.
     */
    private TbsReaderView mTbsReaderView;
    /**
     * Directory on external storage given to the TBS reader as its temp path; displayFile creates
     * it when it is absent.
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notice_webthing_detail);
        // intitView must run before loadWeb so the WebView is bound. The item id is read from a
        // static field, so the value it holds at creation time picks the page.
        intitView();

        //调用通用加载网页
        loadWeb(wv_notice_webthing_detail, Constant.WEB_URL + "Platform/Notice/WebThingDetail?id=" + BaseApplication.noticeWebThingID, "home");
    }

    private void intitView() {
        iv_image = findViewById(R.id.iv_image);
        wv_notice_webthing_detail = findViewById(R.id.wv_notice_webthing_detail);

        rl_common_title = findViewById(R.id.rl_common_title);
        iv_left = findViewById(R.id.iv_left);
        tv_center = findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("大事记详情");

        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);

        rl_tbsView = findViewById(R.id.rl_tbsView);
        // The activity serves as both the context and the ReaderCallback; onCallBackAction ignores
        // every callback.
        mTbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        // A single ProgressDialog is reused by every SHOWWAIT update and cancelled in getData once
        // the download succeeds or fails.
        dialog = new ProgressDialog(this);
    }

    @Override
    protected void getData(int what, Object data) {
        // Null data returns early, so in that case the dialog is not cancelled and no message
        // appears.
        if (data == null) {
            return;
        }

        switch (what) {
            // Data is cast to File, so this code must always carry a File; FILENOTFOUND only needs
            // non-null data.
            case JavaScriptInterface1.DOWNLOADFILE:  //返回下载文件的File对象
                dialog.cancel();
                File file = (File) data;
                // The extension in lower case, e.g. "/d/a.PNG" gives "png" and "b.jpeg" gives "jpeg".
                String suffix = getFileType(file.getPath()).toLowerCase();//得到后缀名

                // Only jpg, jpeg, png and bmp count as images: the image fills iv_image and the
                // WebView is hidden. Any other suffix, including the empty one from a name without
                // a dot, goes to the TBS reader.
                if (suffix.equals("jpg") || suffix.equals("jpeg") || suffix.equals("png") || suffix.equals("bmp")) {//如果文件是图片文件，则显示图片
                    Glide.with(this).load(file).into(iv_image);
                    wv_notice_webthing_detail.setVisibility(View.GONE);
                } else {
                    displayFile(file.getPath(), file.getName());//传文件的存放路径和文件名
                }
                break;
            case JavaScriptInterface1.FILENOTFOUND:  //返回下载文件错误信息
                dialog.cancel();
                Toast.makeText(this, "下载文件出错，请联系管理员", Toast.LENGTH_LONG).show();
                break;
        }
    }

    @Override
    protected void updataUi(String type, int index) {
        switch (type) {
            case "SHOWWAIT": {//显示下载进度框
                // Every call reconfigures the same dialog and sets its progress to index on a 0 to
                // 100 scale, so index 40 shows 40 of 100. Making it non-cancelable leaves getData
                // as the one place that closes it.
                Log.e("SHOWWAIT", "" + index);
                dialog.setTitle("提示信息");
                dialog.setMessage("正在下载,请稍候...");
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(100);
                dialog.setProgress(index);
                dialog.show();
                dialog.setCancelable(false);
            }
            break;
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    //腾讯TbsReaderView APP销毁
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The TBS reader view made in intitView is stopped after the base class's teardown.
        mTbsReaderView.onStop();
    }

    //显示已下载的文件
    private void displayFile(String path, String fileName) {   //文件路径，文件名
        // The temp directory is created on first use; a failed mkdir is only logged and the open
        // still goes ahead. mkdir creates just the last path element, so a missing parent also
        // makes it fail.
        File fileTemp = new File(tbsReaderTemp);
        if (!fileTemp.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            boolean mkdir = fileTemp.mkdir();
            if (!mkdir) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }

        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + path);
        Log.d("print", "tempPath" + tbsReaderTemp);
        bundle.putString("filePath", path);
        bundle.putString("tempPath", tbsReaderTemp);
        // preOpen is given the extension of the bare file name, and openFile runs only when it
        // returns true; otherwise nothing is shown beyond the log line.
        boolean result = mTbsReaderView.preOpen(getFileType(fileName), false);
        Log.d("print", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    //获取要打开文件的后缀名
    private String getFileType(String fileName) {
        // Returns the text after the last dot, or "" for a null or empty name or one with no dot.
        // For example, "a.b.docx" gives "docx", "readme" gives "" and "name." gives "". Case is
        // kept, so getData lowers it itself.
        String str = "";

        if (TextUtils.isEmpty(fileName)) {
            Log.d("print", "paramString---->null");
            return str;
        }
        Log.d("print", "paramString:" + fileName);
        int i = fileName.lastIndexOf('.');
        if (i <= -1) {
            Log.d("print", "i <= -1");
            return str;
        }
        str = fileName.substring(i + 1);
        Log.d("print", "paramString.substring(i + 1)------>" + str);
        return str;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload: {
                // Reload starts a new instance of this activity, which rebuilds its URL from
                // BaseApplication.noticeWebThingID, then calls AppManager's finishActivity.
                Intent i = new Intent();
                i.setClass(this, NoticeWebThingDetailActivity.class);
                startActivity(i);
                AppManager.getAppManager().finishActivity();
            }
            break;
            case R.id.iv_left: {
                toBack();
            }
            break;
        }
    }
}
