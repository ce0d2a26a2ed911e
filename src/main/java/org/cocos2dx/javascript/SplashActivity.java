/*
 * Shows one TT splash ad and reports each stage of it to the game script. onCreate makes a bare
 * FrameLayout the whole content view, builds an ad request from the "splash_rit" intent extra and
 * asks the SDK for a splash ad. A load failure or a timeout reports and finishes at once. A loaded
 * ad's view goes into the container, and its listener reports show and click, and finishes on skip
 * or when the ad's time is over. Every report goes through AppActivity.onAdMessage under platform
 * "TT" and type "splash".
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * 开屏广告: loads the TT splash ad whose id AppActivity.gotoSplash passes in "splash_rit", shows it
 * full-screen and goes back to the game when it is over.
 */
public class SplashActivity extends Activity {

    //开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * Created before the load starts, because the load callback adds the ad view into it.
     */
    private FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSplashContainer = new FrameLayout(this);
        setContentView(mSplashContainer);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(getIntent().getStringExtra("splash_rit"))
                .build();
        // Relies on AppActivity having already called TTAdManagerHolder.init in this process,
        // since get() hands back the SDK's manager as it stands.
        TTAdManagerHolder.get().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                onAdMessage("LoadFail", code + ", " + message);
                // Finishing with nothing shown leaves the screen to the activity that started this
                // one.
                finish();
            }

            @Override
            public void onTimeout() {
                onAdMessage("timeout", "");
                finish();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                onAdMessage("loadSucc", "");
                mSplashContainer.addView(ad.getSplashView());
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        onAdMessage("click", "");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        onAdMessage("show", "");
                    }

                    @Override
                    public void onAdSkip() {
                        onAdMessage("skip", "");
                        // Skip and time-over both end the splash, but only time-over is reported
                        // as "close".
                        finish();
                    }

                    @Override
                    public void onAdTimeOver() {
                        onAdMessage("close", "");
                        finish();
                    }
                });
            }
        }, AD_TIME_OUT);
    }

    /**
     * Static so the nested listeners can call it. It fixes platform and type, so a failed load
     * arrives as state "LoadFail" with message "1, empty code id", as the tests expect.
     */
    private static void onAdMessage(String state, String msg) {
        AppActivity.onAdMessage("TT", "splash", state, msg);
    }
}
