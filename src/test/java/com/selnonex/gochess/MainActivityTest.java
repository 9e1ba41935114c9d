/*
 * Robolectric tests for MainActivity's tabs and home tab, each starting from
 * TestSupport.freshInstall. They check that switch "0" gives three tabs, and that the trial count
 * is written as 2 only on first run. The purchase helper, static hwUtils, is made on a huawei
 * device but not when the maker is HONOR. On the home tab, course and hot rows open
 * DetailsActivity with their source file, reshuffling keeps three distinct hot items, and the
 * avatar jumps to the My tab.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.click;
import static com.selnonex.gochess.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selnonex.gochess.activity.DetailsActivity;
import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.Set;

/** MainActivity's tabs and the home tab. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void switchOffGivesThreeTabsAndTheFirstRunTrialCount() {
        // "0" hides the game tab, leaving three tabs.
        SPUtils.getInstance().put("ad_switch", "0");
        MainActivity activity = start();
        BottomNavigationView nav = activity.findViewById(R.id.bottom_view);
        assertEquals(3, nav.getMenu().size());
        assertNull(nav.getMenu().findItem(R.id.game));
        // First run writes a trial count of 2.
        assertEquals(2, SPUtils.getInstance().getInt("gratis"));
        // without the game tab, "me" is the third page
        click(nav.findViewById(R.id.me));
        // viewPager is static. Without the game tab the "me" item is page index 2.
        assertEquals(2, MainActivity.viewPager.getCurrentItem());
        assertEquals(3, MainActivity.viewPager.getAdapter().getCount());
        // not on Huawei / Honor: no purchase helper
        assertNull(MainActivity.hwUtils);
    }

    @Test
    public void trialCountOnlySetOnFirstRun() {
        // A stored 0 is not overwritten, so a used-up trial count survives a restart.
        SPUtils.getInstance().put("gratis", 0);
        start();
        assertEquals(0, SPUtils.getInstance().getInt("gratis"));
    }

    @Test
    public void huaweiDeviceGetsThePurchaseHelperButNewHonorDoesNot() {
        ConstantUtils.device = "huawei";
        start();
        assertNotNull(MainActivity.hwUtils);

        // Reset by hand because the static field outlives the activity.
        MainActivity.hwUtils = null;
        ConstantUtils.device = "honor";
        // Saved so that the finally block can put the shared static field back for later tests.
        String manufacturer = Build.MANUFACTURER;
        // With the device string "honor" and the maker "HONOR", the helper must stay null.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "HONOR");
        try {
            start();
            assertNull(MainActivity.hwUtils);
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", manufacturer);
        }
    }

    @Test
    public void homeTabListsCoursesAndThreeHotItems() {
        SPUtils.getInstance().put("ad_switch", "1");
        MainActivity activity = start();
        RecyclerView courses = activity.findViewById(R.id.race_recycler);
        RecyclerView hot = activity.findViewById(R.id.video_recycler);
        // Four courses and three hot items are shown.
        assertEquals(4, courses.getAdapter().getItemCount());
        assertEquals(3, hot.getAdapter().getItemCount());

        // a course opens its details, with the file it came from
        click(courses.findViewHolderForAdapterPosition(1).itemView);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), target(details));
        assertEquals("吃子与提子", details.getStringExtra("title"));
        assertEquals("homedata.json", details.getStringExtra("file"));

        // a hot item opens the item shown in that row
        TextView shown = hot.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.title_text);
        String title = shown.getText().toString();
        click(hot.findViewHolderForAdapterPosition(2).itemView);
        details = shadowOf(activity).getNextStartedActivity();
        assertEquals(title, details.getStringExtra("title"));
        assertEquals("hotspot.json", details.getStringExtra("file"));

        // reshuffling keeps three distinct hot items
        click(activity.findViewById(R.id.change_text));
        // Runs the work that the change button posted to the main looper before the rows are read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, hot.getAdapter().getItemCount());
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            TextView row = hot.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title_text);
            titles.add(row.getText().toString());
        }
        // A set of three titles proves that the three rows are distinct.
        assertEquals(3, titles.size());

        // the avatar jumps to the My tab, the fourth page with the game tab shown
        assertNotEquals(3, MainActivity.viewPager.getCurrentItem());
        click(activity.findViewById(R.id.toMyFragment));
        // With the game tab shown, My is page index 3.
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
    }
}
