/*
 * Covers two helpers reached from page bridges: the drawings screen's grid of image and text cells
 * with its picture preview, and files linked from a page that are downloaded and handed to another
 * app to open. A bridge on the application context opens each screen with goActivity, and
 * AppTestSupport.open starts the resulting intent. download passes the page's bridge the same
 * address a tapped file link would. serve lays the file out under Upload/Document in a temporary
 * folder and starts the platform server on it.
 */
package com.beldator.app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldator.app.AppTestSupport;
import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.platform.PlatformServer;
import com.beldator.app.ui.activities.ConstructionConnect.ConstructionDrawMenuActivity;
import com.beldator.app.ui.activities.PicturePreviewActivity;
import com.beldator.app.ui.activities.document.DocumentActivity;
import com.beldator.app.ui.activities.notice.NoticeActivity;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.File;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 图纸图文格、下载文件交给外部应用打开 */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // download builds its address on this base, and the document screen's page address is
        // compared against it.
        Constant.WEB_URL = "http://127.0.0.1:1/";
    }

    @Test
    public void drawingsGridShowsImageAndTextCellsAndImageTapOpensPreviewAtThatIndex() {
        bridge().goActivity("ConstructionDrawMenu");
        ConstructionDrawMenuActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        JavaScriptInterface1 page = AppTestSupport.pageBridge(screen, R.id.wv_construction_draw_menu);

        // Two image addresses and two texts, each comma-separated, are expected to become four
        // cells: two images and two texts.
        page.getImageUrl("a.jpg,b.jpg", "x,y");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = (RecyclerView) screen.findViewById(R.id.mRecy);
        // A RecyclerView creates child views only after measure and layout, so the test sizes it
        // itself at 600 by 2000, enough for all four cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 600, 2000);
        assertEquals(4, grid.getChildCount());
        List<String> texts = new ArrayList<>();
        int images = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // Cells are told apart by the view they contain, an image view or a text view.
            if (cell.findViewById(R.id.iv_image) != null) {
                images++;
            } else {
                texts.add(((TextView) cell.findViewById(R.id.tv_text)).getText().toString());
            }
        }
        assertEquals(2, images);
        // Text cells keep the order in which the texts were given.
        assertEquals(Arrays.asList("x", "y"), texts);

        // Tapping the image in child 1 should open the preview on index 1. Its title counts from
        // one, so it reads "2/2" for the second of two images.
        grid.getChildAt(1).findViewById(R.id.iv_image).performClick();

        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the whole list of image addresses, not only the tapped one, so it can
        // page between them.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), preview.getSerializableExtra("image_data"));
        Activity previewScreen = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        assertEquals(1, ((ViewPager) previewScreen.findViewById(R.id.vp_picture)).getCurrentItem());
        assertEquals("2/2", ((TextView) previewScreen.findViewById(R.id.tv_center)).getText().toString());
    }

    @Test
    public void drawingsGridHiddenBySetPageAndShownByOpen() {
        bridge().goActivity("ConstructionDrawMenu");
        ConstructionDrawMenuActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        JavaScriptInterface1 page = AppTestSupport.pageBridge(screen, R.id.wv_construction_draw_menu);
        View grid = screen.findViewById(R.id.mRecy);

        // setPage hides the grid and open shows it again; each call is followed by an idle so work
        // posted to the main thread has run.
        page.setPage();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, grid.getVisibility());

        page.open();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.getVisibility());
    }

    @Test
    public void downloadedFileIsHandedOnAsViewIntentWithItsType() throws Exception {
        // 3000 bytes of patterned content, so a truncated or altered download fails the byte
        // comparison below.
        byte[] pdf = content(3000);
        PlatformServer server = serve("report.pdf", pdf);
        try {
            bridge().goActivity("Notice", "1");
            NoticeActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());

            download(AppTestSupport.pageBridge(screen, R.id.wv_notice_home), "report.pdf");

            // The download completes asynchronously, so the test polls until some screen has been
            // started.
            AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent view = shadowOf(app).getNextStartedActivity();
            // The file is expected at the root of external storage under its own name.
            File downloaded = new File(Environment.getExternalStorageDirectory(), "report.pdf");
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The MIME type follows the file's .pdf extension.
            assertEquals("application/pdf", view.getType());
            assertEquals(Uri.fromFile(downloaded), view.getData());
            assertArrayEquals(pdf, Files.readAllBytes(downloaded.toPath()));
            // Any dialog shown while downloading must be dismissed by the time the viewer starts.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                assertFalse("a wait dialog stays on the screen", dialog.isShowing());
            }
        } finally {
            server.stop();
        }
    }

    @Test
    public void fileOfUnknownTypeShowsNoWayToOpenIt() throws Exception {
        PlatformServer server = serve("plan.xyz", content(3000));
        try {
            bridge().goActivity("Document", "2");
            DocumentActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
            // goActivity's second argument becomes the type query of the document page.
            assertEquals(Constant.WEB_URL + "Platform/DocumentScan/Index?type=2",
                    shadowOf((WebView) screen.findViewById(R.id.wv_document_home)).getLastLoadedUrl());
            // 设备上没有能打开该类型的应用
            shadowOf(app).checkActivities(true);

            download(AppTestSupport.pageBridge(screen, R.id.wv_document_home), "plan.xyz");

            // The toast appears only after the download, when starting the viewer fails, so the
            // test polls for it.
            AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("未找到文件打开方式", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop();
        }
    }

    @Test
    public void fileDownloadedBeforeOpensFromTheDevice() throws Exception {
        // 以前下载过的文件还在存储卡上，平台此时连不上
        byte[] pdf = content(3000);
        // No server is started in this test, so the file can only come from the copy written
        // beforehand.
        bridge().goActivity("Notice", "1");
        NoticeActivity screen = AppTestSupport.open(AppTestSupport.nextStartedScreen());
        File earlier = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        Files.write(earlier.toPath(), pdf);

        download(AppTestSupport.pageBridge(screen, R.id.wv_notice_home), "report.pdf");

        AppTestSupport.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent view = shadowOf(app).getNextStartedActivity();
        // The view intent points at the existing file, and the file's bytes are left unchanged.
        assertEquals(Uri.fromFile(earlier), view.getData());
        assertArrayEquals(pdf, Files.readAllBytes(earlier.toPath()));
    }

    private PlatformServer serve(String name, byte[] bytes) throws Exception {
        // newFolder throws if the folder already exists, so serve can be called only once per
        // test.
        File site = folder.newFolder("site");
        File dir = new File(site, "Upload/Document");
        // mkdirs returns false if the folders weren't created, which stops the test here instead
        // of at a confusing later failure.
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, name).toPath(), bytes);
        return AppTestSupport.startPlatform(site);
    }

    /** What the page does when a file link is tapped: hands the bridge the download address. */
    private static void download(JavaScriptInterface1 page, String name) throws Exception {
        // The file path is URL-encoded as UTF-8, so its slashes reach the server as %2F.
        page.getDocumentUri(Constant.WEB_URL + "Platform/DocumentScan/DownFile?filePath="
                + URLEncoder.encode("Upload/Document/" + name, "UTF-8"));
    }

    private static byte[] content(int size) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Each byte is i * 7 cut to 8 bits; for example, i = 40 gives 280, which is stored as
            // 24. The content varies from byte to byte.
            bytes[i] = (byte) (i * 7);
        }
        return bytes;
    }

    private static JavaScriptInterface1 bridge() {
        // A bridge on the application context, with no screen behind it, is enough for goActivity
        // to start the screens these tests need.
        return new JavaScriptInterface1(RuntimeEnvironment.getApplication());
    }
}
