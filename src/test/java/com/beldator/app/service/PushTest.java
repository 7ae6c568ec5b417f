/*
 * Drives the push-notification path from a tapped notification to the page that reads it.
 * openNotification broadcasts a notification-opened intent with a JSON extra. The receiver stores
 * type, address and project code in the "projectId" preferences. It then starts the splash screen
 * when a task list with one of the app's screens on top is faked, or the package's launcher entry
 * when the task list is empty. The second test follows that launch into the splash page, whose
 * "home" bridge reads and deletes the stored values.
 */
package com.beldator.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;

import com.beldator.app.AppTestSupport;
import com.beldator.app.R;
import com.beldator.app.logic.common.BaseApplication;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.logic.utils.SPUtils;
import com.beldator.app.platform.PlatformServer;
import com.beldator.app.ui.activities.approve.SplashActivity;
import com.beldator.app.ui.activities.security.SecurityActivity;
import com.beldator.app.webconnet.JavaScriptInterface1;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 推送：点开通知后记下类型、地址和项目编号，打开应用，页面经 bridge 取用并删除 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Shared payload: URL is expected as the stored "url" and as noticeDetailsId, FunctionId as
     * "type" and ProjectCode as "projectCode"; no assertion reads Title.
     */
    private static final String NOTICE =
            "{\"URL\":\"N-42\",\"FunctionId\":\"NoticeDetails\",\"ProjectCode\":\"P7\",\"Title\":\"公告\"}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedNoticeWhileAppRunsIsStoredAndSplashRestarts() {
        // noticeDetailsId is static, so it is cleared first; otherwise a value left by an earlier
        // test could satisfy the assertion below.
        BaseApplication.noticeDetailsId = "";
        // A real SecurityActivity is kept open so the test can see it being finished when the
        // splash restarts.
        Activity screen = Robolectric.buildActivity(SecurityActivity.class).setup().get();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // The faked running task has SecurityActivity on top, which makes the app look as if it is
        // already running.
        task.topActivity = new ComponentName(app, SecurityActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));

        openNotification(NOTICE);

        assertPushStored();
        assertEquals("N-42", BaseApplication.noticeDetailsId);
        Intent started = AppTestSupport.nextStartedScreen();
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        // The start happens from a broadcast receiver rather than an activity, and Android
        // requires the new-task flag for such a start.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Restarting through the splash also finishes the screens that were open, so the user
        // doesn't come back to stale ones.
        assertTrue("the open screens are closed", screen.isFinishing());
    }

    @Test
    public void openedNoticeWithAppNotRunningLaunchesAppWhosePageReadsAndDeletesIt() throws Exception {
        PlatformServer server = AppTestSupport.startPlatform(folder.getRoot());
        // The server address is saved under the same preference keys the settings screen writes,
        // so the splash's auto-login reaches this server.
        SPUtils.put(app, Constant.COMMON_IP, "127.0.0.1");
        SPUtils.put(app, Constant.COMMON_PORT, String.valueOf(server.getPort()));
        // An empty task list means the app isn't running, which should take the launcher route
        // instead of restarting the splash.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());

        openNotification(NOTICE);

        assertPushStored();
        Intent launch = AppTestSupport.nextStartedScreen();
        // The expected component is whatever the package manager reports as the launcher entry, so
        // no activity name is hard-coded here.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(launcher.getComponent(), launch.getComponent());
        assertEquals(Intent.ACTION_MAIN, launch.getAction());
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));

        // the app comes up on its splash, whose auto-login page reads the push through the bridge
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Lets the splash's 3-second delay pass so its connection check and page load run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        WebView page = (WebView) splash.findViewById(R.id.wv_splash);
        // The "home" interface may not be registered right after setup, so the test polls before
        // fetching it.
        AppTestSupport.waitFor(() -> shadowOf(page).getJavascriptInterface("home") != null);
        JavaScriptInterface1 bridge = (JavaScriptInterface1) shadowOf(page).getJavascriptInterface("home");

        // The bridge returns type and id joined with a comma. After DeletePushInfo both halves are
        // empty, so it returns a lone "," and the project code is "".
        assertEquals("NoticeDetails,N-42", bridge.GetTypeAndIdByPush());
        assertEquals("P7", bridge.GetProjectCodeByPush());
        bridge.DeletePushInfo();
        assertEquals(",", bridge.GetTypeAndIdByPush());
        assertEquals("", bridge.GetProjectCodeByPush());

        // a pushed document keeps its id too
        openNotification("{\"URL\":\"D-55\",\"FunctionId\":\"DocumentScan\",\"ProjectCode\":\"P3\"}");
        // The task list is still empty, so this push also takes the launcher route; only the
        // stored type and id are read back.
        assertEquals("DocumentScan,D-55", bridge.GetTypeAndIdByPush());

        // a notification with no functionId only opens the app
        openNotification("{\"Title\":\"公告\"}");
        // Only the launched component is compared; no stored values are checked for this push.
        assertEquals(launcher.getComponent(), AppTestSupport.nextStartedScreen().getComponent());
        server.stop();
    }

    /** As JPush delivers a tapped notification: a broadcast to this package's MyReceiver. */
    private void openNotification(String extra) {
        Intent intent = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // Category and explicit package are both this app's package, so only this package's
        // receiver matches the broadcast.
        intent.addCategory(app.getPackageName());
        intent.setPackage(app.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        app.sendBroadcast(intent);
        // Broadcasts are delivered on the main looper; idling runs the receiver before the caller
        // asserts on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPushStored() {
        // Null defaults make a missing key fail the comparison instead of matching an empty
        // string.
        SharedPreferences push = app.getSharedPreferences("projectId", Context.MODE_PRIVATE);
        assertEquals("NoticeDetails", push.getString("type", null));
        assertEquals("N-42", push.getString("url", null));
        assertEquals("P7", push.getString("projectCode", null));
    }
}
