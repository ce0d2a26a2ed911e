/*
 * Robolectric tests of the ad bridge. Each test calls AppActivity's static ad methods on a freshly
 * started game and compares the scripts that the bridge logged (Game.heard) with the OnAdMessage
 * calls expected from the stub SDKs. The stubs deliver loads at once but post express-ad rendering
 * and the splash's time-over to the main looper, so tests idle that looper wherever a render or
 * timer must run. Expected strings come from tt and ks, which fix the platform and leave the
 * message empty.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private AppActivity activity;

    @Before
    public void startGame() throws InterruptedException {
        // Runs before every test, so each test gets its own started AppActivity with its SDK setup
        // already done.
        activity = Game.start();
    }

    private static String tt(String type, String state) {
        return Game.ad("TT", type, state, "");
    }

    private static String ks(String type, String state) {
        return Game.ad("KS", type, state, "");
    }

    @Test
    public void ttRewardVideoIsShownOncePerLoad() {
        // Two shows after one load: the first plays the whole stub video (show, complete, reward,
        // close), and the assertion allows the second only one more close, so the ad is not played
        // twice.
        AppActivity.loadRewardVideoTT("945000001", "coin", "10");
        AppActivity.showRewardVideoTT();
        AppActivity.showRewardVideoTT();
        assertEquals(asList(tt("rewardVideo", "loadSucc"), tt("rewardVideo", "show"),
                tt("rewardVideo", "complete"), tt("rewardVideo", "reward"), tt("rewardVideo", "close"),
                tt("rewardVideo", "close")), Game.heard());
    }

    @Test
    public void ttBannerShowsInItsContainerUntilHidden() {
        // No banner has rendered yet in this process, so there is nothing to show.
        AppActivity.showBannerExpressAdTT();
        assertEquals(0, AppActivity.bannerLayout.getChildCount());
        AppActivity.loadBannerExpressAdTT("945000002");
        // The stub posts render success to the main looper, so idling runs it, and the rendered
        // view is expected in bannerLayout, visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, AppActivity.bannerLayout.getVisibility());
        assertEquals(1, AppActivity.bannerLayout.getChildCount());
        View adView = AppActivity.bannerLayout.getChildAt(0);

        // Showing again reuses the rendered view: there is still one child, and it is the same
        // instance.
        AppActivity.showBannerExpressAdTT();
        assertEquals(1, AppActivity.bannerLayout.getChildCount());
        assertSame(adView, AppActivity.bannerLayout.getChildAt(0));

        // Hiding is expected to set GONE and destroy the express ad, which the stub logs under the
        // TTAdSdk tag.
        AppActivity.setBannerLayoutVisible(false);
        assertEquals(View.GONE, AppActivity.bannerLayout.getVisibility());
        assertTrue(ShadowLog.getLogsForTag("TTAdSdk").stream().anyMatch(item -> item.msg.equals("destroy express ad")));
        // Only load and render reach the script; showing and hiding send nothing.
        assertEquals(asList(tt("banner", "loadSucc"), tt("banner", "renderSucc")), Game.heard());
    }

    @Test
    public void ttInteractionIsRenderedThenShown() {
        AppActivity.loadInteractionAdTT("945000003");
        // Idles first so that the posted render has run before show is asked for.
        shadowOf(Looper.getMainLooper()).idle();
        AppActivity.showInteractionAdTT();
        assertEquals(asList(tt("interaction", "LoadSucc"), tt("interaction", "renderSucc"),
                tt("interaction", "show")), Game.heard());
    }

    @Test
    public void splashShowsTheAdUntilItsTimeIsOver() {
        AppActivity.loadSplashAdKS("887000001");
        // The KS splash is also started as an activity carrying its id in "splash_rit". Reading
        // the intent consumes it, so the next one read is the TT splash's.
        assertEquals("887000001", shadowOf(activity).getNextStartedActivity().getStringExtra("splash_rit"));
        AppActivity.loadSplashAdTT("887000002");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());

        // setup() runs onCreate. The stub delivers the ad at once and reports show as soon as the
        // listener is set, so loadSucc and show are heard before any idling.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        assertEquals(asList(tt("splash", "loadSucc"), tt("splash", "show")), Game.heard());
        assertFalse(splash.isFinishing());
        // The stub posts time-over 3000 ms ahead, so idling 5 s of looper time runs it, which
        // reports close and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Index 2, after loadSucc and show.
        assertEquals(tt("splash", "close"), Game.heard().get(2));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void ksRewardVideoIsLoadedThenShown() {
        AppActivity.loadRewardVideoKS("90010001", "coin", "10");
        AppActivity.showRewardVideoKS();
        assertEquals(asList(ks("rewardVideo", "loadSucc"), ks("rewardVideo", "show"),
                ks("rewardVideo", "complete"), ks("rewardVideo", "reward"), ks("rewardVideo", "close")),
                Game.heard());
    }

    @Test
    public void ksInteractionIsShownOnlyOnceLoaded() {
        AppActivity.showInteractionAdKS();
        assertEquals(Collections.emptyList(), Game.heard());
        AppActivity.loadInteractionAdKS("90010002");
        AppActivity.showInteractionAdKS();
        assertEquals(asList(ks("interaction", "loadSucc"), ks("interaction", "show"),
                ks("interaction", "playStart"), ks("interaction", "playEnd"), ks("interaction", "close")),
                Game.heard());
    }

    @Test
    public void failedLoadsAreReportedWithTheirDetail() {
        // Empty code ids make every TT stub load fail with code 1. The KS reward video is given
        // posId "0", and the show after that failed load is expected to add nothing.
        AppActivity.loadRewardVideoTT("", "coin", "10");
        AppActivity.loadBannerExpressAdTT("");
        AppActivity.loadInteractionAdTT("");
        AppActivity.loadRewardVideoKS("0", "coin", "10");
        AppActivity.showRewardVideoKS();
        AppActivity.loadSplashAdTT("");
        // The failing splash also has to be created as an activity before its onError can run.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();

        // The expected reports follow the call order, each with the stub's code and message joined
        // by ", ".
        assertEquals(asList(Game.ad("TT", "rewardVideo", "LoadFail", "1, empty code id"),
                Game.ad("TT", "banner", "LoadFail", "1, empty code id"),
                Game.ad("TT", "interaction", "loadFail", "1, empty code id"),
                Game.ad("KS", "rewardVideo", "LoadFail", "1, bad posId 0"),
                Game.ad("TT", "splash", "LoadFail", "1, empty code id")), Game.heard());
        // onError finishes the splash during onCreate itself.
        assertTrue(splash.isFinishing());
    }
}
