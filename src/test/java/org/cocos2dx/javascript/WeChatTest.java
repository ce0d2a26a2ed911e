/*
 * Robolectric tests of the WeChat bridge in both directions. Outgoing login and share requests are
 * caught as the activity the SDK starts in WeChat's package, then rebuilt from its extras into SDK
 * request objects. Replies are fed to the app's WXEntryActivity to check what it emits to the
 * script and that it finishes. Images to share are PNGs written to the app's files directory, and
 * thumbnails are decoded from a request's thumbData to check their size.
 */
package org.cocos2dx.javascript;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.galvoto.dbnongchang.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    /** The request that the SDK started WeChat's entry activity with. */
    private static Intent sentToWeChat() {
        // Reads and consumes the next activity that the application started, failing unless it
        // belongs to WeChat's package.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppActivity.PACKAGE_WECHAT, intent.getComponent().getPackageName());
        return intent;
    }

    /** Hands WeChat's reply to the app's entry activity. */
    private static WXEntryActivity reply(BaseResp resp, int errCode) {
        // A fresh entry activity takes each reply. errCode is set before onResp because it decides
        // which outcome is emitted.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        resp.errCode = errCode;
        entry.onResp(resp);
        return entry;
    }

    private static Bitmap thumbOf(SendMessageToWX.Req req) {
        return BitmapFactory.decodeByteArray(req.message.thumbData, 0, req.message.thumbData.length);
    }

    private static String writeImage(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB PNG of the given size, since only its dimensions matter to the share
            // code.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Always the same name, shot.png, so each write replaces the last, and the FileProvider
        // URI below depends on that name.
        return file.getPath();
    }

    @Test
    public void loginSendsAnAuthRequestAndEmitsTheEscapedCode() throws Exception {
        Game.installWeChat(2000);
        Game.start();
        assertTrue(AppActivity.isWXAppInstalled());
        assertEquals("WX_APP_ID_PLACEHOLDER", AppActivity.getAppID());

        AppActivity.sendAuthRequest();
        // Rebuilding the request from the intent extras recovers exactly what the SDK sent.
        SendAuth.Req req = new SendAuth.Req(sentToWeChat().getExtras());
        assertEquals("snsapi_userinfo", req.scope);
        assertEquals("1", req.state);

        SendAuth.Resp resp = new SendAuth.Resp();
        // The quote in the code has to come out escaped so the emitted script string stays intact:
        // 0a1'b is emitted as '0a1\'b'.
        resp.code = "0a1'b";
        WXEntryActivity entry = reply(resp, BaseResp.ErrCode.ERR_OK);
        assertEquals(asList("cc.game.emit('OnWeChatAuthRequest','0a1\\'b');"), Game.heard());
        assertTrue(entry.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // scales resources to the density, as a device does
    public void sharesGoToTheChosenSceneWithThumbnails() throws Exception {
        Game.installWeChat(2000);
        Game.start();

        AppActivity.shareTextToWX("HY", "快来玩");
        SendMessageToWX.Req text = new SendMessageToWX.Req(sentToWeChat().getExtras());
        // "HY" is expected to pick a chat session, and "PYQ" the timeline.
        assertEquals(SendMessageToWX.Req.WXSceneSession, text.scene);
        assertEquals("快来玩", ((WXTextObject) text.message.mediaObject).text);

        AppActivity.shareURLToWX("PYQ", "https://example.com/invite", "title", "desc");
        SendMessageToWX.Req url = new SendMessageToWX.Req(sentToWeChat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, url.scene);
        // URL shares carry a 120x120 thumbnail made from the launcher icon.
        assertEquals(120, thumbOf(url).getWidth());
        assertEquals(120, thumbOf(url).getHeight());
        // At 400 dpi the 48 px launcher icon decodes at 120x120 already.
        RuntimeEnvironment.setQualifiers("400dpi");
        AppActivity.shareURLToWX("HY", "https://example.com/invite", "title", "desc");
        // The icon already decodes at the target size here, and the thumbnail stays 120 wide.
        assertEquals(120, thumbOf(new SendMessageToWX.Req(sentToWeChat().getExtras())).getWidth());

        AppActivity.shareImageToWX("HY", writeImage(300, 200));
        SendMessageToWX.Req image = new SendMessageToWX.Req(sentToWeChat().getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneSession, image.scene);
        // A 300x200 image gives a 150x100 thumbnail, halved in both directions so the 3:2 shape is
        // kept.
        assertEquals(150, thumbOf(image).getWidth());
        assertEquals(100, thumbOf(image).getHeight());

        // A successful send reply emits "success" exactly once and finishes the entry activity.
        assertTrue(reply(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_OK).isFinishing());
        assertEquals(asList("cc.game.emit('OnWXSendMessage','success');"), Game.heard());
    }

    @Test
    public void friendShareAttachesTheImageOnlyForANewEnoughWeChat() throws Exception {
        Game.installWeChat(1380);
        AppActivity activity = Game.start();
        String path = writeImage(64, 64);
        AppActivity.shareWechatFriend(path);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // With version code 1380, the wrapped send intent has no extras, so no image is attached.
        assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getExtras());

        // Reinstalling replaces the package with version 1381, the first version for which the
        // image is expected to be attached.
        Game.installWeChat(1381);
        AppActivity.shareWechatFriend(path);
        chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", send.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // FileProvider keeps its roots for the process, so this is the only test that shares a file.
        assertEquals(Uri.parse("content://com.galvoto.dbnongchang.provider/files/shot.png"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void missingWeChatAndUnsuccessfulReplies() throws Exception {
        Game.start();
        // No WeChat package is installed in this test, so isWXAppInstalled is false.
        assertFalse(AppActivity.isWXAppInstalled());
        // A cancelled login still finishes the entry activity but emits nothing.
        assertTrue(reply(new SendAuth.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals(Collections.emptyList(), Game.heard());

        // Send replies are expected to map user cancel to "cancel" and auth denied to "denied", in
        // that order.
        reply(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_USER_CANCEL);
        reply(new SendMessageToWX.Resp(), BaseResp.ErrCode.ERR_AUTH_DENIED);
        assertEquals(asList("cc.game.emit('OnWXSendMessage','cancel');",
                "cc.game.emit('OnWXSendMessage','denied');"), Game.heard());
    }
}
