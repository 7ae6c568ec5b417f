package com.beldator.app;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.beldator.app.logic.common.Constant;
import com.beldator.app.platform.PlatformServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Test helpers shared by the Robolectric tests. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the platform stand-in on a free port over {@code folder} and points WEB_URL at it. */
    public static PlatformServer startPlatform(File folder) throws IOException {
        PlatformServer server = PlatformServer.start(folder, 0);
        Constant.WEB_URL = "http://127.0.0.1:" + server.getPort() + "/";
        return server;
    }

    /**
     * Runs the main looper until {@code done} holds: xUtils and AsyncTask work on their own
     * threads and post their results back to it.
     */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
