/*
 * Sends a GET to the value endpoint with the app id, a key, an empty version and the caller's
 * channel, and passes the response or error to the given callback.
 */
package com.selnonex.gochess.ConfigKey;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class RequestConfig2 {

    public static void getData(String key,String channel, StringCallback callback) {

        // A null key is sent as an empty string.
        if (key == null) {
            key = "";
        }

        OkHttpUtils.get().url(ConfigKey.API_VALUE)
                .addParams("appId", ConfigKey.MY_APP_ID)
                .addParams("key", key)
                .addParams("version", "")
                .addParams("channel", channel)
                .build()
                .execute(callback);

    }
}
