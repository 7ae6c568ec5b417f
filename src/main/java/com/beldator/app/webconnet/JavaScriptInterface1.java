/*
 * Exposes native Android functions to page script running in a WebView: the script calls methods
 * here to open app screens by name, start the camera or gallery from a particular open screen,
 * send broadcasts, read and write SharedPreferences, upload photos, start file downloads and query
 * device details. Screen launches pass their arguments through static fields on BaseApplication
 * and Constant, which are written before startActivity so the target screen reads them when it
 * opens. Events the page reports back are forwarded to listeners held in static fields, so
 * whichever listener was registered last, on any instance, receives them. The forwarding methods
 * need a listener registered first. The camera methods leave the chosen output path in static
 * fields for the receiving screen to read.
 */
package com.beldator.app.webconnet;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.beldator.app.logic.Entity.PhotoEntity;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionDrawMenuActivity;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionExperimentalDataActivity;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionExperimentalDataDetailActivity;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionProductionRecordsActivity;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionProductionRecordsDetailActivity;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionProductionRecordsDetailExtActivity;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionRealtimeMonitoringActivity;
import com.beldator.app.ui.activities.CurrencyActivity;
import com.beldator.app.ui.activities.HomeActivity;
import com.beldator.app.ui.activities.LoginActivity;
import com.beldator.app.ui.activities.MyServiceActivity;
import com.beldator.app.ui.activities.PersonCenter.AboutUsActivity;
import com.beldator.app.ui.activities.PersonCenter.HelpCenterActivity;
import com.beldator.app.ui.activities.PersonalDataActivity;
import com.beldator.app.ui.activities.ProjectSelectActivity;
import com.beldator.app.ui.activities.TestMonitoring.ComprehensiveAnalysisActivity;
import com.beldator.app.ui.activities.TestMonitoring.ConcreteMixingStationActivity;
import com.beldator.app.ui.activities.TestMonitoring.MonitoringVideoPlayActivity;
import com.beldator.app.ui.activities.TestMonitoring.TestMonitorActivity;
import com.beldator.app.ui.activities.TestMonitoring.VideoPlayActivity;
import com.beldator.app.ui.activities.UpdatePasswordActivity;
import com.beldator.app.ui.activities.approve.ApproveActivity;
import com.beldator.app.ui.activities.approve.CreateLeaveActivity;
import com.beldator.app.ui.activities.approve.DOverTimeCreateActivity;
import com.beldator.app.ui.activities.approve.LeaveCheckActivity;
import com.beldator.app.ui.activities.approve.LeaveDetailsActivity;
import com.beldator.app.ui.activities.approve.LeaveListActivity;
import com.beldator.app.ui.activities.approve.MyLeaveDetailsActivity;
import com.beldator.app.ui.activities.approve.OverTimeCreateActivity;
import com.beldator.app.ui.activities.approve.OverTimeModifyActivity;
import com.beldator.app.ui.activities.approve.TripCreateActivity;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.activities.concealed.AddConcealedProjectActivity;
import com.beldator.app.ui.activities.concealed.ConcealedProjectActivity;
import com.beldator.app.ui.activities.concealed.ConcealedProjectDetailsActivity;
import com.beldator.app.ui.activities.concealed.ConcealedProjectReplyActivity;
import com.beldator.app.ui.activities.contacts.ContactsActivity;
import com.beldator.app.ui.activities.contacts.ContactsDetailsActivity;
import com.beldator.app.ui.activities.document.DocumentActivity;
import com.beldator.app.ui.activities.document.DocumentScanDetailActivity;
import com.beldator.app.ui.activities.lc.LcBeamDetailActivity;
import com.beldator.app.ui.activities.lc.LcBeamListActivity;
import com.beldator.app.ui.activities.lc.LcCountActivity;
import com.beldator.app.ui.activities.lc.LcMenuActivity;
import com.beldator.app.ui.activities.lc.LcNameMenuActivity;
import com.beldator.app.ui.activities.lc.LcProductionLineMenuActivity;
import com.beldator.app.ui.activities.lc.LcTendersMenuActivity;
import com.beldator.app.ui.activities.lc.LcWholeStatusActivity;
import com.beldator.app.ui.activities.lc.LpTuZhiActivity;
import com.beldator.app.ui.activities.mobile.MobileAttendance;
import com.beldator.app.ui.activities.mobile.MobileAttendanceMenuActivity;
import com.beldator.app.ui.activities.mobile.MobileAttendanceMy;
import com.beldator.app.ui.activities.mobile.MobilePersonalActivity;
import com.beldator.app.ui.activities.mobile.OtIndexActivity;
import com.beldator.app.ui.activities.mobile.OtPersonListActivity;
import com.beldator.app.ui.activities.mytask.MyTaskActivity;
import com.beldator.app.ui.activities.notice.NoticeActivity;
import com.beldator.app.ui.activities.notice.NoticeCreateActivity;
import com.beldator.app.ui.activities.notice.NoticeDetailsActivity;
import com.beldator.app.ui.activities.notice.NoticeManageActivity;
import com.beldator.app.ui.activities.notice.NoticeManageDetailActivity;
import com.beldator.app.ui.activities.notice.NoticeMenuActivity;
import com.beldator.app.ui.activities.notice.NoticeWebThingActivity;
import com.beldator.app.ui.activities.notice.NoticeWebThingDetailActivity;
import com.beldator.app.ui.activities.quality.AddQualityTaskActivity;
import com.beldator.app.ui.activities.quality.QualityActivity;
import com.beldator.app.ui.activities.quality.QualityHistoryActivity;
import com.beldator.app.ui.activities.quality.QualityTaskDetailsActivity;
import com.beldator.app.ui.activities.quality.QualityTaskListActivity;
import com.beldator.app.ui.activities.quality.QualityTaskReplyActivity;
import com.beldator.app.ui.activities.security.AddSecurityTaskActivity;
import com.beldator.app.ui.activities.security.SafetyHistoryActivity;
import com.beldator.app.ui.activities.security.SecurityActivity;
import com.beldator.app.ui.activities.security.SecurityDetectionActivity;
import com.beldator.app.ui.activities.security.SecurityTaskDetailsActivity;
import com.beldator.app.ui.activities.security.SecurityTaskListActivity;
import com.beldator.app.ui.activities.security.SecurityTaskReplyActivity;
import com.beldator.app.ui.activities.transport.ManageTransportActivity;
import com.beldator.app.ui.activities.transport.TransportCreateActivity;
import com.beldator.app.ui.activities.transport.TransportDetailActivity;
import com.beldator.app.ui.activities.transport.TransportMenuActivity;
import com.beldator.app.ui.activities.transport.TransportMyActivity;
import com.beldator.app.ui.activities.working.ActivationInspectionReplyActivity;
import com.beldator.app.ui.activities.working.ActivationInspectionResultActivity;
import com.beldator.app.ui.activities.working.ActivationProcessInspectionActivity;
import com.beldator.app.ui.activities.working.HistoryProcessInspectionActivity;
import com.beldator.app.ui.activities.working.HistoryResultActivity;
import com.beldator.app.ui.activities.working.MyProcessInspectionActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionChoiceActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionCreateActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionDetailsActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionReplyActivity;
import com.beldator.app.ui.service.AsyncPersonalAffairsService;
import com.beldator.app.ui.service.UiCallBack;
import com.beldator.app.ui.utils.AppManager;
import com.beldator.app.ui.utils.FileUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 和JS 通信
 */
@SuppressLint("JavascriptInterface")
public class JavaScriptInterface1 {

    /**
     * Built and broadcast by getPhotoPath; a femark matching neither known value leaves the intent
     * from the previous call in place and broadcasts that again.
     */
    public Intent mIntent;
    /**
     * Used for every broadcast, preference access and activity start in this class; most starts
     * add FLAG_ACTIVITY_NEW_TASK so they work from a Context that is not an Activity.
     */
    private Context mContext;
    /**
     * Static, so one registration is shared by all instances and a later registration replaces it;
     * the forwarding methods getImageUrl, setPage, open and getStepData dereference it with no
     * null check and need it set first.
     */
    private static OnRrecyclerViewItemClickListener listener;
    /**
     * Static target for getSureData, getReceiver and getToastString; like listener, it must be
     * registered before script calls those methods.
     */
    private static OnSureClickListener mlistener;

    /**
     * File-scheme Uri of the photo the camera was last asked to write; takePhoto overwrites it on
     * every call, so it only describes the most recent capture.
     */
    public static Uri imageFileUri;// 获取照片所保存的Uri
    /**
     * Parts of the same pending camera path: imagePrefixUri is the directory with a trailing
     * slash, imageName the bare name, and imageCompleteUri is prefix + name + ".jpg".
     */
    public static String imageName = "", imagePrefixUri = "", imageCompleteUri = "";
    /**
     * Set by getDocumentUri and read by downloadDocument, so getDocumentUri must have run on this
     * instance first.
     */
    String decodedFileName;
    /**
     * Set true by the "ProjectSelect", "Home", "AppLogin" and "InspectionStep" cases of the
     * two-argument goActivity; nothing here resets it, so afterwards every goActivity overload on
     * this instance also finishes an activity after starting the new one.
     */
    private boolean isJump = false;

    /**
     * Static receiver for getDetailDataForAndroid; shared across instances in the same way as
     * listener.
     */
    private static OnAndroidClickListener androidlistener;


    /**
     * The context is kept for the lifetime of the instance and is the only way the methods reach
     * the system.
     */
    public JavaScriptInterface1(Context context) {
        this.mContext = context;
    }

    /**
     * 将图片路径传到java中
     *
     * @param photoPath
     */
    @JavascriptInterface
    public void getPhotoPath(String photoPath, String femark) {

        // The path is stored globally before the broadcast goes out, so the receiver can read it
        // as soon as it gets the intent.
        BaseApplication.photoPath = photoPath;
        // "CREATE" selects action "1" and "REPLY" selects action "2"; the comparison is
        // case-sensitive and a null femark throws NullPointerException.
        if (femark.equals("CREATE")) {
            mIntent = new Intent("1");
        }
        if (femark.equals("REPLY")) {
            mIntent = new Intent("2");
        }
        // The broadcast carries no extras; receivers take the photo path from
        // BaseApplication.photoPath instead.
        mContext.sendBroadcast(mIntent);
    }

    @JavascriptInterface
    public void refreshUI() {
        // A bare broadcast with action "UI" and no extras; it only tells receivers to refresh, and
        // carries no data for them.
        Intent intent = new Intent();
        intent.setAction("UI");
        mContext.sendBroadcast(intent);
    }



//调用系统相机拍照
    @JavascriptInterface
    public void takePhoto(String classType) {

        // Opens the camera for the screen named by classType and prepares the file it should write
        // the photo to.
        int currentapiVersion = Build.VERSION.SDK_INT;

        // Photos go into a "pgHDphoto" folder on the path from
        // MobilePersonalActivity.getExternalSdCardPath(); mkdirs creates missing parents and its
        // result is not checked.
        String pgPhotoFromPath = MobilePersonalActivity.getExternalSdCardPath() + "/pgHDphoto";
        File outDir = new File(pgPhotoFromPath);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        //用当前时间给取得的图片命名
        imageName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "isPg";
        // The name is the current time in the pattern yyyyMMddHHmmss followed by "isPg", so two
        // captures within the same second produce the same path.
        imageCompleteUri = outDir.getPath() + "/" + imageName + ".jpg";
        imagePrefixUri = outDir.getPath() + "/";
        Intent intent = null;
        // These static fields are written before the screen is checked, so an unknown classType
        // still replaces the previous capture's path even though no camera starts.
        imageFileUri = Uri.fromFile(new File(imageCompleteUri));

        if (currentapiVersion < Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);

        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imageCompleteUri);
            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        // The camera is started from the target screen's static instance so the result returns to
        // that screen's onActivityResult; every case uses request code 2 except "MOBILEPERSONAL",
        // which uses 1. An unknown key starts nothing, and a null key throws NullPointerException
        // in the String switch. This overload recognises "CREATEINSPECTION1" for the
        // inspection-create screen.
        switch (classType){
            case "PERSONALCENTER":
                HomeActivity.instance.startActivityForResult(intent, 2);
                break;
            case "ADDSECURITYTASK":
                AddSecurityTaskActivity.instance.startActivityForResult(intent, 2);
                break;
            case "MOBILEPERSONAL":
                MobilePersonalActivity.instance.startActivityForResult(intent, 1);
                break;
            case "CONCEALEDPROJECT":
                AddConcealedProjectActivity.instance.startActivityForResult(intent, 2);
                break;
            case "REPLYSECURITY":
                SecurityTaskReplyActivity.instance.startActivityForResult(intent, 2);
                break;
            case "ADDQUALITYTASK":
                AddQualityTaskActivity.instance.startActivityForResult(intent, 2);
                break;
            case "REPLYQUALITY":
                QualityTaskReplyActivity.instance.startActivityForResult(intent, 2);
                break;
            case "CREATEINSPECTION1":
                ProcessInspectionCreateActivity.instance.startActivityForResult(intent, 2);
                break;
            case "INSPECTIONREPLY":
                ProcessInspectionReplyActivity.instance.startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Same as the one-argument takePhoto, but first records which photo slot the page is filling.
     */
    @JavascriptInterface
    public void takePhoto(String classType,String photoIndex) {

        int currentapiVersion = Build.VERSION.SDK_INT;
        // Written before the camera starts so the receiving screen can tell which slot the
        // returned photo belongs to.
        BaseApplication.photoIndex = photoIndex;

        String pgPhotoFromPath = MobilePersonalActivity.getExternalSdCardPath() + "/pgHDphoto";

        File outDir = new File(pgPhotoFromPath);
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        //用当前时间给取得的图片命名
        imageName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + "isPg";
        imageCompleteUri = outDir.getPath() + "/" + imageName + ".jpg";
        imagePrefixUri = outDir.getPath() + "/";
        Intent intent = null;
        imageFileUri = Uri.fromFile(new File(imageCompleteUri));

        if (currentapiVersion < Build.VERSION_CODES.N) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imageCompleteUri);
            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // Differs from the one-argument switch: the inspection-create key is "CREATEINSPECTION",
        // and "REPLYINSPECTION" is accepted as well as "INSPECTIONREPLY", both reaching the reply
        // screen with code 2.
        switch (classType){
            case "PERSONALCENTER":
                HomeActivity.instance.startActivityForResult(intent, 2);
                break;
            case "ADDSECURITYTASK":
                AddSecurityTaskActivity.instance.startActivityForResult(intent, 2);
                break;
            case "MOBILEPERSONAL":
                MobilePersonalActivity.instance.startActivityForResult(intent, 1);
                break;
            case "CONCEALEDPROJECT":
                AddConcealedProjectActivity.instance.startActivityForResult(intent, 2);
                break;
            case "REPLYSECURITY":
                SecurityTaskReplyActivity.instance.startActivityForResult(intent, 2);
                break;
            case "ADDQUALITYTASK":
                AddQualityTaskActivity.instance.startActivityForResult(intent, 2);
                break;
            case "REPLYQUALITY":
                QualityTaskReplyActivity.instance.startActivityForResult(intent, 2);
                break;
            case "CREATEINSPECTION":
                ProcessInspectionCreateActivity.instance.startActivityForResult(intent, 2);
                break;
            case "INSPECTIONREPLY":
                ProcessInspectionReplyActivity.instance.startActivityForResult(intent, 2);
                break;
            case "REPLYINSPECTION":
                ProcessInspectionReplyActivity.instance.startActivityForResult(intent, 2);
                break;

        }
    }

    /**
     * 调用系统浏览器
     *
     * @param urlString 跳转地址
     */
    @JavascriptInterface
    public void goBrowser(String urlString) {
        // Hands the page-supplied address to whichever app handles ACTION_VIEW for it; if no app
        // handles it, ActivityNotFoundException is thrown from startActivity.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string, so a malformed address only fails later, when
        // the viewing app tries to open it.
        Uri content_url = Uri.parse(urlString);
        intent.setData(content_url);
        // FLAG_ACTIVITY_NEW_TASK is needed when starting an activity from a Context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 获取用户信息
     *
     * @param userName
     * @param password
     * @param ImgChangeSmall
     */
    @JavascriptInterface
    public void getUserInfo(String userName, String password, String ImgChangeSmall) {
        // Stores the page-supplied values in the private "userInfo" file; ImgChangeSmall is later
        // parsed as an int by upLoadHDImg, so it should be numeric text.
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userName", userName);
        editor.putString("password", password);
        editor.putString("ImgChangeSmall", ImgChangeSmall);
        // commit writes synchronously on the calling thread, so the values are on disk before the
        // script call returns.
        editor.commit();
    }

    /**
     * 清除用户信息
     */
    @JavascriptInterface
    public void cleanUserInfo() {
        // Clears every key in "userInfo", including ImgChangeSmall, after which upLoadHDImg falls
        // back to "0".
        SharedPreferences sp = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 从相册中挑选照片
     */
    @JavascriptInterface
    public void openAlbum(String classtype) {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Every case uses request code 1, which is the code the camera path uses for the other
        // screens, so receivers tell album from camera by code except on the mobile-personal
        // screen; these keys are mixed case, unlike takePhoto's, and an unknown key does nothing.
        switch (classtype) {
            case "PersonalCenter":
                HomeActivity.instance.startActivityForResult(intent, 1);
                break;
            case "AddConcealedProject":
                AddConcealedProjectActivity.instance.startActivityForResult(intent, 1);
                break;
            case "AddSecurityAlbum":
                AddSecurityTaskActivity.instance.startActivityForResult(intent, 1);
                break;
            case "ReplySecurity":
                SecurityTaskReplyActivity.instance.startActivityForResult(intent, 1);
                break;
            case "ReplyQuality":
                QualityTaskReplyActivity.instance.startActivityForResult(intent, 1);
                break;
            case "AddQualityAlbum":
                AddQualityTaskActivity.instance.startActivityForResult(intent, 1);
                break;
            case "CREATEINSPECTION":
                ProcessInspectionCreateActivity.instance.startActivityForResult(intent, 1);
                break;
            case "INSPECTIONREPLY":
                ProcessInspectionReplyActivity.instance.startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 从相册中挑选照片
     */
    @JavascriptInterface
    public void openAlbum(String classtype,String photoIndex) {
        // Records the photo slot before the picker opens so the returning screen knows where to
        // put the chosen image.
        BaseApplication.photoIndex = photoIndex;
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Unlike the one-argument openAlbum, the reply-inspection screen is reached through
        // "REPLYINSPECTION" here, not "INSPECTIONREPLY".
        switch (classtype) {
            case "PersonalCenter":
                HomeActivity.instance.startActivityForResult(intent, 1);
                break;
            case "AddConcealedProject":
                AddConcealedProjectActivity.instance.startActivityForResult(intent, 1);
                break;
            case "AddSecurityAlbum":
                AddSecurityTaskActivity.instance.startActivityForResult(intent, 1);
                break;
            case "ReplySecurity":
                SecurityTaskReplyActivity.instance.startActivityForResult(intent, 1);
                break;
            case "ReplyQuality":
                QualityTaskReplyActivity.instance.startActivityForResult(intent, 1);
                break;
            case "AddQualityAlbum":
                AddQualityTaskActivity.instance.startActivityForResult(intent, 1);
                break;
            case "CREATEINSPECTION":
                ProcessInspectionCreateActivity.instance.startActivityForResult(intent, 1);
                break;
            case "REPLYINSPECTION":
                ProcessInspectionReplyActivity.instance.startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 跳转至相应页面
     */
    @JavascriptInterface
    public void goActivity(String className) {
        // Maps a page name to an activity class and starts it with no arguments beyond the one
        // extra some screens need; an unknown name leaves cls null and nothing starts.
        Intent toIntent = new Intent();
        Class<?> cls = null;
        switch (className) {
            case "Security":
                cls = SecurityActivity.class;
                break;
            case "Quality":
                cls = QualityActivity.class;
                break;
            case "Notice":
                cls = NoticeActivity.class;
                break;
            case "Document":
                cls = DocumentActivity.class;
                break;
            case "Contacts":
                cls = ContactsActivity.class;
                break;

            case "PersonalData":
                cls = PersonalDataActivity.class;
                break;
            case "QualityTaskList":
                cls = QualityTaskListActivity.class;
                break;
            case "SecurityTaskList":
                cls = SecurityTaskListActivity.class;
                break;
            case "AddSecurityTask":
                cls = AddSecurityTaskActivity.class;
                break;

            case "ConstructionQuality":
                cls = TestMonitorActivity.class;
                break;
            case "ConcealedProject":
                cls = ConcealedProjectActivity.class;
                break;
            case "MobileAttendanceMenu":
                cls = MobileAttendanceMenuActivity.class;
                break;
            case "UpdatePassword":
                cls = UpdatePasswordActivity.class;
                break;
            case "CreateAtt":
                cls = MobilePersonalActivity.class;
                break;
            case "LeaveCheck":
                cls = LeaveCheckActivity.class;
                // The leave-check screen receives "isPush" = "0" as a string extra, which this
                // overload adds for that case only.
                toIntent.putExtra("isPush", "0");
                break;
            case "LeaveList":
                cls = LeaveListActivity.class;
                break;
            case "MoblieAttOtIndex":
                cls = OtIndexActivity.class;
                break;
            case "CreateLeave":
                cls = CreateLeaveActivity.class;
                break;
            case "TripCreate":
                cls = TripCreateActivity.class;
                break;
            case "OverTimeCreate":
                cls = OverTimeCreateActivity.class;
                break;
            case "NoticeCreate":
                cls = NoticeCreateActivity.class;
                break;
            case "NoticeMenu":
                cls = NoticeMenuActivity.class;
                break;
            case "NoticeManage":
                cls = NoticeManageActivity.class;
                break;
            case "MyTask":
                cls = MyTaskActivity.class;
                break;
            case "SecurityDetection":
                cls = SecurityDetectionActivity.class;
                break;
            case "AddQualityTask":
                cls = AddQualityTaskActivity.class;
                break;
            case "ProcessInspection":
                cls = ProcessInspectionActivity.class;
                break;
            case "HelpCenter":
                cls = HelpCenterActivity.class;
                break;
            case "AboutUs":
                cls = AboutUsActivity.class;
                break;
            case "ConcreteMixingStation":
                cls = ConcreteMixingStationActivity.class;
                break;
            case "ConstructionDrawMenu":
                cls = ConstructionDrawMenuActivity.class;
                break;
            case "DOverTimeCreate":
                cls = DOverTimeCreateActivity.class;
                break;
            case "WebThing":
                cls = NoticeWebThingActivity.class;
                break;
            case "createTransport":
                cls = TransportCreateActivity.class;
                break;
            case "ExperimentalData":
                cls = ConstructionExperimentalDataActivity.class;
                break;
            case "RealtimeMonitoring":
                cls = ConstructionRealtimeMonitoringActivity.class;
                break;
            case "ProductionRecords":
                cls = ConstructionProductionRecordsActivity.class;
                break;
        }
        // Both branches start the same intent; they differ only in whether an activity is finished
        // afterwards.
        if (cls != null) {
            // isJump is never set by this overload, only read; it is true only if the two-argument
            // goActivity ran one of its jump cases on this instance earlier.
            if (isJump) {
                toIntent.setClass(mContext, cls);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(toIntent);
                // The finish request is made after the new screen has been asked to start.
                AppManager.getAppManager().finishActivity();
            } else {
                toIntent.setClass(mContext, cls);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(toIntent);
            }
        }
    }

    // -----接收图片地址---

    @JavascriptInterface
    public void getImageUrl(String url, String i) {
        // Logged at error level with both values joined by "-----", whatever the outcome of the
        // call below.
        Log.e("getImageUrl", url + "-----" + i);
        // Passes both strings through unchanged; throws NullPointerException if no listener has
        // been registered.
        listener.onRecyclerViewItemClick(url, i);
    }

    @JavascriptInterface
    public void setPage() {
        // Logs the constant text "1" to mark the call.
        Log.e("setPage", 1 + "");
        // Tells the registered listener to change page; the call carries no page number.
        listener.setPage();
    }

    @JavascriptInterface
    public void open(){
        // Forwards the page's open event with no arguments.
        listener.open();
    }

    @JavascriptInterface
    public void getStepData(String str){
        // Forwards the page's step data string as is to the registered listener.
        listener.step(str);
    }


    /**
     * Writes the static field, so registering through any instance redirects callbacks for all
     * instances.
     */
    public void setOnRrecyclerViewItemClickListener(
            OnRrecyclerViewItemClickListener recyclerViewItemClickListener) {
        listener = recyclerViewItemClickListener;
    }

    /**
     * Callbacks the page triggers through getImageUrl, setPage, open and getStepData respectively.
     */
    public interface OnRrecyclerViewItemClickListener {
        void onRecyclerViewItemClick(String url, String i);

        void setPage();

        void open();

        void step(String str);
    }

    //----------------------------------------------------



    private static String MESSAGE = "";

//  ------------------------ 接收图片上传成功后的返回消息---------------------------

    public void setOnSureClickListener(OnSureClickListener mListener) {
        // Replaces the static receiver for every instance; pass the listener before the page can
        // call getSureData, getReceiver or getToastString.
        mlistener = mListener;
    }

    /**
     * Sure is reached through getSureData, Sure1 through getReceiver and Toast through
     * getToastString.
     */
    public interface OnSureClickListener {
        void Sure(String url, String i);

        void Sure1(String url, String i);

        void Toast(String i);
    }

    @JavascriptInterface
    public void getSureData(String url, String i) {
        // Forwards unchanged; NullPointerException if no OnSureClickListener was registered.
        mlistener.Sure(url, i);
    }
    @JavascriptInterface
    public void getReceiver(String url, String i) {
        // Same forwarding path as getSureData, but delivers to Sure1.
        mlistener.Sure1(url, i);
    }

    @JavascriptInterface
    public void getToastString(String type) {
        // Delegates the text to the listener rather than showing it, unlike getToastResult below.
        mlistener.Toast(type);
    }

    @JavascriptInterface
    public void getToastResult(String resultStr) {
        // Shows the page's text directly using this instance's context, without going through any
        // listener.
        Toast.makeText(mContext,resultStr,Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public void  getDetailDataForAndroid(String data){
        // Forwards the page's detail data to the static listener; it must have been registered
        // first.
        androidlistener.getDataResult(data);
    }

    /**
     * Static write, so the most recent registration on any instance receives
     * getDetailDataForAndroid calls.
     */
    public void setOnAndroidClickListener(OnAndroidClickListener listener) {
        androidlistener = listener;
    }

    /**
     * Receives the raw string the page passes to getDetailDataForAndroid.
     */
    public interface OnAndroidClickListener {
        void getDataResult(String data);
    }

//--------------------------------------文件------------------------------------------



    /**
     * 跳转至相应页面
     *
     * @param clazz           页面名称
     * @param selectProjectId
     */

    @JavascriptInterface
    public void goActivity(String clazz, String selectProjectId) {


        // Each case stores selectProjectId in a BaseApplication field that the target screen reads
        // on opening; what the value holds varies by case (an ID, a type, a flag or a video
        // address). Several cases write the same field, such as selectProjectId, ProductionLineID
        // and VideoUrl, so a later launch overwrites what an earlier screen was given. An unknown
        // name still leaves cls null and starts nothing.
        Intent toIntent = null;
        Class<?> cls = null;
        switch (clazz) {
            case "MyInspection":
                cls = MyProcessInspectionActivity.class;
                BaseApplication.myInspectionFinishtype = selectProjectId;
                break;
            case "ActivationProcessInspection":
                cls = ActivationProcessInspectionActivity.class;
                BaseApplication.ActivationProcessInspectionID = selectProjectId;
                break;
            case "ActivationInspectionResult":
                cls = ActivationInspectionResultActivity.class;
                BaseApplication.ActivationInspectionResultID = selectProjectId;
                break;
            case "ActivationInspectionReply":
                cls = ActivationInspectionReplyActivity.class;
                BaseApplication.ActivationInspectionReplyID = selectProjectId;
                break;
            case "HistoryInspection":
                cls = HistoryProcessInspectionActivity.class;
                BaseApplication.historyProcessInspectionStepID = selectProjectId;
                break;
            case "MoblieAttendance":
                cls = MobileAttendance.class;
                // The value goes into mapIsGone, a field also written by the three-argument
                // goActivity for the overtime person list.
                BaseApplication.mapIsGone = selectProjectId;
                break;
            case "NoticeDetails":
                BaseApplication.noticeDetailsId = selectProjectId;
                cls = NoticeDetailsActivity.class;
                break;
            case "ProjectSelect":
                // Sets isJump for this and every later launch on this instance.
                isJump = true;
                cls = ProjectSelectActivity.class;
                break;
            case "QualityTaskDetails":
                BaseApplication.qualityTaskDetailsId = selectProjectId;
                cls = QualityTaskDetailsActivity.class;
                break;
            case "Home":
                // Besides the jump flag, Home receives the chosen project through the shared
                // selectProjectId field.
                isJump = true;
                BaseApplication.selectProjectId = selectProjectId;
                cls = HomeActivity.class;
                break;
            case "SecurityTaskDetails":
                BaseApplication.securityTaskDetailsID = selectProjectId;
                cls = SecurityTaskDetailsActivity.class;
                break;
            case "SafetyHistory":
                BaseApplication.saftyHistoryID = selectProjectId;
                cls = SafetyHistoryActivity.class;
                break;
            case "QualityHistory":
                BaseApplication.qualityHistoryID = selectProjectId;
                cls = QualityHistoryActivity.class;
                break;
            case "ConcealedProjectDetails":
                BaseApplication.selectProjectId = selectProjectId;
                cls = ConcealedProjectDetailsActivity.class;
                break;
            case "LeaveDetails":
                BaseApplication.leaveDetailsProjectId = selectProjectId;
                cls = LeaveDetailsActivity.class;
                break;
            case "MyLeaveDetails":
                BaseApplication.myLeaveDetailsID = selectProjectId;
                cls = MyLeaveDetailsActivity.class;
                break;
            case "MobileAttendanceMy":
                BaseApplication.selectProjectId = selectProjectId;
                cls = MobileAttendanceMy.class;
                break;
            case "ContactsDetails":
                BaseApplication.contactsId = selectProjectId;
                cls = ContactsDetailsActivity.class;
                break;
            case "Approve":
                BaseApplication.selectProjectId = selectProjectId;
                cls = ApproveActivity.class;
                break;
            case "OverTimeModify":
                BaseApplication.selectProjectId = selectProjectId;
                cls = OverTimeModifyActivity.class;
                break;
            case "NoticeManageDetail":
                BaseApplication.selectProjectId = selectProjectId;
                cls = NoticeManageDetailActivity.class;
                break;
            case "SecurityTaskReply":
                cls = SecurityTaskReplyActivity.class;
                BaseApplication.securityTaskReplyId = selectProjectId;
                break;
            case "QualityTaskReply":
                cls = QualityTaskReplyActivity.class;
                BaseApplication.qualityTaskReplyId = selectProjectId;
                break;
            case "AppLogin":
                isJump = true;
                // The login screen receives the value through isCurrentFlag, and isJump makes this
                // launch finish an activity as well.
                BaseApplication.isCurrentFlag = selectProjectId;
                cls = LoginActivity.class;
                break;
            case "InspectionResult":
                cls = ProcessInspectionChoiceActivity.class;
                // This key also exists in the three-argument overload, which additionally sets
                // BaseApplication.index.
                BaseApplication.processInspectionID = selectProjectId;
                break;
            case "InspectionStep":
                isJump = true;
                cls = ProcessInspectionDetailsActivity.class;
                BaseApplication.processInspectionStepID = selectProjectId;
                break;
            case "SecurityTaskList":
                cls = SecurityTaskListActivity.class;
                BaseApplication.securityTaskListType = selectProjectId;
                break;
            case "QualityTaskList":
                cls = QualityTaskListActivity.class;
                BaseApplication.qualityTaskListType = selectProjectId;
                break;
            case "Document":
                cls = DocumentActivity.class;
                BaseApplication.documentType = selectProjectId;
                break;
            case "Notice":
                cls = NoticeActivity.class;
                BaseApplication.noticeType = selectProjectId;
                break;
            case "WebThingDetail":
                cls = NoticeWebThingDetailActivity.class;
                BaseApplication.noticeWebThingID = selectProjectId;
                break;
            case "TransportMenu":
                cls = TransportMenuActivity.class;
                BaseApplication.tranSportMenuID = selectProjectId;
                break;
            case "myTransport":
                cls = TransportMyActivity.class;
                BaseApplication.tranSportMyID = selectProjectId;
                break;
            case "TransportDetail":
                cls = TransportDetailActivity.class;
                BaseApplication.tranSportDetailID = selectProjectId;
                break;
            case "ManageTransport":
                cls = ManageTransportActivity.class;
                BaseApplication.ManageTransportID = selectProjectId;
                break;
            case "ConcealedProjectReply":
                cls = ConcealedProjectReplyActivity.class;
                BaseApplication.concealedTaskID = selectProjectId;
                break;
            case "ProductionRecordsDetail":
                cls = ConstructionProductionRecordsDetailActivity.class;
                BaseApplication.BhzDeliveryID = selectProjectId;
                break;
            case "ProductionRecordsDetailExt":
                cls = ConstructionProductionRecordsDetailExtActivity.class;
                BaseApplication.BhzManufactureID = selectProjectId;
                break;
            case "LcTendersMenu":
                cls = LcTendersMenuActivity.class;
                BaseApplication.LcType = selectProjectId;
                break;
            case "LcNameMenu":
                cls = LcNameMenuActivity.class;
                BaseApplication.TendersId = selectProjectId;
                break;
            case "LcProductionLineMenu":
                cls = LcProductionLineMenuActivity.class;
                BaseApplication.Lcid = selectProjectId;
                break;
            case "LcMenu":
                cls = LcMenuActivity.class;
                BaseApplication.ProductionLineID = selectProjectId;
                break;
              case "LcWholeStatus":
                cls = LcWholeStatusActivity.class;
                // The four Lc line screens ("LcMenu", "LcWholeStatus", "LcBeamList", "LcCount")
                // all read the production line from the same ProductionLineID field.
                BaseApplication.ProductionLineID = selectProjectId;
                break;
            case "LcBeamList":
                cls = LcBeamListActivity.class;
                BaseApplication.ProductionLineID = selectProjectId;
                break;
            case "LcCount":
                cls = LcCountActivity.class;
                BaseApplication.ProductionLineID = selectProjectId;
                break;
            case "videoPlay":
                cls = VideoPlayActivity.class;
                // Both video screens read the address from VideoUrl, so the last launch decides
                // which address either one sees.
                BaseApplication.VideoUrl = selectProjectId;
                break;
            case "MonitoringVideoPlay":
                cls = MonitoringVideoPlayActivity.class;
                BaseApplication.VideoUrl = selectProjectId;
                break;
            case "ComprehensiveAnalysis":
                cls = ComprehensiveAnalysisActivity.class;
                BaseApplication.ApiType = selectProjectId;
                break;
            case "DocumentScanDetail":
                cls = DocumentScanDetailActivity.class;
                BaseApplication.DocumentID = selectProjectId;
                break;
        }
        // A new intent is built in each branch; only the isJump branch then requests an activity
        // finish.
        if (cls != null) {
            if (isJump) {
                toIntent = new Intent();
                toIntent.setClass(mContext, cls);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(toIntent);
                AppManager.getAppManager().finishActivity();
            } else {
                toIntent = new Intent();
                toIntent.setClass(mContext, cls);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(toIntent);
            }
        }
    }

    /**
     * 跳转至相应Activity
     *
     * @param className
     */

    @JavascriptInterface
    public void gotoActivity(String className, String ID, String title) {

        // Two cases write Constant.url and Constant.title for the target screen; "ChangeServer"
        // leaves both untouched, so the previous values remain.
        Intent toIntent = null;
        Class<?> cls = null;
        // This method ignores isJump and adds no FLAG_ACTIVITY_NEW_TASK, so mContext should be an
        // Activity when it is used.
        switch (className){
            case "InspectionReply":
                cls = ProcessInspectionReplyActivity.class;
                Constant.url = ID;
                Constant.title = title;
                break;
            case "ChangeServer":
                cls = MyServiceActivity.class;
                break;
            case "currency":
                cls = CurrencyActivity.class;
                Constant.url = ID;
                Constant.title = title;
                break;
        }
        if (cls != null) {
            toIntent = new Intent();
            toIntent.setClass(mContext, cls);
            mContext.startActivity(toIntent);
        }
    }

    /**
     * 关闭Activity
     *
     * @param projectId
     */

    @JavascriptInterface
    public void closeActivity(String projectId) {
        // Finishes nothing itself; it broadcasts action "MyInspection" with the id in the "data"
        // extra and leaves closing to the receiver.
        Intent intent = new Intent();
        intent.setAction("MyInspection");
        intent.putExtra("data", projectId);
        mContext.sendBroadcast(intent);
    }


    /**
     * 跳转至Activity
     *
     * @param clazz           页面名称
     * @param selectProjectId
     * @param floorId
     */

    @JavascriptInterface
    public void goActivity(String clazz, String selectProjectId, String floorId) {

        // Each case stores two page values in two BaseApplication fields read by the target
        // screen; which field holds what differs per case, e.g. "CreateInspection" puts the
        // inspection ID and the procedure ID in processInspectionID and ProcedureID.
        Intent toIntent = null;
        Class<?> cls = null;
        switch (clazz) {
            case "MobileAttOtPersonList":
                BaseApplication.selectProjectId = selectProjectId;
                cls = OtPersonListActivity.class;
                // The second value goes to mapIsGone, the same field the two-argument
                // "MoblieAttendance" case writes.
                BaseApplication.mapIsGone = floorId;
                break;
            case "InspectionResult":
                BaseApplication.processInspectionID = selectProjectId;
                cls = ProcessInspectionChoiceActivity.class;
                // Unlike the two-argument "InspectionResult" case, this one also sets index.
                BaseApplication.index = floorId;
                break;
            case "CreateInspection":
                BaseApplication.processInspectionID = selectProjectId;
                cls = ProcessInspectionCreateActivity.class;
                BaseApplication.ProcedureID = floorId;
                break;
            case "HistoryResult":
                BaseApplication.processInspectionHistoryID = selectProjectId;
                cls = HistoryResultActivity.class;
                BaseApplication.inspectedResult = floorId;
                break;

            //工程数据
            case "ExperimentalDataDetail":
                cls = ConstructionExperimentalDataDetailActivity.class;
                BaseApplication.ConstructionExperimentalDataDetailTabIndex = selectProjectId;
                BaseApplication.ConstructionExperimentalDataDetailYpbh = floorId;
                break;

            case "LcBeamDetail":
                cls = LcBeamDetailActivity.class;
                BaseApplication.LcBeamDetailId = selectProjectId;
                // The beam detail screen reuses ProductionLineID, so opening it replaces the line
                // other Lc screens read.
                BaseApplication.ProductionLineID = floorId;
                break;

            case "LpTuZhi":
                cls = LpTuZhiActivity.class;
                BaseApplication.TendersId = selectProjectId;
                BaseApplication.LcComponentID = floorId;
                break;
        }
        // Same launch rule as the other goActivity overloads, including finishing an activity when
        // isJump is already true.
        if (cls != null) {
            if (isJump) {
                toIntent = new Intent();
                toIntent.setClass(mContext, cls);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(toIntent);
                AppManager.getAppManager().finishActivity();
            } else {
                toIntent = new Intent();
                toIntent.setClass(mContext, cls);
                toIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(toIntent);
            }
        }
    }

    /**
     * 获取定位信息
     */
    @JavascriptInterface
    public String getLocation() {
        // Joins latitude and longitude with a comma, e.g. 30.5 and 114.3 give "30.5,114.3";
        // BaseApplication.aMapLocation must already be set.
        return BaseApplication.aMapLocation.getLatitude() + "," + BaseApplication.aMapLocation.getLongitude();
    }


    /**
     * 开启定位
     */
    @JavascriptInterface
    public void startLocation(String  state) {

        // Only records the page's state string in isTranSportStartPost; no location work is
        // started here.
        BaseApplication.isTranSportStartPost = state;
    }

    /**
     * 开启定位
     */
    @JavascriptInterface
    public void startLocationatt(String state) {

        // Records the state in isStartPost, a different field from startLocation's, so attendance
        // and transport reporting are switched separately.
        BaseApplication.isStartPost = state;
    }

    /**
     * Result codes in this class are 0x4110 to 0x4113, one value each, so a handler can tell them
     * apart.
     */
    public static final int UPLOADPHOTO = 0X4112;
    /**
     * Refreshed from preferences on every upLoadHDImg call; public and static so other code can
     * read the last value.
     */
    public static int imgChangeSmall;

    @JavascriptInterface
    public void upLoadHDImg(String data) {
        // Reads ImgChangeSmall as text with default "0" and parses it; a stored non-numeric value
        // throws NumberFormatException before anything is uploaded.
        imgChangeSmall = Integer.parseInt(BaseApplication.sContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE).getString("ImgChangeSmall", "0"));
        // The page sends a JSON array of PhotoEntity objects; each item's imgAttachmentID and
        // imgName are the only fields used.
        List<PhotoEntity> photoList = JSONArray.parseArray(data, PhotoEntity.class);
        List<File> photoPaths = new ArrayList<File>();
        for (int i = 0; i < photoList.size(); i++) {
            String picCode = photoList.get(i).getImgAttachmentID();
            String path = photoList.get(i).getImgName();
            // Keeps the directory including its trailing slash; for a path with no "/" lastIndexOf
            // gives -1, so the prefix is empty.
            String strPath = path.substring(0, path.lastIndexOf("/") + 1);
            File source = new File(path);
            // 复制一份以附件ID为前缀的文件用于上传
            String picName = picCode + "_" + source.getName();
            // The copy sits beside the original under "<attachmentId>_<name>", e.g.
            // "/sd/pgHDphoto/a.jpg" with ID "17" gives "/sd/pgHDphoto/17_a.jpg".
            File copy = new File(strPath + picName);
            // Entries failing the check are skipped silently and are not uploaded; the remaining
            // photos still go out.
            if (!isPhotoCopyAllowed(source, copy)) {
                continue;
            }
            FileUtils.copyFile(path, strPath + picName, true);
            // The renamed copy, not the original file, is what gets uploaded.
            photoPaths.add(copy);
        }
        // All accepted copies go in one upload call, even when the list is empty; the result
        // arrives through the static BaseActivity.uiCallBack.
        AsyncPersonalAffairsService pas = new AsyncPersonalAffairsService(mContext);
        pas.uploadPhoto(photoPaths, BaseActivity.uiCallBack);
    }

    /**
     * Accepts a copy only if its canonical parent equals the source's canonical parent and the
     * source lies under external storage or under the SD card path. An attachment ID containing
     * path segments such as "../" moves the copy's parent and is refused; any IOException also
     * yields false.
     */
    private static boolean isPhotoCopyAllowed(File source, File copy) {
        try {
            File src = source.getCanonicalFile();
            File dst = copy.getCanonicalFile();
            String srcDir = src.getParent();
            // getParent is null when the source resolves to a filesystem root, which is refused.
            if (srcDir == null || !srcDir.equals(dst.getParent())) {
                return false;
            }
            if (isUnder(src, Environment.getExternalStorageDirectory())) {
                return true;
            }
            // Checked only when the source is outside primary external storage; a null SD path
            // means refusal.
            String sdCardPath = MobilePersonalActivity.getExternalSdCardPath();
            return sdCardPath != null && isUnder(src, new File(sdCardPath));
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The base gets a trailing separator so "/sdcard2/a.jpg" is not taken as under "/sdcard"; the
     * file's path is compared as given, so callers pass a canonical file, and the base itself does
     * not count as under itself.
     */
    private static boolean isUnder(File file, File base) throws IOException {
        String basePath = base.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath += File.separator;
        }
        return file.getPath().startsWith(basePath);
    }




    /**
     * 更改图片质量
     *
     * @param bm
     * @param filePath
     * @return
     */
    public static Bitmap cQuality(Bitmap bm, String filePath) {
        // Encodes the bitmap as JPEG at quality 100 in memory, decodes it back, writes that result
        // to filePath and returns it, falling back to the input bitmap when decoding returns null.
        Bitmap nowBM = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);// 质量压缩到原来的x%
        ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());
        nowBM = BitmapFactory.decodeStream(in);
        // Saving happens before the null check, so it is given the decoded bitmap whether or not
        // decoding succeeded.
        saveMyBitmap(filePath, nowBM);

        if (nowBM != null) {
            return nowBM;
        } else {
            return bm;
        }
    }

    /**
     * Writes the bitmap to filePath as PNG; a failure to open the file ends the method without
     * writing.
     */
    public static void saveMyBitmap(String filePath, Bitmap mBitmap) {
        File f = new File(filePath);
        try {
            // The createNewFile failure is ignored because FileOutputStream below creates or
            // truncates the file anyway.
            f.createNewFile();
        } catch (IOException e) {

        }
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
        } catch (FileNotFoundException e) {

            e.printStackTrace();
            return;
        }
        // PNG is lossless, so the quality argument has no effect here.
        mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            // Flush and close sit in separate try blocks so a failed flush still lets the stream
            // close.
            fOut.flush();
        } catch (IOException e) {

            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * 拨打电话
     *
     * @param PhoneNumber
     */
    @JavascriptInterface
    public void takePhone(String PhoneNumber) {
        // The number is appended to "tel:" as given, with no encoding or checking.
        String numberstr = "tel:" + PhoneNumber;
        try {
            // ACTION_CALL places the call directly rather than opening the dialer, and needs the
            // CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(numberstr));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (SecurityException e) {
            Toast.makeText(mContext, "请打开拨打电话权限!", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Encodes to UTF-8 and decodes with UTF-8, giving back an equal string for well-formed text;
     * unpaired surrogates come back as '?', and a null argument throws NullPointerException.
     */
    public static String toUtf8(String str) {
        String result = null;
        try {
            result = new String(str.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }


    public static final int DOWNLOADFILE = 0X4110;
    public static final int LOADWAIT = 0X4111;
    public static final int FILENOTFOUND = 0X4113;
    /**
     * Holds the file from a download's onSuccess so onFinished can report it, and is also this
     * class's return value from downloadDocument.
     */
    File myfile = null;

    @JavascriptInterface
    public void getDocumentUri(String str) throws UnsupportedEncodingException {
        Log.e("tag", "調用了我+++++++++++++++++++++++++++++++++++" + str);

        if (str != null) {
            // Takes the text after the last "="; with no "=" lastIndexOf gives -1 and the whole
            // string is used.
            String filename = str.substring(str.lastIndexOf("=") + 1);
            // Decoded twice so a doubly escaped name comes out plain, e.g. "a%2520b.pdf" →
            // "a%20b.pdf" → "a b.pdf"; a '+' also becomes a space and a malformed escape throws
            // IllegalArgumentException.
            decodedFileName = URLDecoder.decode(URLDecoder.decode(filename, "utf-8"), "utf-8");
            AsyncPersonalAffairsService pas = new AsyncPersonalAffairsService(mContext);
            // The full original string, not the decoded name, is passed as the address;
            // decodedFileName is kept only for local naming.
            pas.downLoadFile(str, BaseActivity.uiCallBack);
        }
    }

    /**
     * Returns false both for a missing file and for any exception raised while checking, such as a
     * SecurityException.
     */
    public boolean fileIsExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }


    /**
     * Reports through uiCallBack: DOWNLOADFILE with the file when it exists or downloads,
     * FILENOTFOUND with "" on failure. The request completes asynchronously, so the returned
     * myfile reflects an earlier download, not this one.
     */
    private File downloadDocument(String downloadUrl, final UiCallBack uiCallBack) {

        // The last three characters decide the handling; a name shorter than three characters
        // throws, and the comparison is case-sensitive, so "PDF" takes the else path.
        String FileType = decodedFileName.substring(decodedFileName.length() - 3);
        String fileName = null;
        int lastSlash = decodedFileName.lastIndexOf("/");
        // Only pdf names are cut to the part after the last slash, e.g. "docs/plan.pdf" →
        // "plan.pdf"; "docs/plan.doc" stays whole and becomes a subpath of external storage.
        if (FileType.equals("pdf")) {
            fileName = decodedFileName.substring(lastSlash + 1, decodedFileName.length());
        } else {
            fileName = decodedFileName;
        }
        File f = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
        // A file already at the target path is reported immediately and no request is made.
        if (fileIsExists(Environment.getExternalStorageDirectory() + "/" + fileName)) {
            uiCallBack.handleData(DOWNLOADFILE, f);
        } else {
            // When external storage is not mounted nothing is downloaded and the callback is never
            // called.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String savePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                RequestParams params = new RequestParams(downloadUrl);
                params.setSaveFilePath(savePath);
                params.setAutoRename(true);
                x.http().get(params, new Callback.ProgressCallback<File>() {

                    @Override
                    public void onSuccess(File result) {
                        Log.i("xutls", result.toString());
                        // Only records the file; reporting waits for onFinished, which runs once
                        // the request ends either way.
                        myfile = result;

                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        Log.i("xutls", ex.getMessage() + "");
                        // Reports FILENOTFOUND with an empty string as the data.
                        uiCallBack.handleData(FILENOTFOUND, "");
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                        Log.i("xutls", "取消下载");
                    }

                    @Override
                    public void onFinished() {
                        Log.i("xutls", "结束下载");
                        // The final report depends on whether onSuccess stored a file.
                        if (myfile != null) {
                            uiCallBack.handleData(DOWNLOADFILE, myfile);
                        } else {
                            uiCallBack.handleData(FILENOTFOUND, "");
                        }

                    }

                    @Override
                    public void onWaiting() {
                        Log.i("xutls", "等待下载");
                    }

                    @Override
                    public void onStarted() {
                        Log.i("xutls", "开始下载");
                    }

                    @Override
                    public void onLoading(long total, long current,
                                          boolean isDownloading) {
                        Log.i("xutls", "正在下载中......");
                    }
                });
            }

        }

        return myfile;
    }

    @JavascriptInterface
    public void getProjectId(String projectId) {
        // Stores under key "projectId" in the "projectId" preferences file, the same file the push
        // getters read and DeletePushInfo clears.
        SharedPreferences sp = mContext.getSharedPreferences("projectId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("projectId", projectId);
        editor.commit();
    }

    @JavascriptInterface
    public void IsUpdataVersion() {
    }

    @JavascriptInterface
    public void GetUpdateState1() {
    }

    /**
     * 返回手机版本号
     *
     * @return
     * @throws Exception
     */
    @JavascriptInterface
    public String GetMobileVersion() throws Exception {
        // Looks up this app's own package, so the lookup finds it; the result is versionName as
        // set in the manifest and may be null if none is set.
        PackageManager packageManager = mContext.getPackageManager();
        PackageInfo packageInfo = packageManager.getPackageInfo(
                mContext.getPackageName(), 0);
        return packageInfo.versionName;
    }

    /**
     * BACK and FRONT equal Camera.CameraInfo's CAMERA_FACING_BACK and CAMERA_FACING_FRONT values,
     * 0 and 1; CAMERA_NONE marks that no back camera was found.
     */
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;
    public static final int CAMERA_NONE = 2;

    /**
     * 返回第一个后置摄像头的编号，没有后置摄像头时返回CAMERA_NONE
     */
    public int findBackCameraId() {
        // Scans camera IDs from 0 upward with one reused CameraInfo and returns the first
        // back-facing ID, e.g. with front camera 0 and back camera 1 it returns 1.
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            int facing = cameraInfo.facing;
            if (facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;

            }
        }
        return CAMERA_NONE;
    }

    public static int getMaxNumber(int arr[]) {
        // Starts from the first element; an empty array throws ArrayIndexOutOfBoundsException, so
        // callers pass non-empty arrays.
        int max = arr[0];
        for (int x = 0; x < arr.length; x++) {  //遍历所有元素

            if (max < arr[x]) //如果max记录的元素小于遍历到的元素
            {
                max = arr[x];
            }
        }
        return max;
    }

    /**
     * 获取指定摄像头的最大像素（单位：万），编号为CAMERA_NONE时返回"无"
     */

    public static String getCameraPixels(int cameraId) {
        // Skips opening the camera entirely when the caller already found none.
        if (cameraId == CAMERA_NONE) {
            return "无";
        }
        // Opening can throw RuntimeException when the camera is in use, and that is not caught
        // here.
        Camera cam = Camera.open(cameraId);
        Camera.Parameters parameters = cam.getParameters();
        parameters.set("camera-id", 1);
        List<Camera.Size> ls = parameters.getSupportedPictureSizes();
        // An empty or null size list gives the fixed "none" text after the camera is released.
        if (ls != null && !ls.isEmpty()) {
            int[] piexl_w = new int[ls.size()];
            int[] piexl_h = new int[ls.size()];
            for (int i = 0; i < ls.size(); i++) {
                Camera.Size s = ls.get(i);
                int height = s.height;
                int width = s.width;
                piexl_h[i] = height;
                piexl_w[i] = width;
            }
            // The largest height and largest width are taken separately, possibly from different
            // sizes, e.g. 4000×2250 and 3000×3000 give 4000 × 3000 = 12,000,000.
            int pixels = getMaxNumber(piexl_h) * getMaxNumber(piexl_w);
            // Released before returning so the camera is free for other users.
            cam.release();
            // Integer division truncates to units of ten thousand pixels, e.g. 8,294,400 → "829".
            return String.valueOf(pixels / 10000);
        } else {
            cam.release();
            return "无";
        }
    }

    @JavascriptInterface
    public String getPixels() {
        String pixels = null;
        // findBackCameraId already returns CAMERA_NONE when no back camera exists, so the camera
        // is opened only for a real ID.
        int backCameraId = findBackCameraId();
        if (backCameraId != CAMERA_NONE) {
            pixels = getCameraPixels(backCameraId);
        } else {
            pixels = "没有摄像头";
        }
        return pixels;

    }

    @JavascriptInterface
    public String GetProjectCodeByPush() {
        SharedPreferences sp = mContext.getSharedPreferences("projectId", Context.MODE_PRIVATE);
        // Reads "projectCode" from the same "projectId" file; an absent key gives "".
        String projectCode = sp.getString("projectCode", "");
        return projectCode;
    }

    @JavascriptInterface
    public String GetTypeAndIdByPush() {
        SharedPreferences sp = mContext.getSharedPreferences("projectId", Context.MODE_PRIVATE);
        String type = sp.getString("type", "");
        String url = sp.getString("url", "");
        // Joins type and address with a comma; both absent give ",", and a comma inside type would
        // make the two parts hard to split apart.
        return type + "," + url;
    }

    /**
     * 删除推送消息
     */
    @JavascriptInterface
    public void DeletePushInfo() {
        // Clears the whole "projectId" file, so the projectId saved by getProjectId is removed
        // along with the push fields.
        SharedPreferences sp = mContext.getSharedPreferences("projectId", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }
}
