// Stand-in for the Bugly crash-report service, which is not rebuilt: it only logs its start.
package cn.sdk.bugly;

import android.content.Context;
import android.util.Log;

public class BuglyAgent {

    public static void initSDK(Context context, String appId) {
        Log.i("BuglyAgent", "initSDK " + appId);
    }
}
