/*
 * Shows one scanned document's detail page in a WebView, chosen by the static
 * BaseApplication.DocumentID, and displays the file the page downloads. updataUi drives one
 * ProgressDialog as a horizontal percentage bar on "SHOWWAIT" and reveals the error panel on
 * "SHOWERRORPAGE". getData cancels that dialog when the download ends. A downloaded jpg, jpeg, png
 * or bmp is drawn into iv_image with Glide and the WebView is hidden; any other file is opened in
 * a TbsReaderView placed inside rl_tbsView. intitView must run before any callback, because it
 * creates both the reader view and the dialog that the other methods use without null checks.
 */
package com.beldator.app.ui.activities.document;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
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
import com.beldator.app.webconnet.JavaScriptInterface1;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.List;

public class DocumentScanDetailActivity extends BaseActivity implements View.OnClickListener, TbsReaderView.ReaderCallback {
    private WebView wv_document_home;
    private ImageView iv_left;
    private RelativeLayout rl_common_title;
    private TextView tv_center;
    private TextView tv_reload;
    private RelativeLayout errorView;
    private String fileUrl;
    private ImageView iv_image;
    private RelativeLayout rl_tbsView;
    private TbsReaderView mTbsReaderView;
    /**
     * Scratch directory under the external storage root, built once when the object is created and
     * passed to the reader as "tempPath".
     */
    private String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_document_scan_detail);
        intitView();
        // With DocumentID 7 the query ends in "Detail?DocumentID=7".
        loadWeb(wv_document_home, Constant.WEB_URL + "/Platform/DocumentScan/Detail?DocumentID=" + BaseApplication.DocumentID, "home");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void intitView() {
        iv_image = (ImageView) findViewById(R.id.iv_image);
        wv_document_home = (WebView) findViewById(R.id.wv_document_home);
        rl_common_title = (RelativeLayout) findViewById(R.id.rl_common_title);
        iv_left = (ImageView) findViewById(R.id.iv_left);
        tv_center = (TextView) findViewById(R.id.tv_center);
        rl_common_title.setVisibility(View.VISIBLE);
        iv_left.setVisibility(View.VISIBLE);
        tv_center.setVisibility(View.VISIBLE);
        tv_center.setText("公文明细");
        errorView = (RelativeLayout) findViewById(R.id.error_view);
        tv_reload = (TextView) findViewById(R.id.tv_reload);
        tv_reload.setOnClickListener(this);
        iv_left.setOnClickListener(this);
        rl_tbsView = (RelativeLayout) findViewById(R.id.rl_tbsView);
        //初始化
        mTbsReaderView = new TbsReaderView(this, this);
        rl_tbsView.addView(mTbsReaderView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The dialog is created once here and reused for every download, which is why updataUi and
        // getData call it without null checks.
        dialog = new ProgressDialog(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                Intent intent = new Intent();
                intent.setClass(DocumentScanDetailActivity.this, DocumentScanDetailActivity.class);
                startActivity(intent);
                AppManager.getAppManager().finishActivity();
                break;
            case R.id.iv_left:
                toBack();
                break;
        }
    }


    @Override
    protected void updataUi(String UpType, int params) {
        switch (UpType) {
            case "SHOWERRORPAGE":
                errorView.setVisibility(View.VISIBLE);
                break;
            case "SHOWWAIT":
                dialog.setTitle("提示信息");
                dialog.setMessage("正在下载,请稍候...");
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setMax(100);
                // params is read as a percentage of the max of 100; for example, a step with
                // params 37 shows the bar at 37 of 100.
                dialog.setProgress(params);
                dialog.show();
                dialog.setCancelable(false);
                break;
        }
    }


    @Override
    protected void getData(int type, Object obj) {
        if (obj != null) {
            switch (type) {
                // download failed
                case JavaScriptInterface1.FILENOTFOUND:
                    dialog.cancel();
                    Toast.makeText(this, "下载文件出错，请联系管理员", Toast.LENGTH_LONG).show();
                    break;
                // download finished
                case JavaScriptInterface1.DOWNLOADFILE:
                    // The dialog is cancelled before the file is shown, so the viewer is not
                    // covered by the progress bar.
                    dialog.cancel();
                    // The type is the file's extension in lower case, so "A.JPG" and "a.jpeg" are
                    // images too.
                    File file = (File) obj;
                    // getFileType returns "" for a path with no dot, and such a file falls through
                    // to the document reader.
                    String fileType = getFileType(file.getPath()).toLowerCase();
                    if (fileType.equals("jpg") || fileType.equals("jpeg") || fileType.equals("png") || fileType.equals("bmp")) {
                        // The WebView is hidden so that the image in iv_image is what the user
                        // sees; the reader view is left untouched on this path.
                        Glide.with(this).load(file).into(iv_image);
                        wv_document_home.setVisibility(View.GONE);
                    } else {
                        displayFile(file.getPath(), file.getName());
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The reader is stopped after the base class's own teardown, when the activity is being
        // destroyed.
        mTbsReaderView.onStop();
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {

    }

    private void displayFile(String path, String fileName) {

        // mkdir creates only the last directory level, and a failure is only logged, so opening
        // goes on even if the scratch directory is missing.
        File local = new File(tbsReaderTemp);
        if (!local.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            if (!local.mkdir())
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
        }
        Bundle bundle = new Bundle();
        Log.d("print", "filePath" + path);
        Log.d("print", "tempPath" + tbsReaderTemp);
        bundle.putString("filePath", path);
        bundle.putString("tempPath", tbsReaderTemp);
        // The extension is taken from the file name in its original case, unlike the lower-cased
        // check in getData. openFile runs only if preOpen accepts that type; otherwise nothing is
        // displayed and only the log shows the false result.
        boolean result = mTbsReaderView.preOpen(getFileType(fileName), false);
        Log.d("print", "查看文档---" + result);
        if (result) {
            mTbsReaderView.openFile(bundle);
        }
    }

    /**
     * Returns the text after the last dot, or "" for an empty name or a name with no dot. For
     * example, "report.final.PDF" gives "PDF", "README" gives "", and "archive." gives "".
     */
    private String getFileType(String fileName) {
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

    /**
     * Scans every installed package from getInstalledPackages(0) and compares names
     * case-insensitively, returning true at the first match and false if none matches. Each
     * package name it visits is logged along the way.
     */
    public boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            Log.i("isAvilible", "i=" + i + ", " + packageInfos.get(i).packageName);
            if (packageInfos.get(i).packageName.equalsIgnoreCase(packageName)) {
                return true;
            }
        }
        return false;
    }
}
