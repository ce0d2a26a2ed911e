/*
 * Receives the WeChat app's replies to login and share requests and passes each result to
 * AppActivity, which relays it into the game's JavaScript. onCreate and onNewIntent both hand the
 * delivered Intent to the SDK, which calls onResp on this handler. onResp turns the error code and
 * response type into a status string or an auth code, then finishes the activity so it does not
 * stay on screen.
 */
package com.galvoto.dbnongchang.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.cocos2dx.javascript.AppActivity;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Static and replaced on every onCreate, so onNewIntent always uses the instance created last.
     */
    private static IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxApi = WXAPIFactory.createWXAPI(this, AppActivity.WX_APP_ID, false);
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery before the SDK reads it.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }


    @Override
    public void onResp(BaseResp baseResp) {
        System.out.print("------------onResp--++"+baseResp.errCode);
        // Only denied, cancelled and OK results produce a callback, and denied or cancelled
        // results only do so for share responses; any other code ends silently.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                if (baseResp instanceof SendMessageToWX.Resp) {
                    AppActivity.onWXSendMessage("denied");
                }
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                if (baseResp instanceof SendMessageToWX.Resp) {
                    AppActivity.onWXSendMessage("cancel");
                }
                break;
            case BaseResp.ErrCode.ERR_OK:
                if (baseResp instanceof SendAuth.Resp) {
                    String authCode = ((SendAuth.Resp) baseResp).code;
                    Log.v("WXEntryActivity", "authCode:" + authCode);
                    AppActivity.onWXAuthRequest(authCode);
                } else if (baseResp instanceof SendMessageToWX.Resp) {
                    AppActivity.onWXSendMessage("success");
                }
                break;
            default:
                break;
        }
        // Runs for every response, handled or not.
        finish();
    }

}
