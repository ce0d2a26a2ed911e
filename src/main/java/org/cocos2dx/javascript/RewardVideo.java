/*
 * Loads a rewarded video ad for a given user id and extra data, and plays it over
 * AppActivity.mActivity when asked. Load, playback, reward and download events go to
 * AppActivity.onAdMessage with the tags "TT" and "rewardVideo". loadRewardVideo stores the request
 * data and creates the loader before loadAd sends the asynchronous request. The load callback
 * keeps the ad and attaches listeners, and the cached callback sets mIsLoaded. showRewardVideoAd
 * plays only when both are set, then drops the ad, so a new load is needed before the next play.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class RewardVideo{

    private static TTAdNative mTTAdNative;
    private static Context myContext;

    /**
     * Read by loadAd when it builds the slot, so these must be set first; loadRewardVideo does
     * this.
     */
    private static String myUserId;
    private static String myExtra;
    /**
     * Cleared by onIdle and set by onDownloadActive; it does not gate any message in this class.
     */
    private static boolean mHasShowDownloadActive = false;
    public static RewardVideo mThis;
    public static AppActivity appThis;
    private final static String TAG = "RewardVideoActivity";

    private static String mVerticalCodeId;
    private static String mHorizontalCodeId;

    /**
     * Becomes true in onRewardVideoCached and false again in the next onRewardVideoAdLoad, so a
     * newly loaded ad cannot play until its video is cached.
     */
    private static boolean mIsLoaded = false;

    private static TTRewardVideoAd mttRewardVideoAd;

    /**
     * Always loads the vertical slot (orientation 1) with the given id. Each call creates a new
     * loader and overwrites the user id and extra for this request and later ones.
     */
    public static void loadRewardVideo(String id ,String userId, String extra){
        myUserId = userId;
        myExtra = extra;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AppActivity.getContext());

        mVerticalCodeId = id;
        //1：竖屏
        loadAd(mVerticalCodeId, 1);
    }

    /**
     * Needs both an ad and a cached video. For example, if called after onRewardVideoAdLoad but
     * before onRewardVideoCached, mIsLoaded is false, so 'close' is reported instead of playing.
     */
    public static void showRewardVideoAd(){
        if (mttRewardVideoAd != null && mIsLoaded) {
            //在获取到广告后展示
            mttRewardVideoAd.showRewardVideoAd(AppActivity.mActivity);
            // With the reference dropped, a second call reports 'close' until loadRewardVideo
            // fetches another ad.
            mttRewardVideoAd = null;
        } else {
            //没有可展示的广告时按关闭处理
            onAdMessage("close", "");
        }
    }


    /**
     * Builds the slot from the code id and the stored user id and extra; the result comes back
     * through the listener below.
     */
    private static void loadAd(final String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setUserID(myUserId)//用户id
                .setMediaExtra(myExtra) //附加参数
                .build();
        //请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                // Load errors carry "code, message"; any earlier ad and flag are left unchanged.
                onAdMessage("LoadFail", code + ", " + message);

            }

            @Override
            public void onRewardVideoCached() {
                // Marks the stored ad as playable. onRewardVideoAdLoad resets this flag, so the
                // flag stays true only if caching is reported after the ad is stored.
                mIsLoaded = true;
                onAdMessage("loadSucc", "");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // getAdType is used only to label this log line.
                Log.e(TAG, "Callback --> onRewardVideoAdLoad " + "广告类型：" + getAdType(ad.getRewardVideoAdType()));
                // A new ad starts as not playable, even if the previous one was cached.
                mIsLoaded = false;
                mttRewardVideoAd = ad;
                // Listeners are attached to each new ad, so events from any played ad are
                // forwarded.
                mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                        onAdMessage("show", "");
                    }

                    @Override
                    public void onAdVideoBarClick() {

                        onAdMessage("click", "");
                    }

                    @Override
                    public void onAdClose() {

                        onAdMessage("close", "");
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {

                        onAdMessage("complete", "");
                    }

                    @Override
                    public void onVideoError() {

                        onAdMessage("error", "");
                    }

                    //奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {

                        // Only a verified reward sends 'reward'; the amount, name and error
                        // details are ignored, and an unverified callback sends nothing.
                        if (rewardVerify) {
                            onAdMessage("reward", "");
                        }
                    }

                    @Override
                    public void onSkippedVideo() {

                        onAdMessage("skip", "");
                    }
                });
                mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        // Clears the latch when the download returns to idle.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        // Sent on every progress callback, whatever the latch holds.
                        onAdMessage("downloadActive", "");
                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                        onAdMessage("downloadPaused", "");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                        onAdMessage("downloadFailed", "");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {

                        onAdMessage("downloadFinished", "");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                        onAdMessage("installed", "");
                    }
                });
            }

        });
    }

    private static void onAdMessage(String state, String msg){
        AppActivity.onAdMessage("TT", "rewardVideo", state, msg);
    }

    /**
     * Turns the SDK's reward video type into a log label. Types 0, 1 and 2 each get their own
     * text, and any other value gets the unknown label; each label ends with the raw number, so 1
     * gives the Playable label ending in "type=1".
     */
    private static String getAdType(int type) {
        switch (type) {
            case 0:
                return "普通激励视频，type=" + type;
            case 1:
                return "Playable激励视频，type=" + type;
            case 2:
                return "纯Playable，type=" + type;
            default:
                return "未知类型+type=" + type;
        }
    }
}
