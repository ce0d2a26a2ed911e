// Stand-in for the Kuaishou ad SDK, an ad service that is not rebuilt: its entry point.
package com.kwad.sdk.api;

import android.content.Context;
import android.util.Log;

public class KsAdSDK {

    private static final KsLoadManager sLoadManager = new KsLoadManager();

    /**
     * Only logs; the real SDK initializes itself here.
     */
    public static void init(Context context, SdkConfig config) {
        Log.i("KsAdSDK", "init " + config.mAppId);
    }

    public static KsLoadManager getLoadManager() {
        return sLoadManager;
    }
}
