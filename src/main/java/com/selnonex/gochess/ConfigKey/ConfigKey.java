/*
 * Central string constants: two server roots, each read once from a JVM system property with a
 * built-in fallback, endpoint URLs built by appending paths to those roots, plus config key names,
 * ad slot ids and field names for video items. Every endpoint constant depends on its root ending
 * in a slash.
 */
package com.selnonex.gochess.ConfigKey;

public class ConfigKey {

    /**
     * System.getProperty runs when the class is initialized, so a property set after that has no
     * effect. The value must end with "/" because the paths below are appended with no separator.
     */
    public static final String BASE_URL = System.getProperty("gochess.base_url", "http://203.0.113.10:8088/");
    public static final String APP_CHANNEL_NO = "app_channel_no";

    public static final String AD_KEY = "ad_key";

    public static final String MY_APP_ID = "go_chess_one";

    public static final String config = BASE_URL + "api/config/list";

    public static final String videoData = BASE_URL + "api/video/list";
    public static final String SPLASH_AD = "123456";
    public static final String BANNER_AD = "123456";
    public static final String NATIVE_AD = "123456";
    public static final String SCREEN_AD = "123456";
    public static final String APP_PRIVACY_URL = "app.privacy.url";
    public static final String APP_MAPK_URL = "app.mapk.url";

    public static final String APP_AD_SPLASH = "app.ad.splash";
    public static final String APP_AD_CODE = "app.ad.code";
    public static final String APP_AD_SCREEN = "app.ad.screen";
    public static final String APP_AD_SWITCH = "app.ad.switch";
    public static final String APP_PROTOCOL_URL = "app.protocol.url";

    public static final String coverImage = "coverImage";
    public static final String sourceItemId = "sourceItemId";
    public static final String sourceTitle = "sourceTitle";
    public static final String sourceDuration = "sourceDuration";
    public static final String sourceViews = "sourceViews";
    public static final String sourceUrl = "sourceUrl";


    /**
     * Follows the same override and trailing-slash rule as BASE_URL, and every API_ constant below
     * is built from it.
     */
    public static final String XADMIN_URL = System.getProperty("gochess.xadmin_url", "http://203.0.113.20:8888/");
    public static final String OTHER_DATA_ID = "gomoku";
    public static final String API_COLLECT = XADMIN_URL + "api/index/saveCollect";
    public static final String API_DEVICE = XADMIN_URL + "api/index/saveDev";
    public static final String API_VALUE = XADMIN_URL + "api/index/value";
    public static final String API_SWITCH = XADMIN_URL + "api/index/switch";
    public static final String API_FEEDBACK = XADMIN_URL + "api/index/saveSuggestion";
    /**
     * AD_CODE_LIST and VIDEO_PATH both resolve to the same getResource URL.
     */
    public static final String AD_CODE_LIST = XADMIN_URL + "api/index/getResource";
    public static final String VIDEO_PATH = XADMIN_URL + "api/index/getResource";

}
