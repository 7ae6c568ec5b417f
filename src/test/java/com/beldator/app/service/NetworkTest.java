/*
 * Exercises the app's network paths under Robolectric against a local PlatformServer. It covers
 * the HD photo upload started through AddConcealedProjectActivity's page bridge, the document
 * download started through DocumentActivity's bridge, and the background upload in
 * UpdateUIService. setUp gives each test a fresh server directory and uses a temporary folder as
 * external storage, so saved and uploaded files can be compared byte for byte. Asynchronous
 * results are awaited with AppTestSupport.waitFor until a page URL, a toast, a started activity or
 * a broadcast appears.
 */
package com.beldator.app.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;

import com.beldator.app.AppTestSupport;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.platform.PlatformServer;
import com.beldator.app.ui.activities.concealed.AddConcealedProjectActivity;
import com.beldator.app.ui.activities.document.DocumentActivity;
import com.beldator.app.ui.service.UpdateUIService;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** 与平台的网络往来：高清图上传、公文下载、后台上传服务 */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The folder the server serves from and writes uploads into; tests check the files that arrive
     * here.
     */
    private File platformDir;
    /**
     * Becomes external storage for the test, so photos and downloads live inside the temporary
     * folder.
     */
    private File sdcard;
    private PlatformServer server;

    @Before
    public void setUp() throws Exception {
        platformDir = folder.newFolder("platform");
        sdcard = folder.newFolder("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        // The mounted state is set as well, so any code that checks the storage state sees it
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Also points Constant.WEB_URL at this server, which downloadAddress relies on.
        server = AppTestSupport.startPlatform(platformDir);
    }

    @After
    public void tearDown() throws Exception {
        // imageFiles is static application state; resetting it keeps one test's file list out of
        // the next test.
        BaseApplication.imageFiles = null;
        server.stop();
    }

    // ---- 高清图上传 ----

    @Test
    public void hdUploadStoresBothPhotosAndTellsThePage() throws Exception {
        // setup runs create, start and resume, so the page WebView and its bridge exist before
        // they are looked up.
        AddConcealedProjectActivity screen = Robolectric.buildActivity(AddConcealedProjectActivity.class).setup().get();
        WebView page = (WebView) screen.findViewById(R.id.wv_concealed_add);
        // The bridge is registered under the name home, the same object the page itself would
        // call.
        JavaScriptInterface1 bridge = (JavaScriptInterface1) shadowOf(page).getJavascriptInterface("home");
        File a = photo(sdcard, "a.jpg", "photo-a");
        File b = photo(sdcard, "b.jpg", "photo-b");

        bridge.getUserInfo("user", "pw", "0");
        // The argument is a JSON array of objects with ImgAttachmentID and ImgName fields, built
        // by entry below.
        bridge.upLoadHDImg("[" + entry("A1", a) + "," + entry("B2", b) + "]");
        // Success shows up as the bridge loading javascript:upLoadSuccess('1') into the page.
        AppTestSupport.waitFor(() -> "javascript:upLoadSuccess('1')".equals(shadowOf(page).getLastLoadedUrl()));

        // The server stores each photo as its ID, an underscore and the original name; for
        // example, A1 with a.jpg gives A1_a.jpg.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(platformDir, "A1_a.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(b.toPath()), Files.readAllBytes(new File(platformDir, "B2_b.jpg").toPath()));
        // Every wait dialog shown during the upload must have been dismissed by the end.
        assertNoDialogShowing();
    }

    /** 只复制并上传外部存储里、复制件与原图同目录的照片 */
    @Test
    public void hdUploadSkipsPhotosTheCopyRuleRefuses() throws Exception {
        AddConcealedProjectActivity screen = Robolectric.buildActivity(AddConcealedProjectActivity.class).setup().get();
        WebView page = (WebView) screen.findViewById(R.id.wv_concealed_add);
        JavaScriptInterface1 bridge = (JavaScriptInterface1) shadowOf(page).getJavascriptInterface("home");
        // Lies outside external storage, so it must be neither copied nor sent.
        File outside = photo(folder.newFolder("private"), "o.jpg", "outside");
        // Lies inside external storage, but the ID ../E1 would place the copy one folder up from
        // the photo's own folder.
        File escaping = photo(new File(sdcard, "ProjectPhoto"), "e.jpg", "escaping");
        // The only entry that passes both rules.
        File kept = photo(sdcard, "k.jpg", "kept");

        bridge.getUserInfo("user", "pw", "0");
        bridge.upLoadHDImg("[" + entry("O1", outside) + "," + entry("../E1", escaping) + "," + entry("K1", kept) + "]");
        // The batch still reports success even though two entries were refused.
        AppTestSupport.waitFor(() -> "javascript:upLoadSuccess('1')".equals(shadowOf(page).getLastLoadedUrl()));

        // Exactly one file, the accepted one, reached the server.
        assertEquals(Arrays.asList("K1_k.jpg"), Arrays.asList(platformDir.list()));
        // No local copy was made next to the photo outside external storage.
        assertFalse(new File(outside.getParentFile(), "O1_o.jpg").exists());
        // No copy exists where the ../ ID points either, which resolves to sdcard/E1_e.jpg.
        assertFalse(new File(sdcard, "E1_e.jpg").exists());
    }

    @Test
    public void hdUploadFailureIsToldToTheUser() throws Exception {
        AddConcealedProjectActivity screen = Robolectric.buildActivity(AddConcealedProjectActivity.class).setup().get();
        WebView page = (WebView) screen.findViewById(R.id.wv_concealed_add);
        // Recorded so the test can later show that the page was not told of success.
        String loaded = shadowOf(page).getLastLoadedUrl();
        JavaScriptInterface1 bridge = (JavaScriptInterface1) shadowOf(page).getJavascriptInterface("home");
        File a = photo(sdcard, "a.jpg", "photo-a");

        // one photo of the batch is gone (and no user info is stored yet): the batch failed
        bridge.upLoadHDImg("[" + entry("G1", new File(sdcard, "gone.jpg")) + "," + entry("A1", a) + "]");
        // The failure is reported to the user only as a toast.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("上传出现问题了", ShadowToast.getTextOfLatestToast());
        // The page URL is unchanged, so upLoadSuccess was never called.
        assertEquals(loaded, shadowOf(page).getLastLoadedUrl());
        // The readable photo in the failed batch still reached the server.
        assertArrayEquals(Files.readAllBytes(a.toPath()), Files.readAllBytes(new File(platformDir, "A1_a.jpg").toPath()));

        // Clears the earlier toast so the next wait sees only a new one.
        ShadowToast.reset();
        // With the server down, even a complete batch sent after user info fails with the same
        // toast.
        server.stop();
        bridge.getUserInfo("user", "pw", "0");
        bridge.upLoadHDImg("[" + entry("A1", a) + "]");
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        assertEquals("上传出现问题了", ShadowToast.getTextOfLatestToast());
        // As before, the page URL is unchanged.
        assertEquals(loaded, shadowOf(page).getLastLoadedUrl());
        assertNoDialogShowing();
    }

    // ---- 公文下载 ----

    @Test
    public void documentDownloadSavesFileAndOpensIt() throws Exception {
        // over 1 KB, so the download reports progress (and asks for the wait dialog) more than once
        byte[] content = new byte[3000];
        Arrays.fill(content, (byte) 'd');
        // Places the file that the download address names under the server root.
        new File(platformDir, "Upload").mkdir();
        Files.write(new File(platformDir, "Upload/report.pdf").toPath(), content);
        DocumentActivity screen = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        // The document screen's page bridge, looked up under the name home in the wv_document_home
        // WebView.
        JavaScriptInterface1 bridge = AppTestSupport.pageBridge(screen, R.id.wv_document_home);
        Application app = RuntimeEnvironment.getApplication();

        // The bridge call starts the download; success shows up as the app starting a viewer
        // activity.
        bridge.getDocumentUri(downloadAddress("Upload/report.pdf"));
        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        // The download is saved at the root of external storage under the last path segment,
        // report.pdf.
        File saved = new File(sdcard, "report.pdf");
        assertArrayEquals(content, Files.readAllBytes(saved.toPath()));
        Intent open = shadowOf(app).getNextStartedActivity();
        // The viewer intent is ACTION_VIEW on a file Uri of the saved copy.
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.fromFile(saved), open.getData());
        // The wait dialog, shown more than once while progress is reported, must be gone at the
        // end.
        assertNoDialogShowing();
    }

    @Test
    public void documentDownloadOfMissingFileIsToldAndLeavesNoFile() throws Exception {
        DocumentActivity screen = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        JavaScriptInterface1 bridge = AppTestSupport.pageBridge(screen, R.id.wv_document_home);
        Application app = RuntimeEnvironment.getApplication();

        // The server has no such file, so the download fails.
        bridge.getDocumentUri(downloadAddress("Upload/missing.pdf"));
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);

        // The failure is reported to the user as this toast.
        assertEquals("下载文件出错，请联系管理员", ShadowToast.getTextOfLatestToast());
        // No viewer activity is started after a failed download.
        assertNull(shadowOf(app).getNextStartedActivity());
        // No empty or partial file is left in external storage.
        assertFalse(new File(sdcard, "missing.pdf").exists());
    }

    // ---- 后台上传服务 ----

    @Test
    public void updateUiServiceUploadsFilesAndBroadcastsStartAndStop() throws Exception {
        // These photos lie outside external storage; the service takes its list from
        // BaseApplication.imageFiles instead of the page.
        File one = photo(folder.getRoot(), "one.jpg", "first");
        File two = photo(folder.getRoot(), "two.jpg", "second");
        BaseApplication.imageFiles = Arrays.asList(one, two);
        Application app = RuntimeEnvironment.getApplication();

        // Creates the service and delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(UpdateUIService.class).create().startCommand(0, 1);
        // The service reports progress through broadcasts whose Schedule extra is start, and then
        // stop when it has finished.
        AppTestSupport.waitFor(() -> schedules(app).contains("stop"));

        // Exactly two progress broadcasts, start then stop, with no other Schedule value in
        // between.
        assertEquals(Arrays.asList("start", "stop"), schedules(app));
        // Files uploaded by the service keep their own names on the server, with no ID prefix.
        assertArrayEquals(Files.readAllBytes(one.toPath()), Files.readAllBytes(new File(platformDir, "one.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(two.toPath()), Files.readAllBytes(new File(platformDir, "two.jpg").toPath()));
    }

    private static void assertNoDialogShowing() {
        // Dismissed dialogs can stay in the shown list, so each one is checked with isShowing
        // instead of counting them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse("a wait dialog stays on the screen", dialog.isShowing());
        }
    }

    private static List<String> schedules(Application app) {
        List<String> schedules = new ArrayList<>();
        // Iterates over a copy, so broadcasts added while this loop runs do not disturb it.
        for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
            // Only the upload progress action counts; every other broadcast is skipped.
            if ("android.intent.action.upLoadPhoto".equals(intent.getAction())) {
                // Each progress broadcast must be limited to the app's own package.
                assertEquals(app.getPackageName(), intent.getPackage());
                schedules.add(intent.getStringExtra("Schedule"));
            }
        }
        return schedules;
    }

    /** 页面给出的下载地址：最后一个 "=" 之后是编码过的文件地址 */
    private static String downloadAddress(String file) throws Exception {
        // Example: Upload/report.pdf encodes to Upload%2Freport.pdf, so the whole path sits after
        // the last "=" as a single value.
        return Constant.WEB_URL + "Platform/DocumentScan/DownLoad?fileName="
                + URLEncoder.encode(file, "UTF-8");
    }

    private static File photo(File dir, String name, String content) throws Exception {
        // Creates the folder if needed and writes the text as the file's bytes; the content only
        // has to differ between photos and need not be a real image.
        dir.mkdirs();
        File file = new File(dir, name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String entry(String id, File file) {
        // Builds one JSON object by string concatenation; ImgName carries the full path the app
        // reads the photo from, inserted as is.
        return "{\"ImgAttachmentID\":\"" + id + "\",\"ImgName\":\"" + file.getPath() + "\"}";
    }
}
