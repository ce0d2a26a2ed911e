/*
 * Loads one banner-style express ad from the ad SDK, renders it and puts the rendered view into
 * the activity's banner container. Every load, render, click and download event goes to
 * AppActivity.onAdMessage with the tags "TT" and "banner". All state is static, so there is one
 * banner at a time. initBannerExpress must run first: it stores the context and container and
 * creates the loader that loadExpressAd uses. Loading is asynchronous; the ad renders inside the
 * load callback, and its view is attached only when rendering succeeds.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class BannerExpress{

    private static final String TAG = "BannerExpress";
    /**
     * Set by the first onDownloadActive, so repeated progress callbacks report 'downloadActive'
     * only once.
     */
    private static boolean mHasShowDownloadActive = false;
    /**
     * Taken from AppActivity.bannerLayout during init; the render callback and showBannerExpress
     * both clear it before adding the ad view.
     */
    private static RelativeLayout mExpressContainer;

    //声明ad对象
    private static TTNativeExpressAd mTTAd;
    private TTAdDislike mTTAdDislike;
    private static long startTime = 0;
    private static TTAdNative mTTAdNative;

    private static Context mContext;

    /**
     * The rendered ad view, kept so showBannerExpress can add it again; it is null until the first
     * onRenderSuccess.
     */
    private static View myView;

    /**
     * Order matters: the application context and container must be stored before initTTSDKConfig
     * and loadExpressAd read them. Each call starts a new load, so the current ad is replaced when
     * the new one arrives.
     */
    public static void initBannerExpress(Context context, String id){
        //创建TTAdNative对象
        mContext = context.getApplicationContext();
        mExpressContainer = AppActivity.bannerLayout;
        initTTSDKConfig();
        loadExpressAd(id);
    }

    /**
     * Re-attaches the last rendered view. Clearing first keeps at most one child in the container.
     * Until a render has succeeded, myView is null and there is nothing to show.
     */
    public static void showBannerExpress(){
        if (myView == null) {
            return;
        }
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(myView);
    }

    /**
     * Reads mContext, so it must run after initBannerExpress sets it; the loader it creates
     * replaces any earlier one.
     */
    public static void initTTSDKConfig() {
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
    }

    /**
     * Asks for a single ad through setAdCount(1), so only ads.get(0) is used below; the accepted
     * express size is 600 by 300, a 2:1 ratio.
     */
    private static void loadExpressAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(600,300)
                .build();

        // The listener is called later and asynchronously; initBannerExpress returns before either
        // callback fires.
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i(TAG, "加载失败: " + code + ", " + message);
                onAdMessage("LoadFail", code + ", " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

                // A null or empty list is reported as 'notHaveAd' rather than as an error, and the
                // previous mTTAd is left in place.
                if (ads == null || ads.size() == 0) {
                    onAdMessage("notHaveAd", "");
                    return;
                }
                mTTAd = ads.get(0);

                // Listeners are bound before render() so the render result reaches onRenderSuccess
                // or onRenderFail below.
                bindAdListener(mTTAd);
                mTTAd.render();  //调用render开始渲染广告

                startTime = System.currentTimeMillis();
                // 'loadSucc' is sent when rendering has only started; the view reaches the
                // container at 'renderSucc'.
                onAdMessage("loadSucc", "");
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

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                onAdMessage("renderSucc", "");
                // Keeps the view for showBannerExpress and shows it at once. removeAllViews runs
                // first, so a reload replaces the old banner instead of adding a second one.
                myView = view;
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(myView);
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
     * Every event in this class passes through here. msg is empty except for load errors, which
     * carry "code, message".
     */
    private static void onAdMessage(String state, String msg){
        AppActivity.onAdMessage("TT", "banner", state, msg);
    }



    /**
     * Releases the current ad through the SDK, and does nothing if no ad has loaded yet.
     */
    public static void destroy() {
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }

}
