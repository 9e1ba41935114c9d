/*
 * Robolectric tests for DetailsActivity and ListActivity. DetailsActivity is started from intent
 * extras: a video URL, a title, a number and a JSON file of related items. The tests check that
 * tapping an item switches the header and the player's title, and that "more" opens a dialog whose
 * like button closes it with a toast. Playback must pause and resume with the activity, and an
 * empty URL must raise an error toast. ListActivity picks its rows by the biaoshi extra and passes
 * each row's file and URL on to DetailsActivity.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.click;
import static com.selnonex.gochess.TestSupport.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.selnonex.gochess.activity.DetailsActivity;
import com.selnonex.gochess.activity.ListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The video details screen and the course lists that lead to it. */
@RunWith(RobolectricTestRunner.class)
public class DetailsAndListTest {

    /**
     * Reads the text of the TextView with that id under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * setup drives the activity through create, start and resume. The controller is returned so
     * that a test can later drive pause and resume itself.
     */
    private ActivityController<DetailsActivity> screen(String url, String file) {
        Intent intent = new Intent().putExtra("videurl", url).putExtra("title", "定式：星位小飞挂")
                .putExtra("number", "第1讲").putExtra("file", file);
        return Robolectric.buildActivity(DetailsActivity.class, intent).setup();
    }

    private DetailsActivity details(String url, String file) {
        return screen(url, file).get();
    }

    @Test
    public void detailsPlaysTheVideoAndSwitchesToAFileItem() {
        // The grid's item count shows that yyz.json holds three items.
        DetailsActivity activity = details("https://example.com/gochess/video/yyz1.mp4", "yyz.json");
        assertEquals("定式：星位小飞挂", text(activity.getWindow().getDecorView(), R.id.execlTitles));
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Tapping item 1 replaces the header title with that item's title.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("定式：小目一间高挂", text(activity.getWindow().getDecorView(), R.id.execlTitles));
        // the player is handed the item's video, under its title
        ViewGroup controller = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.player)).getChildAt(0);
        assertEquals("定式：小目一间高挂", ((TextView) controller.getChildAt(0)).getText().toString());

        // "more" opens the interest dialog; a like thanks and closes it
        click(grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.more_iamge));
        Dialog interest = ShadowDialog.getLatestDialog();
        assertTrue(interest.isShowing());
        click(interest.findViewById(R.id.like_image));
        assertFalse(interest.isShowing());
        assertEquals("感谢您的喜欢，我们会再接再厉", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theVideoPlaysAgainWhenTheScreenComesBack() {
        ActivityController<DetailsActivity> screen = screen("https://example.com/gochess/video/yyz1.mp4", "yyz.json");
        // An array so that the anonymous listener can write to it. It starts at IDLE, so both
        // assertions below need a real state change.
        int[] state = {VideoView.STATE_IDLE};
        ((VideoView) screen.get().findViewById(R.id.player)).addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                state[0] = playState;
            }
        });
        // Pausing the activity must pause playback, and resuming it must restart playback.
        screen.pause();
        assertEquals(VideoView.STATE_PAUSED, state[0]);
        screen.resume();
        assertEquals(VideoView.STATE_PLAYING, state[0]);
    }

    @Test
    public void detailsWithoutAVideoSaysSo() {
        // An empty video URL must give the error toast whatever file is passed.
        details("", "yyzdata3.json");
        assertEquals("播放错误，请退出重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listIsChosenByItsExtraAndOpensDetails() {
        // biaoshi "two" selects a list of three rows.
        ListActivity list = Robolectric.buildActivity(ListActivity.class,
                new Intent().putExtra("biaoshi", "two")).setup().get();
        RecyclerView rows = list.findViewById(R.id.list_recycler);
        assertEquals(3, rows.getAdapter().getItemCount());
        View row = rows.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("打入与侵消", text(row, R.id.course_d_title));

        // Taps go through course_item_container, not through the whole row.
        click(row.findViewById(R.id.course_item_container));
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), target(details));
        // Rows of list "two" point at yyzdata2.json as their related-items file.
        assertEquals("yyzdata2.json", details.getStringExtra("file"));
        assertEquals("https://example.com/gochess/video/d2b.mp4", details.getStringExtra("videurl"));

        // no extra: the fourth list
        ListActivity other = Robolectric.buildActivity(ListActivity.class).setup().get();
        RecyclerView otherRows = other.findViewById(R.id.list_recycler);
        // Without the extra, the list shown is the fourth list, whose first title is checked here.
        assertEquals("名局赏析一", text(otherRows.findViewHolderForAdapterPosition(0).itemView, R.id.course_d_title));
    }
}
