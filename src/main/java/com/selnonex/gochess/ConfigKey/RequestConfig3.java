/*
 * Builds the same request as RequestConfig2, but sends it to the switch endpoint. It also sends
 * the build's version name instead of an empty version.
 */
package com.selnonex.gochess.ConfigKey;

import com.selnonex.gochess.BuildConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestConfig3 {


    public static void getData(String key,String channel, StringCallback callback) {

        // A null key becomes "", so the key parameter is always sent.
        if (key == null) {
            key = "";
        }

        OkHttpUtils.get().url(ConfigKey.API_SWITCH)
                .addParams("appId", ConfigKey.MY_APP_ID)
                .addParams("key", key)
                .addParams("version", BuildConfig.VERSION_NAME)
                .addParams("channel", channel)
                .build()
                .execute(callback);

    }
}
