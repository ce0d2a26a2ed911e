// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: a splash ad is a plain
// view that reports it is shown once its listener is set, and that its time is over later.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {

    static final long SHOW_MILLIS = 3000;

    private final View mView;

    TTSplashAd(Context context) {
        mView = new View(context);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        // Reports show as soon as the listener is set, while the SDK reports it when the ad is
        // displayed.
        listener.onAdShow(mView, 0);
        new Handler(Looper.getMainLooper()).postDelayed(listener::onAdTimeOver, SHOW_MILLIS);
    }
}
