/*
 * Stand-in for the Umeng analytics SDK, which no registry here serves: only the calls the app
 * makes. It sends nothing anywhere; init only logs the key and channel it was given.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        Log.i("UMConfigure", "init appkey=" + appkey + " channel=" + channel);
    }
}
