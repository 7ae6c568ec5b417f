/*
 * Exercises the entry screens through their real activities under Robolectric. The login page's
 * bridge saves an account, and the settings screen saves the server address and starts the splash.
 * The splash builds an auto-login address, or reopens settings when the server doesn't answer.
 * Project selection opens the home tabs, and the attendance screen answers its page with a
 * location or a photo. Steps that cross screens take the next started intent from AppTestSupport
 * and open it with start, which also lets the splash's delay pass.
 */
package com.beldator.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.beldator.app.AppTestSupport;
import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.SPUtils;
import com.beldator.app.platform.PlatformServer;
import com.beldator.app.ui.activities.HomeActivity;
import com.beldator.app.ui.activities.LoginActivity;
import com.beldator.app.ui.activities.MyServiceActivity;
import com.beldator.app.ui.activities.ProjectSelectActivity;
import com.beldator.app.ui.activities.approve.SplashActivity;
import com.beldator.app.ui.activities.mobile.MobilePersonalActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 入口页面：服务器设置、启动页自动登录、选择项目进入主页的页签、主页定位交给考勤页、考勤拍照 */
@RunWith(RobolectricTestRunner.class)
public class EntryScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granted in every test, so the two location tests differ only in whether a last known GPS
        // fix is set.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // WEB_URL is static, so each test pins it again; the home, notice and other page addresses
        // below are expected on this base.
        Constant.WEB_URL = "http://127.0.0.1:1/";
    }

    @Test
    public void accountSavedByLoginPageGoesIntoAutoLogin() throws Exception {
        PlatformServer server = AppTestSupport.startPlatform(folder.getRoot());
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The name contains a space and the password contains & and =, so the auto-login
            // address below shows how both are encoded.
            AppTestSupport.pageBridge(login, R.id.wv_page).getUserInfo("张 三", "p&w=1", "1");

            MyServiceActivity service = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
            ((EditText) service.findViewById(R.id.et_ip)).setText("127.0.0.1");
            ((EditText) service.findViewById(R.id.et_port)).setText(String.valueOf(server.getPort()));
            // A valid save starts the splash, which the test takes as the next started screen.
            service.findViewById(R.id.btn_save).performClick();

            Activity splash = start(AppTestSupport.nextStartedScreen());
            assertTrue(splash instanceof SplashActivity);
            WebView webView = (WebView) splash.findViewById(R.id.wv_splash);
            // The auto-login page loads only after the splash's delayed connection check, so the
            // test polls for a loaded URL.
            AppTestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
            // Each value is percent-encoded with a space as %20 rather than +. The & and = of the
            // password become %26 and %3D, so they can't split it into extra query parameters.
            // isAndroid=true is appended last.
            assertEquals("http://127.0.0.1:" + server.getPort() + "/Platform/AutoLogin?userAccount="
                            + "%E5%BC%A0%20%E4%B8%89&password=p%26w%3D1&isAndroid=true",
                    shadowOf(webView).getLastLoadedUrl());

            // a link to another site doesn't load here, where the page's bridge is
            String autoLogin = shadowOf(webView).getLastLoadedUrl();
            // Returning true tells the WebView that the client handled the link, so nothing new
            // loads and the last URL stays the auto-login address.
            assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/"));
            assertEquals(autoLogin, shadowOf(webView).getLastLoadedUrl());
        } finally {
            server.stop();
        }
    }

    @Test
    public void unreachableServerReopensSettingsWithTipAndSavedAddress() throws Exception {
        PlatformServer server = AppTestSupport.startPlatform(folder.getRoot());
        // The port of a server that was just stopped gives a saved address where nothing answers.
        String port = String.valueOf(server.getPort());
        server.stop();
        SPUtils.put(app, Constant.COMMON_IP, "127.0.0.1");
        SPUtils.put(app, Constant.COMMON_PORT, port);

        // With the connection check failing, the splash starts the settings screen instead of
        // loading a page.
        start(new Intent(app, SplashActivity.class));
        Intent settings = AppTestSupport.nextStartedScreen();
        assertEquals(MyServiceActivity.class.getName(), settings.getComponent().getClassName());
        Activity service = start(settings);
        // The tip shows when settings are reopened after a failure; emptyPortIsRefused shows it
        // hidden when settings are opened directly.
        assertEquals(View.VISIBLE, service.findViewById(R.id.tv_tip).getVisibility());
        // The fields are refilled from the saved address so the user only has to correct it.
        assertEquals("127.0.0.1", ((EditText) service.findViewById(R.id.et_ip)).getText().toString());
        assertEquals(port, ((EditText) service.findViewById(R.id.et_port)).getText().toString());
    }

    @Test
    public void emptyPortIsRefused() {
        MyServiceActivity service = Robolectric.buildActivity(MyServiceActivity.class).setup().get();
        assertEquals(View.GONE, service.findViewById(R.id.tv_tip).getVisibility());
        ((EditText) service.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) service.findViewById(R.id.et_port)).setText("  ");
        service.findViewById(R.id.btn_save).performClick();

        assertEquals("请输入IP和端口", ShadowToast.getTextOfLatestToast());
        // A refused save starts no screen and keeps settings open.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(service.isFinishing());
        // Nothing is written, so the stored port is still at its "" default.
        assertEquals("", SPUtils.get(app, Constant.COMMON_PORT, ""));
    }

    @Test
    public void chosenProjectOpensHomeTabsWithItsPages() throws Exception {
        ProjectSelectActivity select = Robolectric.buildActivity(ProjectSelectActivity.class).setup().get();
        // The page asks for the "Home" screen with project code P1, which becomes the projCode
        // query of the home page.
        AppTestSupport.pageBridge(select, R.id.wv_page).goActivity("Home", "P1");

        Intent intent = AppTestSupport.nextStartedScreen();
        assertEquals(HomeActivity.class.getName(), intent.getComponent().getClassName());
        // The selection screen finishes itself after starting home with the new-task flag.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(select.isFinishing());

        HomeActivity home = (HomeActivity) start(intent);
        TextView title = (TextView) home.findViewById(R.id.tv_center);
        WebView homePage = (WebView) home.findViewById(R.id.wv_home);
        assertEquals("首页", title.getText().toString());
        assertEquals("http://127.0.0.1:1/Platform/MobileIndex/Index?projCode=P1",
                shadowOf(homePage).getLastLoadedUrl());

        home.findViewById(R.id.rb_notice).performClick();
        // Idled so any work the tab click posts has run before the title and pages are checked.
        shadowOf(Looper.getMainLooper()).idle();
        WebView noticePage = (WebView) home.findViewById(R.id.wv_notice);
        assertEquals("通知", title.getText().toString());
        // Each tab has its own WebView with its own page; switching shows the notice view and
        // hides the home view instead of reloading one view.
        assertEquals("http://127.0.0.1:1/Platform/Notice/Index", shadowOf(noticePage).getLastLoadedUrl());
        assertTrue(noticePage.isShown());
        assertFalse(homePage.isShown());
    }

    @Test
    public void locationFixFromHomeReachesAttendancePage() throws Exception {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        // The location manager shadow returns this fix as the last known GPS location, which the
        // home screen's locating is expected to pass on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // The page gets JSON with latitude, longitude and an errorCode string that is "0" on
        // success.
        JSONObject answer = new JSONObject(attendanceAddressAfterHome());
        assertEquals(31.25, answer.getDouble("latitude"), 1e-9);
        assertEquals(121.5, answer.getDouble("longitude"), 1e-9);
        assertEquals("0", answer.getString("errorCode"));
    }

    @Test
    public void noLocationFixGivesAttendancePageTheErrorCode() throws Exception {
        JSONObject answer = new JSONObject(attendanceAddressAfterHome());
        // Without a fix the latitude stays 0, errorCode is "1" and errorInfo holds a non-empty
        // message.
        assertEquals(0, answer.getDouble("latitude"), 0);
        assertEquals("1", answer.getString("errorCode"));
        assertFalse(answer.getString("errorInfo").isEmpty());
    }

    @Test
    public void attendancePhotoTheCameraDidNotWriteIsToldAndTheNextOneGoesThrough() throws Exception {
        // Mounted storage and the camera and storage permissions let takePhoto start the camera
        // with an output file.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MobilePersonalActivity personal = personalAfterHome();
        WebView webView = (WebView) personal.findViewById(R.id.wv_mobile_personal);
        String page = shadowOf(webView).getLastLoadedUrl();
        MobilePersonalActivity.InterFace bridge = (MobilePersonalActivity.InterFace) shadowOf(webView).getJavascriptInterface("Mobile");
        bridge.takePhoto("MOBILEPERSONAL");

        // The first result is RESULT_OK, but nothing was written at the output path, so the screen
        // must show a failure toast and leave its page alone.
        shadowOf(personal).receiveResult(shadowOf(personal).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);

        assertEquals("拍照失败", ShadowToast.getTextOfLatestToast());
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
        // 下一张照片照常送到页面
        bridge.takePhoto("MOBILEPERSONAL");
        Intent camera = shadowOf(personal).getNextStartedActivityForResult().intent;
        // The output extra is a file Uri, so its path is where the test writes a JPEG, as a camera
        // app would.
        try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(personal).receiveResult(camera, Activity.RESULT_OK, null);
        // A photo that does exist reaches the page as a javascript: URL that calls getImg with the
        // image data.
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:getImg('"));
    }

    /** Home starts locating; the attendance screen then answers its page's sendAddress(). */
    private String attendanceAddressAfterHome() {
        WebView webView = (WebView) personalAfterHome().findViewById(R.id.wv_mobile_personal);
        // Called directly, as the page would call it; the answer comes back synchronously as a
        // string.
        return ((MobilePersonalActivity.InterFace) shadowOf(webView).getJavascriptInterface("Mobile")).sendAddress();
    }

    private static MobilePersonalActivity personalAfterHome() {
        // The home activity isn't kept; idling lets the work it posts finish before the attendance
        // screen is built.
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(MobilePersonalActivity.class).setup().get();
    }

    private static Activity start(Intent intent) {
        // Every screen the tests open goes through here, so the splash's 3-second wait has always
        // passed before assertions.
        Activity activity = AppTestSupport.open(intent);
        // the splash waits 3 s before it checks the connection
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }
}
