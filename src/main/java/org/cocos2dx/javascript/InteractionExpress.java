/*
 * Loads one interstitial-style express ad, renders it, and shows it over AppActivity.mActivity
 * when asked. Load, render, click and download events go to AppActivity.onAdMessage with the tags
 * "TT" and "interaction". State is static and shared with the callbacks. initInteractionExpress
 * sets the context, builds the loader and starts the asynchronous load. The load callback stores
 * the ad in mTTAd, binds listeners and starts rendering. showInteractionExpress then uses that
 * stored ad, so it depends on a completed load.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class InteractionExpress{

    private static final String TAG = "InteractionExpress";

    /**
     * Set by the first onDownloadActive, so the repeated progress callback sends 'downloadActive'
     * once.
     */
    private static boolean mHasShowDownloadActive = false;

    //声明ad对象
    private static TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;
    private static long startTime = 0;
    private static TTAdNative mTTAdNative;
    private static Context mContext;

    /**
     * Stores the application context before initTTSDKConfig reads it, then starts a load. Calling
     * it again requests a new ad that replaces mTTAd when it arrives.
     */
    public static void initInteractionExpress(Context context, String id){
        //创建TTAdNative对象
        mContext = context.getApplicationContext();
        initTTSDKConfig();
        loadExpressAd(id);
    }

    /**
     * Shows whichever ad the load callback stored last, with the activity as host.
     */
    public static void showInteractionExpress(){
        mTTAd.showInteractionExpressAd(AppActivity.mActivity);
    }

    public static void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
    }

    /**
     * Asks for one 360 by 480 express ad; unlike the banner slot, this one does not enable deep
     * links.
     */
    private static void loadExpressAd(String codeId) {
        Log.i(TAG, "广告位ID:" + codeId );

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(360,480)
                .build();

        // The callbacks arrive asynchronously, after initInteractionExpress has returned.
        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // The state string is passed on exactly as written, so the receiver sees
                // 'loadFail' here and 'LoadSucc' below.
                onAdMessage("loadFail", code + ", " + message);
                Log.i(TAG, "加载失败: " + code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list is reported as 'notHaveAd', and any earlier mTTAd is kept.
                if (ads == null || ads.size() == 0) {
                    onAdMessage("notHaveAd", "");
                    return;
                }
                mTTAd = ads.get(0);

                // Listeners are attached before render() so the render result reaches
                // onRenderSuccess or onRenderFail.
                bindAdListener(mTTAd);
                mTTAd.render();  //调用render开始渲染广告

                startTime = System.currentTimeMillis();
                Log.i(TAG, "加载成功!");
                // Sent while rendering may still be running; 'renderSucc' follows from the
                // listener.
                onAdMessage("LoadSucc", "");
            }
        });
    }

    private static void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                onAdMessage("click", "");
            }

            @Override
            public void onAdShow(View view, int type) {
                onAdMessage("show", "");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                onAdMessage("renderFail", "");
            }

            // No view is attached here, because the interstitial is shown by
            // showInteractionExpress; success is only reported.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                onAdMessage("renderSucc", "");
            }
        });
        //交互类型 4 为下载类广告，只有它需要下载监听
        if (ad.getInteractionType() != 4) {
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                onAdMessage("downloadActive", "");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                    onAdMessage("downloadActive", "");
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
            public void onInstalled(String fileName, String appName) {
                onAdMessage("installed", "");
            }


            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                onAdMessage("downloadFinished", "");
            }
        });
    }


    /**
     * All events of this class pass through here; msg is empty except for load errors, which carry
     * "code, message".
     */
    private static void onAdMessage(String state, String msg){
        AppActivity.onAdMessage("TT", "interaction", state, msg);
    }

    /**
     * Releases the current ad, and does nothing if no load has succeeded.
     */
    public static void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }
}
