/*
 * Starts the app the way the launcher does and walks through its first screens, at a fixed
 * 360x640dp xhdpi size. startSplash resolves the package's launch intent and builds SplashActivity
 * with it. The tests then act on the privacy dialog and use TestSupport.waitFor until the splash
 * starts its next activity. After that they check the SPUtils keys ysxy and ad_switch. shot
 * renders each step's decor view to an image.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.click;
import static com.selnonex.gochess.TestSupport.target;
import static com.selnonex.gochess.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selnonex.gochess.activity.SplashActivity;
import com.selnonex.gochess.activity.WebViewActivity;
import com.selnonex.gochess.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app as a user starts it (the README's start command): launcher, privacy dialog, the ad
 * switch from the config server, MainActivity and each tab. Each screen is saved as a PNG in
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Clears SPUtils, so ysxy and ad_switch begin unset and the first start shows the privacy
        // dialog.
        TestSupport.freshInstall();
    }

    private Activity startSplash() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails unless the manifest's launcher entry is SplashActivity. The same intent is then
        // handed to the built activity.
        assertEquals(SplashActivity.class.getName(), target(launch));
        return Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    }

    @Test
    public void agreeingGoesThroughTheSplashToEveryTab() throws Exception {
        Activity splash = startSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        shot(splash.getWindow().getDecorView(), "1-splash");
        shot(privacy.getWindow().getDecorView(), "2-privacy");

        // tv_close is the agree button: it dismisses the dialog and stores ysxy as "1".
        click(privacy.findViewById(R.id.tv_close));
        assertFalse(privacy.isShowing());
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        ShadowActivity shadow = shadowOf(splash);
        // The move to MainActivity is not immediate. waitFor runs the looper in real time until
        // the splash has started something, for up to 15 s.
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        Intent main = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), target(main));
        assertTrue(splash.isFinishing());
        // the config server's switch is "1": stored, and the game tab is there
        assertEquals("1", SPUtils.getInstance().getString("ad_switch"));

        // Robolectric does not launch started activities itself, so the intent is replayed here by
        // hand.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        BottomNavigationView nav = mainActivity.findViewById(R.id.bottom_view);
        int[] tabs = {R.id.homepage, R.id.item_two, R.id.game, R.id.me};
        // One menu item per tab. Clicking each one must move the static MainActivity.viewPager to
        // that item's index.
        assertEquals(tabs.length, nav.getMenu().size());
        for (int i = 0; i < tabs.length; i++) {
            click(nav.findViewById(tabs[i]));
            assertEquals(i, MainActivity.viewPager.getCurrentItem());
            // Runs the looper for about 1.5 s of wall time before each screenshot.
            long settle = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > settle);
            shot(mainActivity.getWindow().getDecorView(), (3 + i) + "-tab" + i);
        }

        // agreed once: the next start shows no dialog
        Dialog before = ShadowDialog.getLatestDialog();
        Activity again = startSplash();
        // An unchanged latest dialog means the second splash showed no dialog. It must still start
        // its next activity.
        assertEquals(before, ShadowDialog.getLatestDialog());
        waitFor(() -> shadowOf(again).peekNextStartedActivity() != null);
    }

    @Test
    public void privacyLinksOpenTheirPagesAndDecliningExits() {
        Activity splash = startSplash();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // The description carries the two links as ClickableSpans. The test expects the first span
        // to open app.privacy.url and the second app.protocol.url.
        Spanned text = (Spanned) ((TextView) privacy.findViewById(R.id.tv_desc)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] keys = {"app.privacy.url", "app.protocol.url"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(privacy.findViewById(R.id.tv_desc));
            Intent page = shadowOf(splash).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), target(page));
            assertEquals(keys[i], page.getStringExtra("configKey"));
        }

        // tv_finish declines: the splash finishes and ysxy stays unset.
        click(privacy.findViewById(R.id.tv_finish));
        assertTrue(splash.isFinishing());
        assertNull(SPUtils.getInstance().getString("ysxy", null));
    }

    @Test
    public void aPortalPageInPlaceOfTheSwitchStillOpensTheMainScreen() throws Exception {
        // Agreed beforehand, as the first test shows, so no privacy dialog holds up this start.
        SPUtils.getInstance().put("ysxy", "1");
        try (AutoCloseable portal = TestSupport.captivePortal()) {
            Activity splash = startSplash();
            waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), target(shadowOf(splash).getNextStartedActivity()));
            // The HTML page is not taken as a switch value, so nothing is stored, yet MainActivity
            // still opens.
            assertNull(SPUtils.getInstance().getString("ad_switch", null));
        }
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its laid-out size. A view with zero width or
     * height would make createBitmap throw.
     */
    private static void shot(View view, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // Quality 100 is ignored for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
