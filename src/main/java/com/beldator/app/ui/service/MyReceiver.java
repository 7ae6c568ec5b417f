/*
 * Handles JPush broadcasts: it logs registration IDs, notification arrivals, rich-push callbacks
 * and connection changes, re-broadcasts custom messages inside this package, and routes taps on
 * notifications. On a tap, the extras JSON is parsed into JPushInfo, and its functionId picks a
 * branch. Most branches copy the url into a static field on BaseApplication or Constant. Every
 * branch then writes type, url and projectCode to the "projectId" preferences and either restarts
 * the app at SplashActivity or launches it by package name. getAppSatus chooses between those two
 * paths by scanning running tasks, and onReceive sets context1 before any helper that reads it
 * runs.
 */
package com.beldator.app.ui.service;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.beldator.app.logic.Entity.JPushInfo;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.CustomProgressDialog;
import com.beldator.app.ui.activities.approve.SplashActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionReplyActivity;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.ExampleUtil;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
    /**
     * Assigned at the top of every onReceive; goActivity, startAPP and savePushInfo start
     * activities and open preferences through it, so they may only be called after onReceive has
     * set it.
     */
    private Context context1=null;
    private   CustomProgressDialog dialog;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		context1=context;
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

		// Each action string picks one branch; only custom messages and notification taps do more
		// than write to the log.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			// The registration ID is only logged here, not stored.
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			 processCustomMessage(context, bundle);
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
			
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			// Bundle.getInt gives 0 when the notification ID extra is absent.
			int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			
			
			// parseObject returns null for a null or absent extra string; a notification without
			// a functionId only opens the app.
			JPushInfo jpushinfo=JSON.parseObject(bundle.getString(JPushInterface.EXTRA_EXTRA), JPushInfo.class);		
			if (jpushinfo == null || jpushinfo.getFunctionId() == null) {
				startAPP("com.beldator.app");
				return;
			}
		   String url=jpushinfo.getURL();
		   String projectCode= jpushinfo.getProjectCode();
		   // The null check above guarantees type is non-null here, so the equals calls below
		   // cannot fail on it.
		   final String type =jpushinfo.getFunctionId();
		   
			// Each branch stores type, url and projectCode in "projectId" prefs before any
			// activity starts, so the started screen can read where to go. An unknown functionId
			// falls through with nothing done.
			if(type.equals("LeaveDetails")){		
				
				// The url is also kept in a static field, which lives only as long as the process,
				// while the preferences written below persist.
				BaseApplication.leaveDetailsUrl=url;
				// getAppSatus returns 1 when some running task has this package's activity on top;
				// any other value sends the data to savePushInfo, which writes the same three keys
				// and launches the app by package name.
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   // commit writes synchronously, so the values are stored before
					   // SplashActivity starts and reads them.
					   editor.commit();
					   // All open activities are finished first, so the app restarts from the
					   // splash screen instead of resuming the old stack.
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						// FLAG_ACTIVITY_NEW_TASK is required because a receiver's Context is not
						// an Activity.
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}else if(type.equals("NoticeDetails")){
				// For notices the url value is stored as the notice ID.
				BaseApplication.noticeDetailsId=url;
				
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   editor.commit();
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}else if(type.equals("MyLeaveDetails")){		
				
				BaseApplication.myLeaveDetailsID=url;
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   editor.commit();
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}else if(type.equals("DocumentScan")){	
				
				// DocumentScan sets no static field; only the preferences carry its data.
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   editor.commit();
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}else if(type.equals("SecurityTaskDetails")){		
				
				BaseApplication.securityTaskDetailsID=url;
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   editor.commit();
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}else if(type.equals("QualityTaskDetails")){
				BaseApplication.qualityTaskDetailsId=url;
				
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   editor.commit();
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}else if(type.equals("InspectionReply")){
				      
				  // InspectionReply is the only branch that reads the title, and it stores url and
				  // title on Constant rather than BaseApplication.
				  Constant.url=url;
				  Constant.title=jpushinfo.getTitle();
					
					if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
 						   
						   SharedPreferences share = context1.getSharedPreferences(
								   "projectId", Context.MODE_PRIVATE);
						   SharedPreferences.Editor editor = share.edit();
						   editor.putString("type",type);
						   editor.putString("url",url);
						   editor.putString("projectCode", projectCode);
						   editor.commit();
						   // Unlike the other branches, this one opens
						   // ProcessInspectionReplyActivity directly with the push bundle and
						   // calls finishAllActivity after the start call, not before.
						   goActivity(ProcessInspectionReplyActivity.class,bundle,url);
							AppManager.getAppManager().finishAllActivity();
					   }
					   else{ 
						   savePushInfo(type, url, projectCode);
					   }
					
				
			}else if(type.equals("CreateAtt")){	
				
				// CreateAtt, like DocumentScan, sets no static field.
				if(getAppSatus(context1, "com.beldator.app") == 1){//app处于激活状态
					   
					   SharedPreferences share = context1.getSharedPreferences(
							   "projectId", Context.MODE_PRIVATE);
					   SharedPreferences.Editor editor = share.edit();
					   editor.putString("type",type);
					   editor.putString("url",url);
					   editor.putString("projectCode", projectCode);
					   editor.commit();
					   AppManager.getAppManager().finishAllActivity();
						Intent intent1 = new Intent(context1,
								SplashActivity.class);
						intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context1.startActivity(intent1);	
				   }
				   else{ 
					   savePushInfo(type, url, projectCode);
				   }
				
				
			}  		
		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if(JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
			// The connection flag defaults to false when the extra is missing.
			boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
		
	}

	// 打印所有的 intent extra 数据
	private static String printBundle(Bundle bundle) {
		// Builds one "\nkey:..., value:..." line per extra, reading the notification ID as an int,
		// the connection change as a boolean, and every other key as a String, except EXTRA_EXTRA,
		// which is expanded per JSON key.
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			}else if(key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)){
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			}else if(key.equals(JPushInterface.EXTRA_EXTRA)){
				// An empty extras string is logged and skipped, adding no line.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i(TAG, "This message has no Extra data");
					continue;
				}
				
				try {
					// Malformed JSON logs an error and adds nothing for this key; the loop goes on
					// to the remaining keys.
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it =  json.keys();
					
					while (it.hasNext()) {
						String myKey = it.next().toString();
						// Each line repeats the bundle key; for example, extras {"a":"1","b":"2"}
						// give two lines whose values are "[a - 1]" and "[b - 2]".
						sb.append("\nkey:" + key + ", value: [" +
								myKey + " - " +json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					Log.e(TAG, "Get message extra JSON error!");
				}
				
			}else {
				// Bundle.getString returns null for a value that is not a String, so such extras
				// print as "null".
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}
	
	// 将自定义消息以广播形式转发
	private void processCustomMessage(Context context, Bundle bundle) {
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		// The message is forwarded under a fixed action, and setPackage keeps delivery to
		// receivers in this app.
		Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
		msgIntent.setPackage(context.getPackageName());
		msgIntent.putExtra("message", message);
		// Extras are attached only if they parse as a JSON object with at least one key; "{}" and
		// malformed text are dropped silently, while the message itself is always sent.
		if (!ExampleUtil.isEmpty(extras)) {
			try {
				JSONObject extraJson = new JSONObject(extras);
				if (extraJson.length() > 0) {
					msgIntent.putExtra("extras", extras);
				}
			} catch (JSONException e) {

			}

		}
		context.sendBroadcast(msgIntent);
		
		
	}
	/**
	 * Activity的跳转，且携带数据 @param a 跳转到Activity @param bundle 携带数据
	 * @param url
	 */
	public void goActivity(Class<?> a, Bundle bundle,String url) {
		// The new intent copies every push extra and adds isPush "1" and the url; CLEAR_TOP reuses
		// an existing instance of the target, and NEW_TASK allows starting from a non-Activity
		// context.
		Intent intent = new Intent(context1, a);
		intent.putExtras(bundle);
		intent.putExtra("isPush", "1");
		intent.putExtra("url", url);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		context1.startActivity(intent);
		
		
	}
	/**
	 * 按包名启动app，未安装时提示
	 */
	public void startAPP(String appPackageName){
        try{
           // getLaunchIntentForPackage returns null when the package has no launchable activity;
           // the setFlags call then throws, and the catch shows the toast, which also covers any
           // failure of startActivity.
           Intent intent = context1.getPackageManager().getLaunchIntentForPackage(appPackageName);
           intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
           context1.startActivity(intent);
        }catch(Exception e){  
            Toast.makeText(context1, "没有安装", Toast.LENGTH_LONG).show();
        }
       
    }
	/**
	 * 保存pushinfo
	 */
	public void savePushInfo(String type,String url,String projectCode){
		
		// Uses the same preference file and keys as the active-app branches in onReceive,
		// committed before launch so the app can read them at startup.
		SharedPreferences share = context1.getSharedPreferences(
				"projectId", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = share.edit();
		editor.putString("type",type);
		editor.putString("url",url);
		editor.putString("projectCode", projectCode);
		editor.commit();
		//启动app
		startAPP("com.beldator.app");
		

	}
	/**
	 * 判断app是否在运行任务中
	 * 
	 * @param context
	 *            上下文
	 * @param pageName
	 *            包名
	 * @return 1为app在运行任务中，2为未运行
	 */
	public int getAppSatus(Context context, String pageName) {

		// 获取Activity管理者
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Only up to 20 tasks are inspected; an empty list means the app is not running. On newer
		// Android versions getRunningTasks may report only the caller's own tasks.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(20);

		// 判断app是否在最顶层任务
		if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(pageName)) {
			return 1;
		}

		// 判断app是否在其他运行任务中
		for (ActivityManager.RunningTaskInfo info : list) {
			// Only each task's top activity is compared, so a task whose top belongs to another
			// package does not count, even if this app's activities sit beneath it.
			if (info.topActivity.getPackageName().equals(pageName)) {
				return 1;
			}
		}

		// 2 means no inspected task matched; callers compare only against 1.
		return 2;

	}
}
