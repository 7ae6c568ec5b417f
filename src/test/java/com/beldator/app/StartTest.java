/*
 * Drives the first launch from start to finish under Robolectric. It starts the launcher activity
 * and expects the splash screen to send the user to MyServiceActivity. There it types the local
 * server's address and port and saves, then opens the next screen and checks the URL its WebView
 * loads. Each screen is opened through AppTestSupport.open, and the main looper is advanced three
 * seconds per screen so delayed splash work runs.
 */
package com.beldator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import com.beldator.app.platform.PlatformServer;
import com.beldator.app.ui.activities.MyServiceActivity;
import com.beldator.app.ui.activities.approve.SplashActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the app as a user meets it on first run, against the platform stand-in.
 * {@code mvn -B test -Dtest=StartTest} prints each screen reached and the URL its WebView loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void firstRunGoesThroughServerSettingsToAutoLogin() throws Exception {
        // WEB_URL is not set here, unlike in AppTestSupport.startPlatform; the app learns the
        // server only through the address typed into the settings screen.
        PlatformServer server = PlatformServer.start(folder.getRoot(), 0);
        Application app = RuntimeEnvironment.getApplication();

        // Uses the manifest's launcher entry, so the test fails if the launcher activity is no
        // longer SplashActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        assertTrue(splash instanceof SplashActivity);

        // Skips started intents that have no component, such as permission requests, and returns
        // the first real screen.
        Intent settings = AppTestSupport.nextStartedScreen();
        assertEquals(MyServiceActivity.class.getName(), settings.getComponent().getClassName());
        Activity service = start(settings);
        ((EditText) service.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) service.findViewById(R.id.et_port)).setText(String.valueOf(server.getPort()));
        // Saving should start the next screen, which the following nextStartedScreen call waits
        // for.
        service.findViewById(R.id.btn_save).performClick();

        Activity again = start(AppTestSupport.nextStartedScreen());
        WebView webView = (WebView) again.findViewById(R.id.wv_splash);
        // The page loads only after the app's own asynchronous work, so the test waits for a
        // loaded URL instead of reading it at once.
        AppTestSupport.waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("  loaded " + url);
        // The empty userAccount and password values show that no login is stored on a first run.
        assertEquals("http://127.0.0.1:" + server.getPort()
                + "/Platform/AutoLogin?userAccount=&password=&isAndroid=true", url);
        server.stop();
    }

    private static Activity start(Intent intent) {
        // open runs the whole create, start and resume cycle and idles the main looper once.
        Activity activity = AppTestSupport.open(intent);
        System.out.println("screen " + activity.getClass().getSimpleName());
        // the splash waits 3 s before it checks the connection
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }
}
