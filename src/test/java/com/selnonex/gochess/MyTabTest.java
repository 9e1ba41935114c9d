/*
 * Drives the fourth tab of MainActivity under Robolectric from a fresh install. Each test builds
 * the activity and clicks R.id.me, then clicks entries and checks the started intent, the latest
 * dialog or a stored setting. TestSupport.click idles the main looper after every click, so
 * dialogs and posted work exist before the asserts run. getNextStartedActivity consumes each
 * intent, so every check reads the start made by its own click.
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
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selnonex.gochess.activity.FeedBackActivity;
import com.selnonex.gochess.activity.WebViewActivity;
import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The My tab: version, pages, cache and update prompts, and the VIP purchase (unpaid). */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // Both tests depend on this. The first one expects ConstantUtils.device to be null, which
        // keeps the VIP image hidden.
        TestSupport.freshInstall();
    }

    private void startOnMyTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity.findViewById(R.id.me));
    }

    @Test
    public void entriesOpenTheirScreensAndPrompts() {
        startOnMyTab();
        assertEquals("1.1.7", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        // After freshInstall the device is null and this entry stays hidden. The second test sets
        // device to "huawei" to make it visible.
        assertEquals(View.GONE, activity.findViewById(R.id.image_vip).getVisibility());

        click(activity.findViewById(R.id.yijian));
        assertEquals(FeedBackActivity.class.getName(), target(shadowOf(activity).getNextStartedActivity()));
        click(activity.findViewById(R.id.yonghu));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), target(page));
        // WebViewActivity receives a config key, not an address. WebViewActivityTest shows the
        // page resolving that key.
        assertEquals("app.protocol.url", page.getStringExtra("configKey"));
        click(activity.findViewById(R.id.yinsi));
        assertEquals("app.privacy.url", shadowOf(activity).getNextStartedActivity().getStringExtra("configKey"));

        click(activity.findViewById(R.id.clean));
        assertEquals("清理成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        click(activity.findViewById(R.id.gengxin));
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("已是最新版本", shadowOf(update).getMessage().toString());
        click(update.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(update.isShowing());
    }

    @Test
    public void vipImageOnHuaweiShowsThePayDialogAndBuyingStaysUnpaid() {
        // Set before startOnMyTab, so the activity is created with the device already cached.
        ConstantUtils.device = "huawei";
        startOnMyTab();
        View vip = activity.findViewById(R.id.image_vip);
        assertEquals(View.VISIBLE, vip.getVisibility());

        click(vip);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        assertEquals("wqds_xh_001", ((TextView) pay.findViewById(R.id.title_text)).getText().toString());

        click(pay.findViewById(R.id.ok_text));
        assertFalse(pay.isShowing());
        // Confirming only closes the dialog. No payment happens, so vip_use stays unset and the
        // null default comes back.
        assertNull(SPUtils.getInstance().getString("vip_use", null));
    }
}
