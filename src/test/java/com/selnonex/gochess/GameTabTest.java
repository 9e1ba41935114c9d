/*
 * Robolectric tests for the game tab and gameWebActivity, with the switch set so the game tab is
 * shown. The tests check that the difficulty tile starts the game page with a fixed URL, and that
 * the page loads its url extra with an empty feed frame. The preview hides within 400 ms after the
 * load ends, the endgame icon opens the daily endgame page, and the cover over the web view takes
 * clicks. In landscape the cover measures zero high.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.click;
import static com.selnonex.gochess.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.selnonex.gochess.activity.AllCJWebActivity;
import com.selnonex.gochess.activity.gameWebActivity;
import com.selnonex.gochess.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** The game tab (shown when the ad switch is "1") and its game web page. */
@RunWith(RobolectricTestRunner.class)
public class GameTabTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        // Stored as the string "1", the form MainActivity reads for showing the game tab.
        SPUtils.getInstance().put("ad_switch", "1");
    }

    @Test
    public void difficultTileOpensTheGamePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.difficulty_game_relative));
        Intent game = shadowOf(activity).getNextStartedActivity();
        assertEquals(gameWebActivity.class.getName(), target(game));
        // The exact URL, query part included, is passed in the url extra.
        assertEquals("https://www.gog361.com/renji.html#/pages/play/renjigame?gamemode=0", game.getStringExtra("url"));
    }

    @Test
    public void gamePageLoadsHidesItsPreviewAndLinksTheEndgames() {
        String url = "https://www.cosumi.net/zh/";
        gameWebActivity page = Robolectric.buildActivity(gameWebActivity.class, new Intent().putExtra("url", url)).setup().get();
        WebView web = page.findViewById(R.id.web_common_view);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // the feed ad stand-in loads no ad
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.feed_frame)).getChildCount());

        View preview = page.findViewById(R.id.Preview_image);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // Still visible right after onPageFinished, so the hiding is posted with a delay.
        assertEquals(View.VISIBLE, preview.getVisibility());
        // Moving the main looper 400 ms ahead runs the delayed hide, so the delay is at most 400
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, preview.getVisibility());

        click(page.findViewById(R.id.endgame_image));
        Intent endgames = shadowOf(page).getNextStartedActivity();
        assertEquals(AllCJWebActivity.class.getName(), target(endgames));
        assertEquals("每日残局", endgames.getStringExtra("title"));
        // A click listener makes the cover clickable, so it takes the taps on the area it covers.
        assertTrue(page.findViewById(R.id.game_occlusion_view).hasOnClickListeners());
    }

    @Test
    @Config(qualifiers = "land")
    public void onAWideScreenTheCoverTakesNoHeight() {
        gameWebActivity page = Robolectric.buildActivity(gameWebActivity.class,
                new Intent().putExtra("url", "https://www.cosumi.net/zh/")).setup().get();
        View cover = page.findViewById(R.id.game_occlusion_view);
        // EXACTLY for the width and AT_MOST for the height; any positive height in the landscape
        // layout would show up here.
        cover.measure(View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.AT_MOST));
        assertEquals(0, cover.getMeasuredHeight());
    }
}
