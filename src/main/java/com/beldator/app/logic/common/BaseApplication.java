/*
 * Sets up the app's libraries at process start and doubles as a process-wide store of values that
 * screens hand to each other. onCreate records the instance in two static fields and starts push,
 * xUtils, a custom crash handler and the X5 web core. It then relaxes StrictMode, opens two
 * preference files and configures Bugly crash reporting. The many public static String fields are
 * written by one screen and read by the next, with no locking. The static getters build relative
 * WebView paths by appending the current value of one of those IDs, so the ID must be set before
 * the getter is called.
 */
package com.beldator.app.logic.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.beldator.app.ui.utils.CrashHandler;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getSimpleName();
    /**
     * Assigned in onCreate, so it is null until the Application has been created; being static, it
     * outlives every activity.
     */
    public static Context context;
    /**
     * Raw per-instance HashMap reached only through addParam and getParam on getInstance(). It is
     * not synchronized, accepts keys of any type, and a repeated key replaces the earlier value.
     */
    private Map idMap=new HashMap();
    public static String userAccount;

    /**
     * Returns null if called before onCreate has run.
     */
    public static Context getAppContext() {
        return context;
    }

    //手机摄影照片路径
    public static String MobilePhotoPath="";

    //手机摄影fileId
    public static String mobileAttId;

    //测量照片路径
    public static String photoPath="";

    public static  int TimeLocationCount=0;

    public  static String TendersId="";

    //用来显示招标也中的哪一个
    public static String photoIndex="0";

    /**
     * Assigned in onCreate from the "isPost" preference file; null before that.
     */
    public static SharedPreferences sharedPreferences;

    //视频路径
    public static String VideoUrl="";

    /**
     * Same object as context, but typed as BaseApplication so instance methods such as addParam
     * can be called on it.
     */
    public static BaseApplication sContext;
    // 首页中图片资源
    public static List<File> imageFiles;
    //进入实测实量之前的输入框编号
    public static String index="";
    //判断是否开启服务
    public static String isStartPost="false";
    /**
     * These flags are the strings "true" and "false" rather than booleans, so readers must compare
     * text.
     */
    public static String isTranSportStartPost="false";
    //收文文档跳转参数
    public static String documentType="";
    public static String noticeType="";
    public static String LcComponentID="";
    public static String LcType="";

    //高德地图
    public static AMapLocationClient mlocationClient;
    public static AMapLocationClientOption mLocationOption;
    public static double latitude;
    public static double longitude;
    public static String mapIsGone;
    public static AMapLocation aMapLocation;
    //缓存params
    public static  String ApiType="";
    //人机对话跳转到页面
    public static  String Lcid="";
    //流程巡查跳转详情页面ID
    public static  String processInspectionStepID="";
    public static  String historyProcessInspectionStepID="";
    public static  String processInspectionHistoryID="";
    public static  String processInspectionID="";
    public static  String myInspectionFinishtype="";
    //流程巡查跳转express页面ImageID
    public static  String InspectionCreatePhotoPath="";
    //我的当前页与历史页的id
    public static  String qualityTaskReplyId="";
    public static  String qualityTaskDetailsId="";
    public static  String qualityTaskListType="";//0代表我的当前，1代表我的历史
    public static  String safeInspectTaskID="";
    public static  String securityTaskReplyId="";
    public static  String securityTaskDetailsID="";
    public static  String securityTaskListType="";//0代表我的当前，1代表我的历史
    public static  String SecurityTaskDetailId="";
    public static  String inspectedResult="";
    //隐蔽验收跳转expressId
    public static  String concealedTaskID="";
    //隐蔽验收跳转我的隐蔽，历史隐蔽的listtype 0代表我的，1代表历史
    public static  String isCurrentFlag="";
    //联系单的详情Id
    public static  String contactsId="";
    //安全自查详情页的id
    public static  String saftyHistoryID="";
    public static  String qualityHistoryID="";
    //流程验收和通知的蓝点点个数
    public static  String ActivationProcessInspectionID="";
    public static  String ActivationInspectionResultID="";
    public static  String ActivationInspectionReplyID="";
    //搅拌桩施工数据的跳转
    public static String ConstructionExperimentalDataDetailTabIndex ="";
    public static String ConstructionExperimentalDataDetailYpbh = "";

    //运输公司跳转WebviewID的
    public static  String ProductionLineID = "";    //成品构件所跳转的新页面的ID
    public static  String ProcedureID = "";           //加工出厂所跳转的新页面
    public static  String BhzDeliveryID = "";         //成品构件出厂所跳转的新页面的ID
    public static  String BhzManufactureID = "";      //成品构件入库所跳转的新页面的ID
    public static  String tranSportMyID = "";         //运输自查所跳转的新页面的ID
    public static  String tranSportMenuID = "";       //运输自查所跳转的新页面的树结构的ID
    public static  String tranSportDetailID = "";     //运输所跳转的新页面的ID
    public static  String ManageTransportID = "";
    public static SharedPreferences tranSharedPreferences;
    //图纸的id
    public static  String LcBeamDetailId="";
    //档案Webview的ID
    public static String DocumentID = "";
    //通知列表页中Notification通知跳转的公告的详情页面的ID
    public static String noticeDetailsId = "";                                    //公告的详情页面的ID
    /**
     * getNoticeDetailsUrl builds its path from its own literal, not from this field, so changing
     * this value does not change what that getter returns.
     */
    public static String noticeDetailsUrl = "Platform/Notice/Detail?NoticeID="; //公告详情页面的Webview的Url
    //我的（通知列表页中）请假详情页面的Url
    public static String myLeaveDetailsID = "";                                   //我的请假详情页面的ID
    public static String myLeaveDetailsUrl = "Platform/Approve/MyLeaveDetails?approveID="; //我的请假详情页面的Webview的Url

    //通知详情页面的id
    public static  String noticeWebThingID="";
    //审批页的请假列表详情的projectId
    public static  String leaveDetailsProjectId="";
    public static  String leaveDetailsUrl="Platform/Approve/LeaveDetails?approveID=";

    //选择的工程id
    public static String selectProjectId = "";
    @Override
    public void onCreate() {
        super.onCreate();
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Both static references are set early in onCreate, so code run later in this method or
        // afterwards finds them non-null.
        sContext=this;
        context=this;
        x.Ext.init(this);

        //自定义的CrashHandler
        CrashHandler.getInstance().init(this);

        //Android 7.0以上使用空的VmPolicy，取消默认的检查
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
        }

        Log.i(TAG, "Application启动完成...");


        //安全自检是否停止发送数据的共享参数
        sharedPreferences = getSharedPreferences("isPost",MODE_PRIVATE);
        //运输自检是否停止发送数据的共享参数
        tranSharedPreferences = getSharedPreferences("isTranPost",MODE_PRIVATE);

        // x5内核初始化
        QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {

            }

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5加载内核是否成功
                Log.e("@@", "加载内核是否成功:" + arg0);
            }
        });

        //Bugly集成
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setAppChannel("");    // 设置渠道信息
        strategy.setAppVersion("V2.0.4"); // 设置应用版本信息
        strategy.setAppPackageName("com.beldator.app"); // 设置应用的包名
        String appId = "YOUR_BUGLY_APP_ID";
        boolean isDebug = true;//debug开发设备状态 true是打开
        CrashReport.initCrashReport(getApplicationContext(), appId, isDebug, strategy);  // 配置BuglyApplicationContext(),appId,isDebug,strategy

    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    /**
     * Returns null before onCreate; it is the only way to reach the instance-level idMap.
     */
    public static BaseApplication getInstance() {
        return sContext;
    }
    public  void addParam(Object key,Object value){
        idMap.put(key,value);
    }
    public Object getParam(Object k){
        return idMap.get(k);
    }
    //获取到我的（通知列表页面）请假详情页面的Webview的Url
    public static String getMyLeaveDetailsUrl() {
        // Example: with myLeaveDetailsID set to "42" this returns
        // "Platform/Approve/MyLeaveDetails?approveID=42". An empty ID gives the bare prefix, and a
        // null ID appends the text "null".
        String url = "Platform/Approve/MyLeaveDetails?approveID=";
        String ID = BaseApplication.myLeaveDetailsID;
        return url + ID;
    }
    //获取到公告详情页面的Webview的Url
    public static String getNoticeDetailsUrl(){
        String url = "Platform/Notice/Detail?NoticeID=";
        String ID = BaseApplication.noticeDetailsId;
        return url + ID;
    }
    //获取到请假列表详情详情页的Webview的Url
    public static String getLeaveDetailsUrll(){
        // The ID comes from leaveDetailsProjectId, so this getter returns the bare prefix until
        // that field is set.
        String url = "Platform/Approve/LeaveDetails?approveID=";
        String ID = BaseApplication.leaveDetailsProjectId;
        return url + ID;
    }
    //获取到当前安全检查详情页面的Webview的Url
    public static String getSecurityTaskDetailsUrl(){
        // Unlike the approval and notice paths, this prefix and the quality prefixes below it
        // begin with a slash.
        String url = "/Platform/SafetyInspect/Detail?TaskNo=";
        String ID = BaseApplication.securityTaskDetailsID;
        return url + ID;
    }
    //获取到当前质量检查详情页面的Webview的Url
    public static String getQualityTaskDetailsUrl(){
        String url = "/Platform/QualityInspect/Detail?TaskNo=";
        String ID = BaseApplication.qualityTaskDetailsId;
        return url + ID;
    }
    //进入整改详情页面的Webview的Url
    public static String getQualityTaskReplyUrl(){
        String url = "/Platform/QualityInspect/Reply?TaskNo=";
        String ID = BaseApplication.qualityTaskReplyId;
        return url + ID;
    }
    //进入流程验收详情页面的Webview的Url
    public static String getInspectionStepUrl(){
        // The value is read at call time, so the path reflects whichever inspection step ID was
        // stored most recently.
        String url = "Platform/ProcessInspection/InspectionStep?processInspectionStepID=";
        String ID = BaseApplication.processInspectionStepID;
        return url + ID;
    }
}
