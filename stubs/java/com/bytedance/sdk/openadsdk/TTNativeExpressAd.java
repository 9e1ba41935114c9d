/* Stand-in for the ad SDKs, which no registry here serves (see com.bytedance.sdk.openadsdk.TTAdSdk). */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
