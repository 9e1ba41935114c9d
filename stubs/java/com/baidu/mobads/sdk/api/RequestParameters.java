/* Stand-in for the ad SDKs, which no registry here serves (see com.bytedance.sdk.openadsdk.TTAdSdk). */
package com.baidu.mobads.sdk.api;

public class RequestParameters {

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
