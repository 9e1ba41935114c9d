/*
 * Holds the ad SDK app id and the code ids for the banner, feed and splash slots as public static
 * strings that are not final, so any code can reassign them at runtime.
 */
package com.selnonex.gochess.utils.AD;

/**
 * 广告常量
 */
public class AdConstant {

    public static String appId = "YOUR_APP_ID";
    public static String BannerAd_CodeId_GM = "YOUR_BANNER_CODE_ID";
    public static String FeedAd_CodeId_GM = "YOUR_FEED_CODE_ID";
    public static String SplashAd_CodeId = "YOUR_SPLASH_CODE_ID";
    public static String SplashAd_CodeId_GM = "YOUR_SPLASH_GM_CODE_ID";

}
