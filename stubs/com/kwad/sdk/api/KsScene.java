// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: an ad request.
package com.kwad.sdk.api;

import java.util.Map;

public class KsScene {

    long mPosId;

    public static class Builder {

        private final KsScene mScene = new KsScene();

        public Builder(long posId) {
            mScene.mPosId = posId;
        }

        /**
         * The real builder keeps this and extraData; here both are ignored.
         */
        public Builder screenOrientation(int orientation) {
            return this;
        }

        public Builder rewardCallbackExtraData(Map<String, String> extraData) {
            return this;
        }

        public KsScene build() {
            return mScene;
        }
    }
}
