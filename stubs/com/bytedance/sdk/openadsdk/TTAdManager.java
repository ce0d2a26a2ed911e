// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
