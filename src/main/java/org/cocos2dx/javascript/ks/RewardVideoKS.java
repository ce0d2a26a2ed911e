/*
 * Loads a rewarded video ad whose request carries thirdUserId and extraData as reward-callback
 * extras, stores the first ad returned, and shows it on AppActivity.mActivity. Events are passed
 * to AppActivity.onAdMessage, tagged "KS" and "rewardVideo". Each load first clears the stored ad,
 * so a show call made after a new load starts but before it succeeds finds no ad.
 */
package org.cocos2dx.javascript.ks;

import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class RewardVideoKS {

    private static final String TAG = "RewardVideoKS";
    private static KsRewardVideoAd mRewardVideoAd;

    public static void loadRewardVideo(String posId, String thirdUserId, String extraData) {
        // This clears the old ad so that a failed reload cannot leave an ad from an earlier
        // request in place.
        mRewardVideoAd = null;
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(posId)).screenOrientation(1);
        Map<String, String> map = new HashMap<>();
        map.put("thirdUserId", thirdUserId);
        // Both values go into the request map as given, null included, because HashMap accepts
        // null values.
        map.put("extraData", extraData);
        builder.rewardCallbackExtraData(map);
        KsScene scene = builder.build();
        KsAdSDK.getLoadManager().loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onRequestResult(int adNumber) {

            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                if (adList != null && adList.size() > 0) {
                    mRewardVideoAd = adList.get(0);
                    onAdMessage("loadSucc", "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                onAdMessage("LoadFail", code + ", " + msg);
            }
        });
    }

    public static void showRewardVideoAd() {
        // isAdEnable also stops a stored ad that the SDK no longer treats as playable.
        if (mRewardVideoAd != null && mRewardVideoAd.isAdEnable()) {
            mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    onAdMessage("click", "");
                }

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
                    // Video end is sent as "complete" and start as "show", unlike the interstitial
                    // names.
                    onAdMessage("complete", "");
                }

                @Override
                public void onVideoPlayStart() {
                    onAdMessage("show", "");
                }

                @Override
                public void onRewardVerify() {
                    // "reward" is the only event that signals the reward was verified, and it is
                    // separate from "complete".
                    onAdMessage("reward", "");
                }
            });
            mRewardVideoAd.showRewardVideoAd(AppActivity.mActivity, null);
        } else {
            // Only a log line is written here, so the game gets no reply.
            Log.e(TAG, "请先加载广告");
        }
    }


    private static void onAdMessage(String type,String msg){
        AppActivity.onAdMessage("KS", "rewardVideo",type,msg);
    }
}
