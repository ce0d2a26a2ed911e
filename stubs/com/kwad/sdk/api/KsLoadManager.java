// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: a posId of 0 or less fails
// through the listener's onError, any other delivers one ad.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {

    static final int ERROR_BAD_POS_ID = 1;

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> adList);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    /**
     * The listener is called before this returns; the real SDK answers after a network request.
     */
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (scene.mPosId <= 0) {
            listener.onError(ERROR_BAD_POS_ID, "bad posId " + scene.mPosId);
            return;
        }
        listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd()));
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (scene.mPosId <= 0) {
            listener.onError(ERROR_BAD_POS_ID, "bad posId " + scene.mPosId);
            return;
        }
        listener.onRewardVideoAdLoad(Collections.singletonList(new KsRewardVideoAd()));
    }
}
