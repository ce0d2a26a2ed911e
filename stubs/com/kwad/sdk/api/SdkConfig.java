// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: the SDK's settings.
package com.kwad.sdk.api;

public class SdkConfig {

    String mAppId;

    public static class Builder {

        private final SdkConfig mConfig = new SdkConfig();

        public Builder appId(String appId) {
            mConfig.mAppId = appId;
            return this;
        }

        /**
         * The real builder keeps this and the two below; here they are ignored.
         */
        public Builder appName(String appName) {
            return this;
        }

        public Builder showNotification(boolean show) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public SdkConfig build() {
            return mConfig;
        }
    }
}
