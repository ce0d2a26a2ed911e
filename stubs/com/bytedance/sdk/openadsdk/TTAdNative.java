// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: a request with an empty
// code id fails through the listener's onError, any other delivers one ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;

public class TTAdNative {

    static final int ERROR_NO_CODE_ID = 1;

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(java.util.List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadExpressAd(adSlot, listener);
    }

    /**
     * Answers at once on the calling thread, while the SDK loads over the network and answers
     * later.
     */
    private void loadExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (TextUtils.isEmpty(adSlot.mCodeId)) {
            listener.onError(ERROR_NO_CODE_ID, "empty code id");
            return;
        }
        listener.onNativeExpressAdLoad(Collections.singletonList(
                new TTNativeExpressAd(mContext, adSlot.mExpressWidth, adSlot.mExpressHeight)));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (TextUtils.isEmpty(adSlot.mCodeId)) {
            listener.onError(ERROR_NO_CODE_ID, "empty code id");
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }

    /**
     * Ignores timeout and never calls onTimeout; the SDK calls it when no ad arrives in time.
     */
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(adSlot.mCodeId)) {
            listener.onError(ERROR_NO_CODE_ID, "empty code id");
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(mContext));
    }
}
