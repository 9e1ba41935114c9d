/*
 * Initializes the analytics SDK with the app key and a channel, stores that channel in shared
 * preferences, and turns on automatic page collection. Any exception is logged and swallowed, so
 * the caller never sees a failed setup.
 */
package com.selnonex.gochess.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.selnonex.gochess.ConfigKey.ConfigKey;
import com.selnonex.gochess.utils.UmUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class InitUmConfig {
    public static String appKey = "YOUR_UMENG_APP_KEY";
    public static String channelNo = "Umeng";

    public static void init(Context context) {
        // This local copy shadows the static field. A detected channel is used for this call only,
        // and the default stays unchanged.
        String channelNo = InitUmConfig.channelNo;
        try {
            String channel = UmUtils.getChannelName(context);
            // TextUtils.isEmpty is true for both null and "", so either result keeps the default
            // channel.
            if (!TextUtils.isEmpty(channel)) {
                channelNo = channel;
            }
            SPUtils.getInstance().put(ConfigKey.APP_CHANNEL_NO, channelNo);
            UMConfigure.init(context, appKey, channelNo, UMConfigure.DEVICE_TYPE_PHONE, null);
            // 页面采集模式设为自动模式
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        } catch (Exception e) {
            Log.e("友盟初始化异常", String.valueOf(e.getMessage()));
            e.printStackTrace();
        }
    }
}
