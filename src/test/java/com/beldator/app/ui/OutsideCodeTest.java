/*
 * Robolectric tests that drive this app's screens the way its web pages do. Each test builds a
 * bridge on the application and calls `goActivity` with a screen name and argument, then opens the
 * screen that call started. Some tests pull the page's JavaScript interface or chrome client off
 * the screen's WebView and call it directly. They then check what reached the map, video, image or
 * reader views. Every test starts from `setUp`, which resets the shared static location and the
 * web base URL.
 */
package com.beldator.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.beldator.app.AppTestSupport;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.platform.PlatformServer;
import com.beldator.app.ui.activities.TestMonitoring.MonitoringVideoPlayActivity;
import com.beldator.app.ui.activities.TestMonitoring.VideoPlayActivity;
import com.beldator.app.ui.activities.base.BaseActivity;
import com.beldator.app.ui.activities.mobile.MobileAttendance;
import com.beldator.app.ui.activities.notice.NoticeDetailsActivity;
import com.beldator.app.ui.activities.transport.TransportDetailActivity;
import com.beldator.app.webconnet.JavaScriptInterface1;
import com.tencent.smtt.sdk.TbsReaderView;

import io.vov.vitamio.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 外部代码（高德地图、Vitamio、X5 阅读器）经由本应用的页面接入 */
@RunWith(RobolectricTestRunner.class)
public class OutsideCodeTest {
    /**
     * Expected line colours at full opacity: the attendance track draws on-job segments in GREEN
     * and off-job segments in RED, and the boat track draws every segment in RED.
     */
    private static final int GREEN = Color.argb(255, 0, 255, 0);
    private static final int RED = Color.argb(255, 255, 0, 0);

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // These statics are shared app-wide, so the test resets them so that no test sees a
        // location or base URL left by another.
        BaseApplication.aMapLocation = null;
        Constant.WEB_URL = "http://127.0.0.1:1/";
    }

    @Test
    public void attendanceTrackMarksStartAndEndAndColoursLinesByOnJob() {
        // The bridge starts the attendance screen by name. The next started screen is then built
        // and opened so that its views can be inspected.
        bridge().goActivity("MoblieAttendance", "true");
        MobileAttendance screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        MobileAttendance.InterFace page = (MobileAttendance.InterFace) shadowOf(
                (WebView) screen.findViewById(R.id.wv_mobile_attendance)).getJavascriptInterface("Mobile");

        // Three points give two markers (start 30.1, end 30.3; the middle point gets none) and two
        // lines, 30.1→30.2 and 30.2→30.3.
        page.getLongLat("[{\"latitude\":30.1,\"longitude\":120.1,\"isOnJob\":\"false\"},"
                + "{\"latitude\":30.2,\"longitude\":120.2,\"isOnJob\":\"true\"},"
                + "{\"latitude\":30.3,\"longitude\":120.3,\"isOnJob\":\"true\"}]");

        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        assertMarker(map.getMarkers().get(0), "起点", 30.1, 120.1);
        assertMarker(map.getMarkers().get(1), "终点", 30.3, 120.3);
        assertEquals(2, map.getMarkers().size());
        // 第一段取第一个点的在岗颜色（不在岗：红），其后各段取后一点的颜色
        List<PolylineOptions> lines = map.getPolylines();
        assertEquals(2, lines.size());
        assertLine(lines.get(0), RED, 30.1, 30.2);
        assertLine(lines.get(1), GREEN, 30.2, 30.3);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.map).getVisibility());
    }

    @Test
    public void attendanceTrackWithOnePointToastsAndDrawsNothing() {
        bridge().goActivity("MoblieAttendance", "true");
        MobileAttendance screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        MobileAttendance.InterFace page = (MobileAttendance.InterFace) shadowOf(
                (WebView) screen.findViewById(R.id.wv_mobile_attendance)).getJavascriptInterface("Mobile");

        // A single point is too few for a track, so the screen shows a toast and adds no marker or
        // line.
        page.getLongLat("[{\"latitude\":30.1,\"longitude\":120.1,\"isOnJob\":\"true\"}]");

        assertEquals("该用户未打卡。", ShadowToast.getTextOfLatestToast());
        AMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        assertTrue(map.getMarkers().isEmpty());
        assertTrue(map.getPolylines().isEmpty());
    }

    /** 页面经由 WebView 的桥线程（非主线程）调用 hideMap/showMap */
    @Test
    public void pagesHideAndShowTheirMapFromTheBridgeThread() throws Exception {
        bridge().goActivity("MoblieAttendance", "true");
        MobileAttendance attendance = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        MobileAttendance.InterFace page = (MobileAttendance.InterFace) shadowOf(
                (WebView) attendance.findViewById(R.id.wv_mobile_attendance)).getJavascriptInterface("Mobile");
        bridge().goActivity("TransportDetail", "42");
        TransportDetailActivity detail = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        TransportDetailActivity.InterFace boat = (TransportDetailActivity.InterFace) shadowOf(
                (WebView) detail.findViewById(R.id.wv_transport_detail)).getJavascriptInterface("transport");

        // The page may post its visibility change to the main thread; onBridgeThread idles the
        // main looper, so that change is applied before the visibility checks.
        onBridgeThread(page::hideMap);
        onBridgeThread(boat::hideMap);
        assertEquals(View.GONE, attendance.findViewById(R.id.map).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.map_transport_detail).getVisibility());
        onBridgeThread(page::showMap);
        onBridgeThread(boat::showMap);
        assertEquals(View.VISIBLE, attendance.findViewById(R.id.map).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.map_transport_detail).getVisibility());
    }

    @Test
    public void boatTrackMarksStartAndEndAndJoinsPointsInRed() {
        bridge().goActivity("TransportDetail", "42");
        TransportDetailActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        WebView web = (WebView) screen.findViewById(R.id.wv_transport_detail);
        // The page URL is the base URL plus Platform/Transport/Detail?id= and the argument given
        // to goActivity, here 42.
        assertEquals("http://127.0.0.1:1/Platform/Transport/Detail?id=42", shadowOf(web).getLastLoadedUrl());
        TransportDetailActivity.InterFace page =
                (TransportDetailActivity.InterFace) shadowOf(web).getJavascriptInterface("transport");

        // Every point is marked finished, yet the asserts below expect red for both segments, so
        // this flag does not pick a colour the way isOnJob does.
        page.getLongLat("[{\"latitude\":31.1,\"longitude\":121.1,\"IsFinishTrack\":\"True\"},"
                + "{\"latitude\":31.2,\"longitude\":121.2,\"IsFinishTrack\":\"True\"},"
                + "{\"latitude\":31.3,\"longitude\":121.3,\"IsFinishTrack\":\"True\"}]");

        AMap map = ((MapView) screen.findViewById(R.id.map_transport_detail)).getMap();
        assertEquals(2, map.getMarkers().size());
        assertMarker(map.getMarkers().get(0), "起点", 31.1, 121.1);
        assertMarker(map.getMarkers().get(1), "终点", 31.3, 121.3);
        assertEquals(2, map.getPolylines().size());
        assertLine(map.getPolylines().get(0), RED, 31.1, 31.2);
        assertLine(map.getPolylines().get(1), RED, 31.2, 31.3);
        // The camera is centred on the track's first point, 31.1.
        assertEquals(31.1, map.getCameraTarget().latitude, 1e-9);
    }

    @Test
    public void videoPlayOpenedByBridgeHandsItsUrlToThePlayer() {
        String url = "rtmp://127.0.0.1:1/live/camera1";
        bridge().goActivity("videoPlay", url);
        VideoPlayActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());

        // The URL given to the bridge reaches the video view unchanged.
        assertEquals(url, ((VideoView) screen.findViewById(R.id.vitamio)).getVideoPath());
    }

    @Test
    public void monitoringVideoPageGoesFullScreenAndBack() {
        bridge().goActivity("MonitoringVideoPlay", "http://127.0.0.1:1/live/camera1");
        MonitoringVideoPlayActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        WebChromeClient chrome = shadowOf((WebView) screen.findViewById(R.id.wv_MonitoringVideoPlay)).getWebChromeClient();
        View video = new View(screen);
        // A one-element array, because the lambda cannot assign a local; it records whether the
        // custom-view callback ran.
        boolean[] hidden = {false};

        // isShown is true only if the view was attached under visible parents, so this proves the
        // page placed the video on screen and turned it to landscape.
        chrome.onShowCustomView(video, () -> hidden[0] = true);
        assertTrue(video.isShown());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());

        // Hiding must both detach the video view and invoke the callback given to
        // onShowCustomView.
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertTrue(hidden[0]);
    }

    @Test
    public void downloadedPdfOpensInTheReader() throws Exception {
        // The folder tree under "site" mirrors the filePath the page asks for, since the server
        // below serves from "site".
        File served = new File(folder.newFolder("site", "Upload", "Notice"), "report.pdf");
        byte[] pdf = new byte[5000];
        // Each byte holds i mod 256, so the content is not uniform and a truncated or reordered
        // download fails the byte-for-byte compare.
        for (int i = 0; i < pdf.length; i++) {
            pdf[i] = (byte) i;
        }
        Files.write(served.toPath(), pdf);
        PlatformServer server = AppTestSupport.startPlatform(new File(folder.getRoot(), "site"));
        // The finally block stops the server even when an assert fails.
        try {
            bridge().goActivity("NoticeDetails", "7");
            NoticeDetailsActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
            WebView web = (WebView) screen.findViewById(R.id.wv_notice_details);
            JavaScriptInterface1 page = (JavaScriptInterface1) shadowOf(web).getJavascriptInterface("home");

            // URLEncoder turns each '/' into %2F, so the query value becomes
            // Upload%2FNotice%2Freport.pdf.
            page.getDocumentUri(Constant.WEB_URL
                    + "Platform/Notice/DownFile?filePath=" + URLEncoder.encode("Upload/Notice/report.pdf", "UTF-8"));

            TbsReaderView reader = reader(screen);
            // The download finishes asynchronously, so the test waits until the reader has been
            // given a path.
            AppTestSupport.waitFor(() -> reader.getFilePath() != null);
            // The file is saved under its own name at the top of external storage.
            File downloaded = new File(Environment.getExternalStorageDirectory(), "report.pdf");
            assertEquals(downloaded.getPath(), reader.getFilePath());
            assertEquals("report.pdf", reader.getText().toString());
            assertArrayEquals(pdf, Files.readAllBytes(downloaded.toPath()));
            // For a PDF the web page stays visible; the image case below hides it.
            assertEquals(View.VISIBLE, web.getVisibility());
        } finally {
            server.stop();
        }
    }

    @Test
    public void downloadedJpgShowsInTheImageView() throws Exception {
        bridge().goActivity("NoticeDetails", "7");
        NoticeDetailsActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        File jpg = folder.newFile("site.jpg");
        // An 8x8 image, saved as a JPEG at quality 90, is enough for the screen to decode and
        // show.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        // 下载服务把结果交给当前页面的回调
        BaseActivity.uiCallBack.handleData(JavaScriptInterface1.DOWNLOADFILE, jpg);

        ImageView image = (ImageView) screen.findViewById(R.id.iv_image);
        AppTestSupport.waitFor(() -> image.getDrawable() != null);
        assertEquals(View.GONE, screen.findViewById(R.id.wv_notice_details).getVisibility());
        // An image goes only to the ImageView; the reader is never handed a file.
        assertNull(reader(screen).getFilePath());
    }

    private static JavaScriptInterface1 bridge() {
        // A new bridge on the application context each time; tests use it only to start screens.
        return new JavaScriptInterface1(RuntimeEnvironment.getApplication());
    }

    /** Runs a page's call on a thread of its own, as the WebView's bridge does, then the main looper. */
    private static void onBridgeThread(Runnable call) throws Exception {
        // Holds whatever the call threw, for the waiting thread to see.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                call.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        // Join before reading `failure`, so the thread's write is complete and visible here.
        thread.join();
        if (failure[0] != null) {
            // Rethrown as an AssertionError so the test fails on its own thread and keeps the
            // original cause.
            throw new AssertionError(failure[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TbsReaderView reader(Activity screen) {
        // Searches only the direct children of the reader container and returns the first
        // TbsReaderView found.
        ViewGroup box = (ViewGroup) screen.findViewById(R.id.rl_tbsView);
        for (int i = 0; i < box.getChildCount(); i++) {
            if (box.getChildAt(i) instanceof TbsReaderView) {
                return (TbsReaderView) box.getChildAt(i);
            }
        }
        throw new AssertionError("no reader on the screen");
    }

    /**
     * Checks the title and both coordinates to within 1e-9, and that the marker has an icon.
     */
    private static void assertMarker(MarkerOptions marker, String title, double lat, double lon) {
        assertEquals(title, marker.getTitle());
        assertEquals(lat, marker.getPosition().latitude, 1e-9);
        assertEquals(lon, marker.getPosition().longitude, 1e-9);
        assertNotNull(marker.getIcon());
    }

    private static void assertLine(PolylineOptions line, int color, double fromLat, double toLat) {
        assertEquals(color, line.getColor());
        // Each line is one segment of exactly two points; only the latitudes are compared.
        assertEquals(2, line.getPoints().size());
        assertEquals(fromLat, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(toLat, line.getPoints().get(1).latitude, 1e-9);
    }
}
