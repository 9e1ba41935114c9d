/*
 * Stand-in for the ad SDK wrapper, which no registry here serves: only the calls the app makes.
 * initAd makes the ad manager available; no ad is ever loaded (see TTAdSdk).
 */
package com.galvivan.ad_sdk.GroMore;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class AdUitls {

    private static TTAdManager adManager;

    public static void initData(String appName, String appId, String splashCodeId, String splashCodeIdGM,
                                String bannerCodeId, String drawCodeId, String feedCodeId) {
    }

    public static void initAd(Context context, boolean debug) {
        adManager = TTAdSdk.getAdManager();
    }

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
