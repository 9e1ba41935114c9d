/*
 * Stand-in for the bytedance (with baidu and qq) ad SDKs, which no registry here serves: only the
 * calls the app makes. It shows no ads: every ad request answers that there is no ad.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {

    private static final TTAdManager manager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return manager;
    }
}
