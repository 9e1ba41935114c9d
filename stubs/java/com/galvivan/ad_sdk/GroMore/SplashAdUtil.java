/*
 * Stand-in for the splash ad helper, which no registry here serves: only the calls the app makes.
 * No ad is ever shown, so once the splash has had its turn on the main thread the jump listener
 * lets the app go on.
 */
package com.galvivan.ad_sdk.GroMore;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class SplashAdUtil {

    public interface clickJump {
        void clickActions();
    }

    private clickJump jump;

    public void loadSplashAd(Activity activity, Context context, FrameLayout container) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (jump != null) {
                jump.clickActions();
            }
        });
    }

    public void setClickJumpListen(clickJump jump) {
        this.jump = jump;
    }
}
