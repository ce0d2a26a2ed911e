/*
 * Robolectric tests of AppActivity's other duties: starting the game view with the banner
 * container and the SDKs, the clipboard bridge, runtime permissions, device identifiers, opening
 * another app and the two-press exit. Each test starts its own game through Game.start and checks
 * the effects on Robolectric's shadows, such as started intents, broadcasts, logs and toasts.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startsWithTheBannerContainerAndTheSdksReady() throws Exception {
        // The WeChat register broadcast checked below is expected with a signed WeChat installed
        // before start.
        Game.installWeChat(2000);
        AppActivity activity = Game.start();

        // The banner container is expected to share the GL view's parent, so it lies over the game
        // view.
        assertSame(activity.getGLSurfaceView().getParent(), AppActivity.bannerLayout.getParent());
        assertEquals(PixelFormat.TRANSLUCENT,
                shadowOf(activity.getGLSurfaceView()).getFakeSurfaceHolder().getRequestedFormat());
        Intent register = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.tencent.mm.plugin.openapi.Intent.ACTION_HANDLE_APP_REGISTER", register.getAction());
        // Each SDK's start shows up in the log under its own tag. TTAdManagerHolder.get is
        // non-null only after TTAdSdk.init has run, because the stub's manager is null until then.
        assertFalse(ShadowLog.getLogsForTag("BuglyAgent").isEmpty());
        assertFalse(ShadowLog.getLogsForTag("KsAdSDK").isEmpty());
        assertNotNull(TTAdManagerHolder.get());
        // Keeping the screen on is the last step of the posted setup, the same flag that
        // Game.start waits on.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertFalse(AppActivity.getWebViewUA().isEmpty());
    }

    @Test
    public void clipboardTextIsCopiedAndReadBack() throws Exception {
        Game.start();
        AppActivity.getPastBord();
        // The clipboard read is expected to complete only once the main looper is idled. Before
        // anything is copied, the cached text is empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", AppActivity.getPastBordContext());

        // Chinese text and an apostrophe check that the text comes back unchanged.
        AppActivity.copyText("邀请码 it's");
        AppActivity.getPastBord();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("邀请码 it's", AppActivity.getPastBordContext());
    }

    @Test
    public void onlyMissingPermissionsAreRequested() throws Exception {
        AppActivity activity = Game.start();
        // Two of the five permissions are granted beforehand, so the request must name only the
        // other three, in AppActivity's order, with request code 10000.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        AppActivity.getPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(10000, request.requestCode);
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));

        // Once everything is granted, getPermission asks for nothing, so the last request is still
        // the same object.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        AppActivity.getPermission();
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void deviceInfoComesFromTheHost() throws Exception {
        AppActivity activity = Game.start();
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setImei("861234567890123");
        // The IMEI is empty without READ_PHONE_STATE and equals the telephony value once that
        // permission is held.
        shadowOf(telephony).setReadPhoneStatePermission(false);
        assertEquals("", AppActivity.getIMEI());
        shadowOf(telephony).setReadPhoneStatePermission(true);
        assertEquals("861234567890123", AppActivity.getIMEI());

        Settings.System.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", AppActivity.getAndroid());
        assertEquals("", AppActivity.getOAID());
        // The plain UA is expected to be the http.agent property, and the WebView UA to be what a
        // new WebView reports.
        assertEquals(System.getProperty("http.agent"), AppActivity.getAndroidUA());
        assertEquals(new WebView(activity).getSettings().getUserAgentString(), AppActivity.getWebViewUA());
        assertEquals(Build.MODEL, AppActivity.getMODEL());
        // Either empty (the leading "|" alternative) or six upper-case hex pairs joined by colons,
        // such as 02:00:00:00:00:00.
        assertTrue(AppActivity.getMacAddress().matches("|([0-9A-F]{2}:){5}[0-9A-F]{2}"));
    }

    @Test
    public void openAppStartsTheGivenComponent() throws Exception {
        AppActivity activity = Game.start();
        // Only the component of the started intent is checked; the last three arguments are left
        // empty.
        AppActivity.openApp("com.example.other", "com.example.other.MainActivity", "", "", "");
        assertEquals(new ComponentName("com.example.other", "com.example.other.MainActivity"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void aSecondBackPressWithinTwoSecondsExits() throws Exception {
        AppActivity activity = Game.start();
        // The first press only shows the toast. The second comes straight after it, well inside
        // two seconds, and finishes the activity.
        activity.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
