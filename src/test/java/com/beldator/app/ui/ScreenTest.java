/*
 * Builds the security screen with Robolectric and checks its title, the page URL it loads, that
 * the error view starts hidden and that the right button shows.
 */
package com.beldator.app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.beldator.app.R;
import com.beldator.app.logic.common.Constant;
import com.beldator.app.ui.activities.security.SecurityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 普通页面：标题、页面地址、错误页默认隐藏 */
@RunWith(RobolectricTestRunner.class)
public class ScreenTest {

    @Test
    public void plainScreenShowsTitlePageAndHidesErrorView() {
        // Set before the activity is built, because the page URL is built from this base during
        // setup.
        Constant.WEB_URL = "http://127.0.0.1:1/";
        SecurityActivity activity = Robolectric.buildActivity(SecurityActivity.class).setup().get();

        assertEquals("安全管理", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        WebView webView = (WebView) activity.findViewById(R.id.wv_security_home);
        // The loaded URL is the base URL plus Platform/SafetyInspect/Index.
        assertEquals("http://127.0.0.1:1/Platform/SafetyInspect/Index", shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.GONE, activity.findViewById(R.id.error_view).getVisibility());
        // The right-hand title button is expected to be visible on this screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_right).getVisibility());
    }
}
