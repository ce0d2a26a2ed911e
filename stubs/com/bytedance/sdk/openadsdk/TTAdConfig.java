// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: the SDK's settings.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    String mAppId;

    public static class Builder {

        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        public TTAdConfig build() {
            return mConfig;
        }
    }
}
