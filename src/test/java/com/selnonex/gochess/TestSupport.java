package com.selnonex.gochess;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selnonex.gochess.utils.ConstantUtils;
import com.selnonex.gochess.utils.SPUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the tests: the app's stored settings start empty, and waits run the main looper. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Clears what the app stored and the device it cached, as on a fresh install. */
    public static void freshInstall() {
        SPUtils.getInstance().clear();
        ConstantUtils.device = null;
    }

    /** Runs the main looper, clock and all, until the condition holds (at most 15 s). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view and lets the main looper run what the click posted. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class name of an activity start, or null. */
    public static String target(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
