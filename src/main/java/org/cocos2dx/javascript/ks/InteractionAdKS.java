/*
 * Requests an interstitial ad through the KsAdSDK load manager, keeps the first ad returned in a
 * static field, and later shows it on AppActivity.mActivity with sound on. Every load result and
 * playback event is passed to AppActivity.onAdMessage, tagged "KS" and "interaction", with an
 * event name and a detail string. showInteraction can only show an ad after initInteraction has
 * reported "loadSucc"; before that it just logs. The field still holds the ad after it is shown,
 * so a later show call reuses the same object.
 */
package org.cocos2dx.javascript.ks;

import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class InteractionAdKS {
    private static final String TAG = "InteractionAdKS";
    private static KsInterstitialAd mKsInterstitialAd;

    /**
     * 广告位id  posId
     */
    public static void initInteraction(String posId) {
        // posId is parsed as a decimal long. A non-numeric or null string throws
        // NumberFormatException before any request is sent.
        KsScene scene = new KsScene.Builder(Long.valueOf(posId))
            .build(); // 此处传入长整型的posId
        Log.i(TAG, "加载 ");
        KsAdSDK.getLoadManager().loadInterstitialAd(scene, new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> adList) {
                // A null or empty list sends no message to the game and leaves any earlier ad in
                // the field.
                if (adList != null && adList.size() > 0) {
                    mKsInterstitialAd = adList.get(0);
                    Log.i(TAG, "加载成功 ");
                    onAdMessage("loadSucc", "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                Log.i(TAG, "加载失败 ");
                // The detail joins code and message, so code 5 with msg "x" is sent as "5, x".
                onAdMessage("LoadFail", code + ", " + msg);
            }
        });
    }

    public static void showInteraction() {
        if (mKsInterstitialAd != null) {
            Log.i(TAG, "播放广告 ");
            KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(true).build();
            // The listener is set before showing so that no show or click event is missed. Each
            // call replaces the previous listener.
            mKsInterstitialAd.setAdInteractionListener(new KsInterstitialAd.AdInteractionListener() {

                @Override
                public void onAdClicked() {
                    onAdMessage("click", "");
                }

                @Override
                public void onAdShow() {
                    onAdMessage("show", "");
                }

                @Override
                public void onAdClosed() {
                    onAdMessage("close", "");
                }

                // Both onAdClosed and onPageDismiss report "close", so the game may receive two
                // close messages for one ad.
                @Override
                public void onPageDismiss() {
                    onAdMessage("close", "");
                }

                @Override
                public void onVideoPlayError(int what, int extra) {
                    onAdMessage("error", "");
                }

                @Override
                public void onVideoPlayEnd() {
                    onAdMessage("playEnd", "");
                }

                @Override
                public void onVideoPlayStart() {
                    onAdMessage("playStart", "");
                }

                @Override
                public void onSkippedAd() {
                    onAdMessage("skip", "");
                }
            });
            mKsInterstitialAd.showInterstitialAd(AppActivity.mActivity, config);
        } else {
            // Nothing is sent to the game here, so the caller gets no reply.
            Log.i(TAG, "没有广告 ");
        }
    }


    /**
     * Every event in this class goes through this method, so they all share the same "KS" and
     * "interaction" tags.
     */
    private static void onAdMessage(String type,String msg){
        AppActivity.onAdMessage("KS", "interaction",type,msg);
    }
}
