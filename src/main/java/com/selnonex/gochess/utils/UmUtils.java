/*
 * Reads the UMENG_CHANNEL meta-data value from this app's own manifest entry. Returns it as a
 * string, or null when there is no meta-data, no such key, or the package lookup fails.
 */
package com.selnonex.gochess.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 友盟渠道：读取清单里的 UMENG_CHANNEL
 */
public class UmUtils {

    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("UMENG_CHANNEL");
                // String.valueOf also turns a non-string value, such as a number read from the
                // manifest, into text.
                return channel == null ? null : String.valueOf(channel);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
