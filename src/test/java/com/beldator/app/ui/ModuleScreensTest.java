/*
 * Checks module screens through their page bridges: goActivity opens quality screens with their
 * ids in the page address, photos taken on three create screens reach their pages, a failed upload
 * is reported by a toast, and closeActivity finishes the inspection screens. For a photo,
 * takePhoto starts the camera for a result. assertPhotoReachesPage then writes a JPEG where the
 * camera would and returns RESULT_OK, and the screen loads a getImg script into its WebView.
 * DeviceMediaProvider is registered under the media store authority so inserts made while
 * requesting the photo get a Uri back.
 */
package com.beldator.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;

import com.beldator.app.AppTestSupport;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.HomeActivity;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.activities.concealed.AddConcealedProjectActivity;
import com.beldator.app.ui.activities.quality.AddQualityTaskActivity;
import com.beldator.app.ui.activities.quality.QualityActivity;
import com.beldator.app.ui.activities.transport.TransportCreateActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionActivity;
import com.beldator.app.ui.activities.working.ProcessInspectionCreateActivity;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 模块页面：质量页面的编号、新增质量检查、隐蔽工程与运输创建的拍照、上传结果、流程验收页面的关闭 */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensTest {
    /**
     * Every page address in these tests is expected to start with this base.
     */
    private static final String WEB_URL = "http://127.0.0.1:1/";

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Constant.WEB_URL = WEB_URL;
    }

    @Test
    public void bridgeOpensQualityScreensWithTheirIds() throws Exception {
        // Both ids are static, so they are cleared to keep values from earlier tests out of the
        // addresses checked here.
        BaseApplication.qualityHistoryID = "";
        BaseApplication.saftyHistoryID = "";
        QualityActivity quality = Robolectric.buildActivity(QualityActivity.class).setup().get();
        JavaScriptInterface1 bridge = AppTestSupport.pageBridge(quality, R.id.wv_page);
        // Each row gives the screen name and the id passed to goActivity, then the address suffix
        // that screen's page must load. For example, QualityTaskList with 4 loads List?type=4.
        String[][] cases = {
                {"QualityTaskDetails", "T1", "Platform/QualityInspect/Detail?TaskNo=T1"},
                {"QualityTaskReply", "T2", "Platform/QualityInspect/Reply?TaskNo=T2"},
                {"QualityHistory", "H3", "Platform/QualityInspect/QualityHistory?id=H3"},
                {"QualityTaskList", "4", "Platform/QualityInspect/List?type=4"},
        };
        for (String[] c : cases) {
            bridge.goActivity(c[0], c[1]);
            Intent intent = shadowOf(app).getNextStartedActivity();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(cls, intent).setup().get();
            // All four screens are expected to put their page in a view with the same wv_page id.
            String url = shadowOf((WebView) screen.findViewById(R.id.wv_page)).getLastLoadedUrl();
            assertTrue(c[0] + ": " + url, url.startsWith(WEB_URL) && url.endsWith(c[2]));
        }
    }

    /** 照片的 Base64 放进单引号的脚本串，不能折行 */
    @Test
    public void photosTakenReachTheirPagesOnOneLine() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The provider is registered before any screen asks the media store for a photo Uri.
        Robolectric.setupContentProvider(DeviceMediaProvider.class, MediaStore.AUTHORITY);
        AddQualityTaskActivity add = Robolectric.buildActivity(AddQualityTaskActivity.class).setup().get();
        AppTestSupport.pageBridge(add, R.id.wv_page).takePhoto("ADDQUALITYTASK");
        // These two screens save to imageCompleteUri, and their pages get that path as getImg's
        // second argument.
        assertPhotoReachesPage(add, R.id.wv_page, JavaScriptInterface1.imageCompleteUri);
        AddConcealedProjectActivity concealed = Robolectric.buildActivity(AddConcealedProjectActivity.class).setup().get();
        AppTestSupport.pageBridge(concealed, R.id.wv_concealed_add).takePhoto("CONCEALEDPROJECT");
        assertPhotoReachesPage(concealed, R.id.wv_concealed_add, JavaScriptInterface1.imageCompleteUri);

        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        TransportCreateActivity transport = Robolectric.buildActivity(TransportCreateActivity.class).setup().get();
        WebView page = (WebView) transport.findViewById(R.id.wv_transport_create);
        ((TransportCreateActivity.InterFace) shadowOf(page).getJavascriptInterface("transport")).takePhoto("TRANSPORTPHOTO");
        // null means the transport screen's output path is read from the camera intent, and its
        // getImg call carries only the image.
        assertPhotoReachesPage(transport, R.id.wv_transport_create, null);
    }

    @Test
    public void failedUploadShowsToast() {
        AddQualityTaskActivity add = Robolectric.buildActivity(AddQualityTaskActivity.class).setup().get();
        // The result goes straight to the static callback with UPLOADPHOTO and 0, and the screen
        // then shows the failure toast.
        BaseActivity.uiCallBack.handleData(JavaScriptInterface1.UPLOADPHOTO, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("上传出现问题了", ShadowToast.getTextOfLatestToast());
        // After the failure the page is still at Create; the screen doesn't navigate away.
        assertEquals(WEB_URL + "Platform/QualityInspect/Create",
                shadowOf((WebView) add.findViewById(R.id.wv_page)).getLastLoadedUrl());
    }

    @Test
    public void closeActivityClosesOpenInspectionScreens() {
        ProcessInspectionActivity inspection = Robolectric.buildActivity(ProcessInspectionActivity.class).setup().get();
        ProcessInspectionCreateActivity create = Robolectric.buildActivity(ProcessInspectionCreateActivity.class).setup().get();
        // One call from the create screen's page finishes both inspection screens, including the
        // one behind it.
        AppTestSupport.pageBridge(create, R.id.wv_page).closeActivity("P1");
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(inspection.isFinishing());
        assertTrue(create.isFinishing());
    }

    /**
     * The camera app writes a small JPEG at {@code photo} (or where its request asks) and answers
     * RESULT_OK; the page then gets it whole in getImg('...'[,'photo']).
     */
    private static void assertPhotoReachesPage(Activity screen, int webViewId, String photo) throws Exception {
        // The next request the screen started for a result must be the image capture.
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // Writes to the given fixed path, or otherwise to the file behind the camera intent's
        // output Uri.
        File file = new File(photo != null ? photo : ((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The parent folder may not exist yet in the test's storage, and FileOutputStream won't
        // create it.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A solid colour gives a small, valid image to compress as JPEG at quality 90.
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        String url = shadowOf((WebView) screen.findViewById(webViewId)).getLastLoadedUrl();
        // The whole image must arrive in one getImg call with no newline anywhere. The call ends
        // with the quoted path on screens that pass one, or otherwise with only ').
        assertTrue(url, url.startsWith("javascript:getImg('") && !url.contains("\n")
                && url.endsWith(photo != null ? "','" + photo + "')" : "')"));
    }

    /**
     * The device's media store as takePhoto (API 24+) uses it: it takes the path given in _data and
     * answers a content Uri. Robolectric's own media provider refuses _data on insert.
     */
    public static class DeviceMediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            // There is nothing to set up; true reports that the provider loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert answers row 1 under the given table Uri; the values, including _data,
            // are not stored.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
