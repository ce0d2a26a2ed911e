// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: showing an interstitial
// plays its video through and closes it.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd {

    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * All four callbacks fire before this returns, unlike the real SDK's on-screen ad.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        mListener.onAdShow();
        mListener.onVideoPlayStart();
        mListener.onVideoPlayEnd();
        mListener.onAdClosed();
    }
}
