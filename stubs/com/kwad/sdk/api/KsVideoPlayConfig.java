// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: how a video plays.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    public static class Builder {

        /**
         * Ignored; the real config keeps it.
         */
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig();
        }
    }
}
