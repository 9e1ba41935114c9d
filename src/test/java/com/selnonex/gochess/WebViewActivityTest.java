/*
 * Builds WebViewActivity directly with the configKey and title extras. It then waits, through
 * TestSupport.waitFor, until the WebView shadow has recorded a loaded URL or the latest
 * AlertDialog has closed.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.selnonex.gochess.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The agreement / privacy page: its address comes from the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String configKey) {
        // The title extra is shown as is. configKey alone chooses the address.
        Intent intent = new Intent().putExtra("configKey", configKey).putExtra("title", "隐私政策");
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsTheAddressTheServerGives() {
        WebViewActivity page = open("app.privacy.url");
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.web_view_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_common_view);
        // The address arrives asynchronously, so the test waits for a loaded URL before comparing.
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://example.com/gochess/privacy.html", shadowOf(web).getLastLoadedUrl());
        // The AlertDialog must be closed once the page has loaded.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void unknownKeyOrAPortalPageLoadsNothing() throws Exception {
        WebViewActivity page = open("app.no.such.url");
        // The closing dialog marks the end of the lookup. After it, no URL may have been loaded.
        waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertNull(shadowOf((WebView) page.findViewById(R.id.web_common_view)).getLastLoadedUrl());

        // With every plain-HTTP request answered by HTML, even a known key must load nothing.
        try (AutoCloseable portal = TestSupport.captivePortal()) {
            WebViewActivity behindPortal = open("app.privacy.url");
            waitFor(() -> !ShadowAlertDialog.getLatestAlertDialog().isShowing());
            assertNull(shadowOf((WebView) behindPortal.findViewById(R.id.web_common_view)).getLastLoadedUrl());
        }
    }
}
