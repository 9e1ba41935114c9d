/*
 * Robolectric tests for the course tab inside MainActivity. clickTile builds a fresh MainActivity,
 * taps one of the two course tiles and returns the intent that was started. The tests check
 * several cases: off Huawei a tile opens AllCJWebActivity and leaves the trial count alone; on
 * huawei each tap spends one trial until a VIP prompt replaces the page; a stored VIP flag skips
 * the count. Each test starts from TestSupport.freshInstall.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.click;
import static com.selnonex.gochess.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnonex.gochess.activity.AllCJWebActivity;
import com.selnonex.gochess.fragment.ClassFragment;
import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The course tab's two tiles, the trial / VIP gate on Huawei devices, and the course web page. */
@RunWith(RobolectricTestRunner.class)
public class ClassTabTest {

    /**
     * Set by clickTile, so that later assertions and dialogs refer to the latest activity.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    /**
     * Builds a new activity on every call and checks that the list has exactly two tiles. It then
     * taps the tile at position and returns the next started intent, or null when the tap started
     * nothing.
     */
    private Intent clickTile(int position) {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView tiles = activity.findViewById(R.id.endgame_recycler);
        assertEquals(2, tiles.getAdapter().getItemCount());
        click(tiles.findViewHolderForAdapterPosition(position).itemView);
        // getNextStartedActivity consumes the intent it returns, so each call sees only what the
        // latest tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tilesOpenTheCoursePageFreelyOffHuawei() {
        Intent page = clickTile(1);
        assertEquals(AllCJWebActivity.class.getName(), target(page));
        assertEquals("残局大全", page.getStringExtra("title"));
        // 2 is the first-run trial count; a tap off Huawei does not spend it.
        assertEquals(2, SPUtils.getInstance().getInt("gratis"));
    }

    @Test
    public void aRebuiltTabViewStillHasTwoTiles() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment tab = null;
        // Keeps the last ClassFragment found among the activity's fragments.
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ClassFragment) {
                tab = fragment;
            }
        }
        // detached and attached again, as the pager does with a page far away
        fragments.beginTransaction().detach(tab).commitNow();
        // commitNow applies each step immediately, so the view rebuilt by attach already exists
        // when getView is read.
        fragments.beginTransaction().attach(tab).commitNow();
        RecyclerView tiles = tab.getView().findViewById(R.id.endgame_recycler);
        // The rebuilt view must be given the same two tiles as the first one.
        assertEquals(2, tiles.getAdapter().getItemCount());
    }

    @Test
    public void huaweiSpendsTrialsThenAsksForVip() {
        // Set before clickTile builds the activity, so the trial gate sees a Huawei device.
        ConstantUtils.device = "huawei";
        // One trial left: the first tap spends it, taking the count from 1 to 0.
        SPUtils.getInstance().put("gratis", 1);
        Intent page = clickTile(0);
        assertEquals(AllCJWebActivity.class.getName(), target(page));
        // Tile 0 hands its page URL through the url extra.
        assertEquals("https://blacktoplay.com", page.getStringExtra("url"));
        assertEquals(0, SPUtils.getInstance().getInt("gratis"));

        // trials used up: the confirm popup, no page
        assertNull(clickTile(0));
        // The VIP prompt is the most recently shown AlertDialog.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(popup.isShowing());
        assertEquals("VIP专属", shadowOf(popup).getTitle().toString());

        // a VIP opens the page without spending a trial
        SPUtils.getInstance().put("vip_use", "是");
        assertEquals(AllCJWebActivity.class.getName(), target(clickTile(1)));
        assertEquals(0, SPUtils.getInstance().getInt("gratis"));
    }

    @Test
    public void coursePageLoadsTheGivenUrl() {
        // The page reads its header text and its address from these two extras.
        Intent intent = new Intent().putExtra("title", "每日残局").putExtra("url", "https://blacktoplay.com");
        AllCJWebActivity page = Robolectric.buildActivity(AllCJWebActivity.class, intent).setup().get();
        assertEquals("每日残局", ((TextView) page.findViewById(R.id.web_view_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_common_view);
        assertEquals("https://blacktoplay.com", shadowOf(web).getLastLoadedUrl());
        // JavaScript has to be on for the course page to work.
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // the loading prompt goes when the page is finished
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(loading.isShowing());
        // Calling the client's onPageFinished by hand acts as the end of the load, which should
        // close the loading dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://blacktoplay.com");
        assertFalse(loading.isShowing());

        // The back arrow should finish the page.
        click(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }
}
