package com.beldator.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.beldator.app.logic.common.Constant;
import com.beldator.app.platform.PlatformServer;
import com.beldator.app.webconnet.JavaScriptInterface1;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** Test helpers shared by the Robolectric tests. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the platform stand-in on a free port over {@code folder} and points WEB_URL at it. */
    public static PlatformServer startPlatform(File folder) throws IOException {
        PlatformServer server = PlatformServer.start(folder, 0);
        // Port 0 takes a free port. WEB_URL is static, so it keeps pointing here after this test.
        Constant.WEB_URL = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /**
     * Runs the main looper until {@code done} holds: xUtils and AsyncTask work on their own
     * threads and post their results back to it.
     */
    public static void waitFor(BooleanSupplier done) {
        // The wait gives up after 20 s.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Idling the main looper delivers results posted from worker threads, and the short
            // sleep lets those threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next screen that the app started (waiting for it), past the system's permission requests. */
    public static Intent nextStartedScreen() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (true) {
            waitFor(() -> app.peekNextStartedActivity() != null);
            Intent intent = app.getNextStartedActivity();
            // Intents without a component, such as permission requests, are skipped.
            if (intent.getComponent() != null) {
                return intent;
            }
        }
    }

    /** Creates, starts and resumes the screen that {@code intent} names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The unchecked cast holds only if the caller's T matches the named class.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The bridge that the page in a screen's WebView calls, under the name "home". */
    public static JavaScriptInterface1 pageBridge(Activity screen, int webViewId) {
        WebView webView = (WebView) screen.findViewById(webViewId);
        return (JavaScriptInterface1) shadowOf(webView).getJavascriptInterface("home");
    }
}
