package com.selnonex.gochess;

public final class BuildConfig {

    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.selnonex.gochess";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "yingyongbao";
    public static final int VERSION_CODE = 117;
    public static final String VERSION_NAME = "1.1.7";
    public static final String privacy = "app.privacy.url";
}
