/*
 * Robolectric tests for FeedBackActivity. submit fills the contact and comment fields, taps send,
 * and returns the message of a dialog that is still showing, or null. The tests check the three
 * input checks, the static phone and e-mail patterns, and a valid submission, whose success dialog
 * only appears after the asynchronous POST returns.
 */
package com.selnonex.gochess;

import static com.selnonex.gochess.TestSupport.click;
import static com.selnonex.gochess.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.selnonex.gochess.activity.FeedBackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Feedback: the checks before sending, then the POST to the config server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    /**
     * A fresh activity is built before each test.
     */
    private FeedBackActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * The returned message shows which check stopped the input; null means no prompt is showing.
     */
    private String submit(String contact, String comment) {
        ((EditText) activity.findViewById(R.id.feedback_contact)).setText(contact);
        ((EditText) activity.findViewById(R.id.feedback_comment)).setText(comment);
        click(activity.findViewById(R.id.feedback_submit));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // Null here means the input passed every check.
        return prompt == null || !prompt.isShowing() ? null : shadowOf(prompt).getMessage().toString();
    }

    @Test
    public void goodFeedbackIsAcceptedByTheServer() {
        // No prompt appears at once. waitFor polls until the reply dialog says the feedback
        // succeeded.
        assertEquals(null, submit("13812345678", "希望增加更多死活题"));
        waitFor(() -> "反馈成功".equals(message()));
    }

    @Test
    public void checksStopBadInput() {
        assertEquals("联系方式不能为空", submit("", "内容"));
        // Dismissed, so that a stale dialog that is still showing can never be read as the next
        // result.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // neither a phone number nor an e-mail address: a warning, nothing is sent
        assertEquals("联系方式格式不正确", submit("12345", "内容"));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("意见描述不能为空", submit("13812345678", ""));
    }

    @Test
    public void phonePatternTakesOnlyMobileNumbers() {
        // Accepts 11 digits starting with 1 and then 5.
        assertTrue(FeedBackActivity.isPhone("15912345678"));
        // Rejected because the digit after the leading 1 is 2.
        assertFalse(FeedBackActivity.isPhone("12912345678"));
        // A non-digit character is rejected.
        assertFalse(FeedBackActivity.isPhone("1,912345678"));
        // Ten digits are too few.
        assertFalse(FeedBackActivity.isPhone("1591234567"));
        assertTrue(FeedBackActivity.isEmail("a.b-c@go.example.cn"));
        // Rejected because the domain has no dot.
        assertFalse(FeedBackActivity.isEmail("a@b"));
    }

    /**
     * Unlike submit, this reads the message even when the dialog is no longer showing.
     */
    private String message() {
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        return prompt == null ? null : shadowOf(prompt).getMessage().toString();
    }
}
