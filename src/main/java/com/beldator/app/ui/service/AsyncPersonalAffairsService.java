/*
 * Runs file downloads, photo uploads and a loading-wait signal off the UI thread with AsyncTask,
 * and reports back through a UiCallBack. beforeHandle announces the start or progress, and
 * handleData receives one of the int codes below with a result. One ProgressDialog, built in the
 * constructor, is shown only while photos upload. downLoadFile2 instead hands the transfer to the
 * system DownloadManager, and downFile delegates to HttpDownloader without any callback.
 */
package com.beldator.app.ui.service;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.WebView;

import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.DownloadUtils;
import com.beldator.app.ui.utils.HttpDownloader;
import com.beldator.app.ui.utils.upLoadHD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.List;

public class AsyncPersonalAffairsService {
    /**
     * The four codes tell the callback's handleData which operation finished and what type its
     * data argument has.
     */
    public static final int LOADWAIT = 0x4111;

    public static final int DOWNLOADFILE = 0x4110;


    public static final int UPLOADPHOTO = 0x4112;

    public static final int FILENOTFOUND = 0x4113;

    public Context context;
    private ProgressDialog proDialog;
    public AsyncPersonalAffairsService(Context context){
        this.context=context;
        // The dialog is built once with the caller's context and reused by each upload, on a 0 to
        // 100 horizontal scale, with back-press cancel disabled.
        proDialog = new ProgressDialog(context);
        proDialog.setMax(100);
        proDialog.setCancelable(false);
        proDialog.setTitle("正在上传图片");
        proDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
    }
    /*****
     * 下载文件
     */
    public void downFile(String fileUri) {
        HttpDownloader httpDownloader = new HttpDownloader();
        // No progress or result reaches any callback from this path.
        httpDownloader.downloadFiles(fileUri, "ProjectDown/");

    }

    /**
     * @param fileUri    文件下载地址
     * @param uiCallBack 下载进度更新与下载结果
     */
    public void downLoadFile(String fileUri, UiCallBack uiCallBack) {
        //分线程下载文件
        asyncDownLoadFile(fileUri, uiCallBack);
    }
    public void downLoadFile2(String url,Context context){
        DownloadManager.Request request=new DownloadManager.Request(Uri.parse(url));
        // The file name is the text after the last "=", for example "x?name=a.pdf" gives "a.pdf";
        // with no "=", lastIndexOf returns -1, so the whole URL is used as the name.
        request.setDestinationInExternalPublicDir("ProjectDown/",url.substring(url.lastIndexOf("=")+1));
        //获取下载服务
        DownloadManager downloadManager=(DownloadManager)context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system service performs the transfer itself; the returned download id is not kept,
        // so this class cannot query or cancel it.
        downloadManager.enqueue(request);
    }

    /**
     * 网页等待显示
     *
     * @param loadWebView 需要加载的网页
     * @param url         网址
     * @param uiCallBack  UI线程回调
     */
    public void loadWait(WebView loadWebView, String url, UiCallBack uiCallBack) {
        // Calls beforeHandle("LOADWAIT", 0) at once, then handleData(LOADWAIT, null) after an
        // empty background step; loadWebView and url are not read.
        asyncLoadWait(loadWebView, url, uiCallBack);
    }

    /***
     * 选中图片上传
     *
     * @param imageFiles      需要上传的图片文件
     * @param uiCallBack      上传完成更新UI与获取结果的回调
     */
    public void uploadPhoto(List<File> imageFiles, UiCallBack uiCallBack) {
        asyncUploadPhoto(imageFiles, uiCallBack);
    }


    /**
     * 下载文件
     *
     * @param fileUri    文件的Uri
     * @param uiCallBack 回调
     */
    private void asyncDownLoadFile(final String fileUri, final UiCallBack uiCallBack) {
        new AsyncTask<Void, Integer, File>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected File doInBackground(Void... params) {
                //通过输出流将文件写到相应的路径
                String path = null;
                try {

                    // The text after the last "=" is decoded once to give fileUrl, which is the
                    // address opened. It is decoded a second time for the local name, for example
                    // "a%252Fb.pdf" gives "a%2Fb.pdf", then "a/b.pdf", then the name "b.pdf".
                    int nameStart = fileUri.lastIndexOf("=") + 1;
                    path = URLDecoder.decode(fileUri.substring(nameStart),"utf-8");
                    String fileUrl = path;
                    path = URLDecoder.decode(path,"utf-8");
                    path.substring(path.length()-3);
                    String fileName=path.substring(path.lastIndexOf("/")+1,path.length());
                    File localFile=new File(Environment.getExternalStorageDirectory()+"/"+fileName);
                    DownloadUtils downloadUtils = null;
                    InputStream is = null;
                    int fileSize = 0;
                    try {

                       // An IOException here leaves is null and fileSize 0, and it is only logged.
                       downloadUtils = new DownloadUtils(fileUrl);
                        //得到输入流
                        is = downloadUtils.urlcon.getInputStream();
                        //获得文件大小
                         fileSize = downloadUtils.getLength();

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // An existing file of the same name in external storage is returned as is; its
                    // open stream is closed and nothing is downloaded.
                    if (!localFile.exists()) {
                        if (is == null) {
                            // 没有下载流（如服务器上没有此文件）：不留空文件，交给 FILENOTFOUND
                            return null;
                        }
                        FileOutputStream fos = null;
                        try {
                            localFile.createNewFile();
                            fos= new FileOutputStream(localFile);
                            byte[] buffer=new byte[1024];
                            int lengths=0;
                            int downloadSize=0;
                            while ((lengths=is.read(buffer))!=-1){
                                fos.write(buffer, 0, lengths);
                                downloadSize += lengths;
                                //计算下载的百分比
                                {
                                    // Percentage of bytes written so far, for example 512 of 2048
                                    // gives 25; it reaches the callback through onProgressUpdate
                                    // on the UI thread.
                                    publishProgress((int) ((downloadSize / (float) fileSize) * 100));
                                }
                            }
                        }catch (IOException e){
                            e.printStackTrace();
                            // The partly written file is deleted so that a later call will not
                            // mistake it for a complete download.
                            localFile.delete();
                            return null;
                        }
                        finally {
                            try{
                                is.close();
                                fos.close();
                            }catch (IOException e){
                                e.printStackTrace();
                            }
                        }


                    } else if (is != null) {
                        is.close();
                    }
                    // Also reached when the file already existed, so DOWNLOADFILE does not prove a
                    // fresh download.
                    return localFile;

                } catch (Exception e) {

                    // Decoding and other unexpected errors end here and fall through to null, so
                    // the caller sees FILENOTFOUND.
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                if (values != null && values.length > 0) {
                    Log.e("SHOWWAIT", String.valueOf(values[0]));

                    //显示下载进度
                    uiCallBack.beforeHandle("SHOWWAIT",values[0]);




                }
            }

            @Override
            protected void onPostExecute(File result) {
                if (result != null) {
                    // result is the local File; on failure, the callback gets FILENOTFOUND with an
                    // empty string instead.
                    uiCallBack.handleData(DOWNLOADFILE,result);
                } else {
                    uiCallBack.handleData(FILENOTFOUND,"");
                }

            }
        }.execute();
    }

    /**
     * 网页等待显示
     *
     * @param loadWebView 需要加载的网页
     * @param url         网址
     * @param uiCallBack  UI线程回调
     */
    private void asyncLoadWait(final WebView loadWebView, final String url, final UiCallBack uiCallBack) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                //最开始显示等待条
                uiCallBack.beforeHandle("LOADWAIT",0);

            }

            @Override
            protected String doInBackground(Void... params) {

                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                uiCallBack.handleData(LOADWAIT, result);
            }
        }.execute();
    }

    /***
     * 选中图片上传
     *
     * @param imageFiles      需要上传的图片文件
     * @param uiCallBack      ui回调
     */
    private void asyncUploadPhoto(final List<File> imageFiles, final UiCallBack uiCallBack) {
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected void onPreExecute() {
                //最开始显示上传条
                uiCallBack.beforeHandle("SHOWWAIT",0);
                // onPreExecute runs on the UI thread, so the dialog appears before any upload
                // starts.
                proDialog.show();
            }

            @Override
            protected void onProgressUpdate(Void... values) {
                super.onProgressUpdate(values);
            }

            @Override
            protected Integer doInBackground(Void... params) {
                int res=0;
                boolean failed=false;
                // Files upload one after another; each result overwrites res, so only the last
                // file's server result is returned when no upload throws.
                for (int i=0;i<imageFiles.size();i++){
                    File file=imageFiles.get(i);
                    try {
                        res = upLoadHD.uploadForm(file, Constant.WEB_URL+"api/ApiHDImg/UploadImage");
                        float fraction = (float) (i + 1) / imageFiles.size();
                        // Progress is rounded to two decimals before scaling, for example file 1
                        // of 3 gives 0.333, then "0.33", then 33.
                        double progress = Double.parseDouble(new DecimalFormat("0.00").format(fraction));
                        proDialog.setProgress((int) (progress * 100));
                    } catch (IOException e) {
                        e.printStackTrace();
                        failed=true;
                    }

                }


                // Any IOException makes the whole batch report 0; an empty list also returns 0,
                // since the loop never runs.
                return failed ? 0 : res;
            }

            @Override
            protected void onPostExecute(Integer result) {
                //上传完成之后相应的动作
                uiCallBack.handleData(UPLOADPHOTO, result);
                // The dialog is cancelled only after the callback has handled the result.
                proDialog.cancel();
            }
        }.execute();
    }





}
