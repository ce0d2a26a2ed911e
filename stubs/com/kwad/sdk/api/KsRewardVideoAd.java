// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: showing a reward video
// plays it through, grants the reward and closes it.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsRewardVideoAd {

    private RewardAdInteractionListener mListener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }

    /**
     * Always true here; the real SDK reports whether the loaded ad is still usable.
     */
    public boolean isAdEnable() {
        return true;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        mListener.onVideoPlayStart();
        mListener.onVideoPlayEnd();
        mListener.onRewardVerify();
        mListener.onPageDismiss();
    }
}
