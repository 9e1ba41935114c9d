/*
 * Sends user feedback as a JSON POST body built by Gson from a ReqFeedBack, and hands the server's
 * reply or failure to the caller's StringCallback.
 */
package com.selnonex.gochess.ConfigKey;

import com.google.gson.Gson;
import com.selnonex.gochess.bean.req.ReqFeedBack;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.MediaType;

public class RequsetFeedBack {

    //以 json 提交意见反馈
    public static void addData(ReqFeedBack reqFeedBack, StringCallback callback) {
        // execute returns at once; the result arrives later through callback.
        OkHttpUtils.postString().url(ConfigKey.API_FEEDBACK)
                .content(new Gson().toJson(reqFeedBack))
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callback);
    }
}
