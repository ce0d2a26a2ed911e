/*
 * Helpers shared by the Robolectric tests. start builds and sets up AppActivity, then waits for
 * its posted SDK setup. heard reads back every script the engine bridge logged. ad builds the
 * OnAdMessage script a test expects. installWeChat registers a package that the WeChat SDK accepts
 * as WeChat.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.WindowManager;

import java.util.List;
import java.util.stream.Collectors;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts AppActivity as the program starts it, and reads what the game script hears. */
final class Game {

    static AppActivity start() throws InterruptedException {
        // Polls up to 500 times, 10 ms apart (about 5 s), idling the main looper each time so the
        // posted setup can run. It returns even if the flag never appears, and the test then fails
        // on its own checks.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // onCreate's thread posts the SDK setup to the main looper; it is done once the screen is
        // kept on.
        for (int i = 0; i < 500 && (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) == 0; i++) {
            // Sleeping gives onCreate's background thread time to post before the looper is idled.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The scripts that the engine bridge was given, in order. */
    static List<String> heard() {
        // Robolectric resets ShadowLog between tests, so this is every script given to the bridge
        // since the test began.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    static String ad(String platform, String type, String state, String msg) {
        // Example: ad("TT", "splash", "show", "") gives
        // cc.game.emit('OnAdMessage','TT','splash','show','');.
        return "cc.game.emit('OnAdMessage','" + platform + "','" + type + "','" + state + "','" + msg + "');";
    }

    /** Plays WeChat's part: a com.tencent.mm package signed with WeChat's certificate. */
    static void installWeChat(int versionCode) throws ReflectiveOperationException {
        // Reads from the SDK's private field the signature that it checks packages against, so the
        // package installed here passes that check.
        java.lang.reflect.Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = AppActivity.PACKAGE_WECHAT;
        // Tests choose the version that version-gated features depend on, such as 1380 and 1381 in
        // WeChatTest.
        info.versionCode = versionCode;
        info.signatures = new Signature[] {new Signature((String) field.get(null))};
        // Installing again under the same package name replaces the entry, which WeChatTest uses
        // to change the version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
