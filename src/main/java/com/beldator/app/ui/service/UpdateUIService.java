/*
 * Uploads the images in BaseApplication.imageFiles on a background thread, one form upload per
 * file to the WEB_URL image endpoint. It broadcasts "start" before the first file and "stop" after
 * the last, under the action android.intent.action.upLoadPhoto, restricted to this package. The
 * service is started, not bound, and onDestroy sets isStop so that the loop ends before its next
 * file.
 */
package com.beldator.app.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.utils.upLoadHD;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * <p>后台上传图片，并通过广播通知上传开始和结束</p>
 */
public class UpdateUIService extends Service {
    /**
     * Volatile so the upload thread sees the write made by onDestroy on the main thread; it is
     * checked before each file, so a file already uploading finishes.
     */
    volatile boolean isStop = false;
    private List<File> imageFiles;

    public UpdateUIService() {

    }
    public UpdateUIService(List<File> imageFiles) {
        this.imageFiles=imageFiles;
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // Each onStart call spawns a new thread, so repeated starts upload the same list again in
        // parallel. Destroying the service sets isStop, which ends the loop.
        new Thread() {
            public void run() {
                // The list is read when the thread runs and shared with the application object, so
                // size() is checked again on every pass.
                imageFiles = BaseApplication.imageFiles;
                // An empty list sends neither broadcast, and a stop through isStop skips the
                // "stop" broadcast.
                for(int i=0;i<imageFiles.size() && !isStop;i++) {
                    if(i==0) {
                        // 组装广播意图对象
                        Intent intent = new Intent();
                        // 设置广播Action
                        intent.putExtra("Schedule","start");
                        intent.setAction("android.intent.action.upLoadPhoto");
                        intent.setPackage(getPackageName());
                        // 发送广播
                        UpdateUIService.this.sendBroadcast(intent);
                    }
                    File f = imageFiles.get(i);

                    try {
                        String urlhd = Constant.WEB_URL + "api/ApiHDImg/UploadImage";
                        upLoadHD.uploadForm(f, urlhd);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    if(i == imageFiles.size() -1){
                        Intent intent = new Intent();
                        // 设置广播Action
                        intent.putExtra("Schedule","stop");
                        intent.setAction("android.intent.action.upLoadPhoto");
                        intent.setPackage(getPackageName());
                        UpdateUIService.this.sendBroadcast(intent);
                    }
                }
            }

        }.start();


    }

    /**
     * <p>Service销毁时将isStop变量赋值为true</p>
     */
    @Override
    public void onDestroy() {
        isStop = true;
        super.onDestroy();
    }

}
