/*
 * Starts a location service, APSService, whenever this receiver gets a broadcast.
 */
package com.beldator.app.ui.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amap.api.location.APSService;

public class BootBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        //后边的XXX.class就是要启动的服务
        Intent service = new Intent(context,APSService.class);
        // The intent's action is never checked, so any broadcast delivered to this receiver starts
        // the service.
        context.startService(service);
        Log.d("TAG1", "开机自启动服务");
    }
}
