// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: its entry point.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {

    private static TTAdManager sAdManager;

    public static void init(Context context, TTAdConfig config) {
        Log.i("TTAdSdk", "init " + config.mAppId);
        sAdManager = new TTAdManager();
    }

    /** The ad manager, or null before init. */
    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
