/* Stand-in for the ad SDKs, which no registry here serves (see com.bytedance.sdk.openadsdk.TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        listener.onError(20001, "no ad");
    }
}
