/*
 * Gives the ad code static access to the TT ad SDK: init configures it once with the app id, and
 * get returns the SDK's manager, from which each ad wrapper creates its ad native.
 */
package org.cocos2dx.javascript;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Holds the 穿山甲 (TT) ad SDK: AppActivity initialises it once at start, and every TT ad wrapper
 * creates its ad native from get().
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId("TT_APP_ID") // 穿山甲平台AppId
                .build());
    }
}
