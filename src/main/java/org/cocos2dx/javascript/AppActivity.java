/*
 * Hosts the Cocos2d-x game and offers static entry points that the script side calls for WeChat
 * login and sharing, ad loading and display, clipboard access and device identifiers. The static
 * fields myContext, mActivity and appThis are set in onCreate, and most entry points read them, so
 * those entry points must not run before the root activity has been created. UI work is posted
 * with runOnUiThread. Results go back to script on the GL thread through evalString, which emits
 * cc.game events. SDK setup (WeChat registration, Bugly, TTAdManagerHolder, KsAdSDK) is posted to
 * the UI thread from a short-lived worker thread.
 */
package org.cocos2dx.javascript;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.sdk.bugly.BuglyAgent;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galvoto.dbnongchang.R;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.ks.InteractionAdKS;
import org.cocos2dx.javascript.ks.RewardVideoKS;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Holds the activity at first. The posted setup task then replaces it with the application
     * context, so code that reads it later (initKSSDK, getPermission, getIMEI) gets the
     * application context.
     */
    public static Context myContext;    //静态类对象引用
    public static AppActivity appThis;
    public static Activity mActivity;
    private static final String TAG = "AppActivity";
    private TTRewardVideoAd mttRewardVideoAd = null;
    private boolean mHasShowDownloadActive = false;

    private static TTAdNative mTTAdNative;
    private static TTNativeExpressAd mTTAd;
    public static RelativeLayout bannerLayout;

    private boolean mIsCached= false;
    private boolean mIsLoaded= false;
    /**
     * Time of the last back press that showed the exit toast. With 0, the first press always shows
     * the toast.
     */
    private long exitTime = 0;
    /**
     * Filled by setWebViewUA at the end of onCreate and returned by getWebViewUA; stays "" if that
     * call fails.
     */
    private String userAgent = "";

    //oaid的值
    public static String oaid = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A second instance stacked onto an existing task returns here after the superclass setup.
        // It then creates no banner and sets no static fields and no SDKs, so the statics keep
        // pointing at the root instance.
        if (!isTaskRoot()) {
            return;
        }

        // The banner container must exist before any banner call reads bannerLayout.
        createBannerView();

        myContext = this;
        mActivity = this;
        appThis = this;

        // The worker thread only posts back to the UI thread, so all of this setup runs on the UI
        // thread after onCreate returns. The static fields are assigned above so the posted code
        // sees them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    // wxApi stays null until this runs, so isWXAppInstalled, sendAuthRequest and
                    // the share methods depend on it having happened.
                    registerAppToWX();
                    //在您的App启动后执行初始化操作
                    BuglyAgent.initSDK(myContext, "BUGLY_APP_ID");

                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    // 初始化穿山甲SDk
                    TTAdManagerHolder.init(myContext);

                    // From here on myContext is the application context. Everything before this
                    // line in the task received the activity.
                    myContext = getApplicationContext();

                    initKSSDK();
                });
            }
        }).start();

        // Runs synchronously, before the posted setup, so the WebView is created with the activity
        // as its context.
        setWebViewUA();
    }

    /**
     * Reads myContext. When called from the setup task, it runs after the context swap and passes
     * the application context.
     */
    public static void initKSSDK(){

        KsAdSDK.init(myContext,
                new SdkConfig.Builder()
                        .appId("KS_APP_ID") // 快手平台AppId，必填
                        .appName("多宝农场") // 应用的中文名称，必填
                        .showNotification(true) // 是否展示下载通知
                        .debug(false) // 是否开启debug
                        .build());

    }

    /**
     * Inflates the banner layout into the inherited mFrameLayout and caches its container in the
     * static bannerLayout. It also gives the GL surface a translucent pixel format.
     */
    private void createBannerView() {

        //加载banner布局并加入父类布局
        LayoutInflater inflater = LayoutInflater.from(this);
        View bannerView = inflater.inflate(R.layout.activity_native_express, null);
        mFrameLayout.addView(bannerView);
        // findViewById only finds the container because the inflated view was attached on the line
        // above.
        bannerLayout = findViewById(R.id.express_container);

        SurfaceView surface = this.getGLSurfaceView();  //主视图
        surface.getHolder().setFormat(PixelFormat.TRANSLUCENT);
    }


    public static Context getAppContext() {
        return myContext;
    }

    public static Activity getAppActivity() {
        return mActivity;
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Arguments are red, green, blue, alpha, depth and stencil bits: a 565 colour buffer with
        // no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    /**
     * Collects each of the five permissions that is not yet granted and asks for all of them in
     * one dialog with request code 10000. When all five are granted, it returns without asking.
     */
    public static void getPermission() {

        List<String> mPermissionList = new ArrayList<String>();
        if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ContextCompat.checkSelfPermission(myContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (mPermissionList.size() > 0) {
            // Copies the list into an array, because requestPermissions takes a String array.
            String permissions[] = new String[mPermissionList.size()];
            for (int i = 0; i < mPermissionList.size(); i++) {
                permissions[i] = mPermissionList.get(i);
            }
            ActivityCompat.requestPermissions(AppActivity.mActivity, permissions, 10000);

            mPermissionList.clear();
        } else {
            return;
        }

    }

    // 转义后放入JS单引号字符串
    private static String escapeJs(String value) {
        // Null stays null; concatenating that into script produces the bare word null inside the
        // quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are escaped first, so the backslashes added for quotes and line breaks are
        // not doubled again. For example, a'b becomes a\'b and c\ becomes c\\, which are safe
        // inside the single-quoted emit argument.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Called by WXEntryActivity on the UI thread. The emit is posted to the GL thread, where the
     * Cocos2d-x script engine runs.
     */
    public static void onWXAuthRequest(final String authCode) {
        appThis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
               Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('OnWeChatAuthRequest','" + escapeJs(authCode) + "');");
            }
        });
    }

    public static void onWXSendMessage(final String code) {
        appThis.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('OnWXSendMessage','" + code + "');");
            }
        });
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////////wechat////////////////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////////////////////////


    public static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER"; //此处为填写您的微信APPID，前提需要填写包名和签名。
    /**
     * Null until registerAppToWX runs in the onCreate setup task.
     */
    public static IWXAPI wxApi;
    public static void registerAppToWX() {
        // Created with signature checking enabled, then registered under the same app id.
        wxApi = WXAPIFactory.createWXAPI(AppActivity.getAppContext(), WX_APP_ID, true);
        wxApi.registerApp(WX_APP_ID);
    }

    public static String getAppID(){
        return WX_APP_ID;
    }

    public static boolean isWXAppInstalled() {

        return wxApi.isWXAppInstalled();
    }

    /**
     * Starts WeChat login. The answer comes back through WXEntryActivity.onResp as a
     * SendAuth.Resp, whose code reaches script through onWXAuthRequest.
     */
    public static void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for user-profile access; the state value is echoed back in the
        // response.
        req.scope = "snsapi_userinfo";
        req.state = "1";
        wxApi.sendReq(req);
    }

    public static void shareTextToWX(String type, String text) {
        // 简单的文字分享
        WXTextObject wxTextObject = new WXTextObject();
        wxTextObject.text = text;

        WXMediaMessage wxMsg = new WXMediaMessage();
        wxMsg.mediaObject = wxTextObject;
        wxMsg.description = text;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("textshare");
        req.message = wxMsg;

        // Only the exact string "HY" selects a chat session; any other value posts to Timeline. A
        // null type throws here.
        if (type.equals("HY")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }


        wxApi.sendReq(req);
    }

    public static void shareURLToWX(String type, String url, String title, String desc) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = url;
        WXMediaMessage wxMsg = new WXMediaMessage(webpageObject);
        wxMsg.title = title;
        wxMsg.description = desc;
        // The launcher icon is scaled to a fixed 120x120 thumbnail for the link card.
        Bitmap source = BitmapFactory.decodeResource(getAppContext().getResources(), R.mipmap.ic_launcher);

        int width = 120;
        int height = 120;
        Bitmap thumb = Bitmap.createScaledBitmap(source, width, height, true);
        // An icon that is 120x120 already comes back as the same bitmap, which is still needed.
        if (thumb != source) {
            source.recycle();
        }
        // Passing true recycles the thumbnail once its PNG bytes are taken.
        wxMsg.thumbData = bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("url");
        req.message = wxMsg;
        if (type.equals("HY")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }


        wxApi.sendReq(req);
    }

    /**
     * Length of the thumbnail's longer side for image shares.
     */
    private static final int THUMB_SIZE = 150;

    public static void shareImageToWX(String type, String filepath) {
        // decodeFile returns null for a missing or undecodable file, and the getWidth call below
        // then throws.
        Bitmap bmp = BitmapFactory.decodeFile(filepath);
        WXImageObject imageObject = new WXImageObject(bmp);
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;

        Bitmap result;

        // 按长边缩放到THUMB_SIZE生成缩略图
        if (bmp.getWidth() > bmp.getHeight()) {
            result = Bitmap.createScaledBitmap(bmp, THUMB_SIZE,
                    (int) ((double) THUMB_SIZE
                            / bmp.getWidth()
                            * bmp.getHeight()),
                    true);
        } else {

            result = Bitmap.createScaledBitmap(bmp,
                    (int) ((double) THUMB_SIZE
                            / bmp.getHeight()
                            * bmp.getWidth()),
                    THUMB_SIZE, true);
        }

        // createScaledBitmap can return the same bitmap when no scaling is needed, so the original
        // is recycled only when a distinct copy was made.
        if (result != bmp) {
            bmp.recycle();
        }
        mediaMessage.thumbData = bmpToByteArray(result, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = mediaMessage;

        if (type.equals("HY")) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        wxApi.sendReq(req);
    }


    /**
     * Builds a tag plus the current millisecond count, so two shares of the same kind in different
     * milliseconds get different transaction ids. A null type gives the bare number.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Encodes the bitmap as PNG; PNG is lossless, so the quality value of 100 has no effect. With
     * needRecycle, the bitmap is unusable after this call.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        // Taking the bytes after recycling is fine, because compress has already written them into
        // the stream.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Posts to the UI thread and replaces the primary clip with plain text under a null label.
     */
    static public void copyText(final String text) {
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) AppActivity.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText(null, text));

                if (cmb.hasPrimaryClip()) {
                    CharSequence sc = cmb.getPrimaryClip().getItemAt(0).getText();
                }
            }
        });
    }

    /**
     * Written on the UI thread by getPastBord and read by getPastBordContext.
     */
    private static String boardStr = "";

    /**
     * Only posts the read. A getPastBordContext call made right after this may still return the
     * previous value until the posted task has run.
     */
    static public void getPastBord() {
        AppActivity.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) AppActivity.mActivity.getSystemService(Context.CLIPBOARD_SERVICE);

                // An empty clipboard, or a first item with no text, both leave boardStr as "".
                if (cmb.hasPrimaryClip() == false) {
                    boardStr = "";
                    return;
                }
                ClipData.Item sc = cmb.getPrimaryClip().getItemAt(0);
                if (sc.getText() == null) {
                    boardStr = "";
                    return;

                }
                boardStr = sc.getText().toString();

            }
        });
    }

    static public String getPastBordContext() {
        return boardStr;
    }

    ////////////////////////开屏展示/////////////////////////////
    /**
     * 加载开屏广告
     */
    public static void loadSplashAdTT(String rid) {

        appThis.gotoSplash(rid);

    }

    /**
     * Opens SplashActivity and passes the ad slot id as the "splash_rit" extra. loadSplashAdKS
     * uses this same path.
     */
    public void gotoSplash(String rid) {

        Intent intent = new Intent(this,SplashActivity.class);
        intent.putExtra("splash_rit",rid);
        startActivity(intent);

    }

    ////////////////////////激励视频广告/////////////////////////////
    /**
     * 穿山甲 加载激励视频广告
     */
    public static void loadRewardVideoTT(String rid,String rewardName,String rewardAmount) {

       // RewardVideo is always driven on the UI thread. The play outcome is reported through paths
       // outside this method, such as onAdMessage.
       appThis.runOnUiThread(() -> {
           RewardVideo.loadRewardVideo(rid,rewardName,rewardAmount);
        });

    }

    /**
     * 展示广告
     */
    public static void showRewardVideoTT() {

        appThis.runOnUiThread(() -> {
            RewardVideo.showRewardVideoAd();
        });

    }

    ////////////////////////横幅广告/////////////////////////////
    public static void loadBannerExpressAdTT(String rid) {

            // Activity.runOnUiThread runs at once when it is already on the UI thread. So inside
            // this block, the container becomes visible and gets its window flags before
            // initBannerExpress starts.
            appThis.runOnUiThread(() -> {
                setBannerLayoutVisible(true);
                BannerExpress.initBannerExpress(appThis,rid);
            });

    }

    /**
     * 展示广告
     */
    public static void showBannerExpressAdTT() {

        appThis.runOnUiThread(() -> {
            setBannerLayoutVisible(true);
            BannerExpress.showBannerExpress();
        });

    }

    /**
     * 设置banner的可见与不可见
     **/
    public static void setBannerLayoutVisible(boolean b) {

        // Showing adds window flags and reveals the container. Hiding collapses it with GONE and
        // calls BannerExpress.destroy.
        appThis.runOnUiThread(() -> {
            if(b){
                appThis.setAddFlags();
                bannerLayout.setVisibility(View.VISIBLE);
            }else{
                bannerLayout.setVisibility(View.GONE);
                BannerExpress.destroy();
            }
        });
    }

    /**
     * Adds screen-on and show-when-locked flags each time a banner is shown; nothing in this class
     * clears them.
     */
    private void setAddFlags() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager
                .LayoutParams.FLAG_SHOW_WHEN_LOCKED);
    }


    ////////////////////////插屏广告/////////////////////////////
    /**
     *重新加载广告
     */
    public static void loadInteractionAdTT(String rid) {

            appThis.runOnUiThread(() -> {
                InteractionExpress.initInteractionExpress(appThis,rid);
            });

    }

    /**
     * 展示广告
     */
    public static void showInteractionAdTT() {

            appThis.runOnUiThread(() -> {
                InteractionExpress.showInteractionExpress();
            });


    }

    ////////////////////////开屏展示/////////////////////////////
    /**
     * 快手 加载开屏广告
     */
    public static void loadSplashAdKS(String rid) {

        appThis.gotoSplash(rid);

    }

    ////////////////////////激励视频广告/////////////////////////////
    /**
     * 快手 加载激励视频广告
     */
    public static void loadRewardVideoKS(String rid,String rewardName,String rewardAmount) {

        // Unlike the other ad calls, this and showRewardVideoKS run directly on the caller's
        // thread instead of being posted to the UI thread.
        RewardVideoKS.loadRewardVideo(rid, rewardName, rewardAmount);

    }

    /**
     * 展示广告
     */
    public static void showRewardVideoKS() {

        RewardVideoKS.showRewardVideoAd();

    }

    ////////////////////////插屏广告/////////////////////////////
    /**
     *重新加载广告
     */
    public static void loadInteractionAdKS(String rid) {

            appThis.runOnUiThread(() -> {
                InteractionAdKS.initInteraction(rid);
            });

    }

    /**
     * 展示广告
     */
    public static void showInteractionAdKS() {

        appThis.runOnUiThread(() -> {
            Log.i(TAG, "播放广告123");
            InteractionAdKS.showInteraction();
        });

    }

    //js端注册监听adMessage事件
    public static void onAdMessage(String markName,String type,String code,String message){

        Log.e(TAG, "onAdMessage: adPlatform = " + markName + " adType = " + type + " adEventCode = " + code + " msg = " + message);

        appThis.runOnGLThread(() -> {
            Cocos2dxJavascriptJavaBridge.evalString("cc.game.emit('OnAdMessage','" + escapeJs(markName) + "','" + escapeJs(type) + "','" + escapeJs(code) + "','" + escapeJs(message) + "');");
        });
    }

    //调起第三方应用
    public static void openApp(String packageName,String className,String data,String type,String extra){
        // Starts the activity named by packageName and className through an explicit component
        // Intent, posted to the GL thread. If no such activity exists, startActivity throws
        // ActivityNotFoundException.
        appThis.runOnGLThread(() -> {
            Intent intent = new Intent();
            ComponentName comp = new ComponentName(packageName, className);
            intent.setComponent(comp);
            appThis.startActivity(intent);
        });
    }

    //以上都是定制化内容，具体可以选择修改
    //////////////////////////////////////////////////////////////////

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // Exit needs two presses within 2000 ms. For example, a press at 10000 ms shows the toast
        // and stores 10000. A press at 11500 ms (1500 ms later) exits, while a press at 12500 ms
        // would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
    /**
     * Threshold compared with the installed WeChat versionCode. Only above it is the image Uri
     * attached as EXTRA_STREAM.
     */
    private static final int VERSION_CODE_FOR_WEI_XIN_VER7 = 1380;
    public static final String PACKAGE_WECHAT = "com.tencent.mm";
    public static void shareWechatFriend(String filename) {
        Intent intent = new Intent();
        ComponentName comp = new ComponentName(PACKAGE_WECHAT, "com.tencent.mm.ui.tools.ShareImgUI");
        intent.setComponent(comp);
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        Uri uri = getImageStreamFromExternal(filename);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // getVersionCode returns 0 when WeChat is not installed, so in that case no stream is
        // attached.
        int versioncode = getVersionCode(myContext, PACKAGE_WECHAT);
        if (versioncode > VERSION_CODE_FOR_WEI_XIN_VER7) {
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }

        // Wraps the explicit WeChat intent in a system chooser titled "Share".
        Intent chooserIntent = Intent.createChooser(intent, "Share");
        appThis.startActivity(chooserIntent);
    }

    // 通过FileProvider获取图片Uri
    public static Uri getImageStreamFromExternal(String imgPath) {
        File f = new File(imgPath);
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared in the manifest. getUriForFile throws IllegalArgumentException for a path
        // outside that provider's configured roots.
        Uri uri = FileProvider.getUriForFile(appThis,appThis.getPackageName()+".provider", f);
        Log.i(TAG, "getImageStreamFromExternal: "+uri);
        return  uri;
    }

    /**
     * Returns 0 on any exception, including NameNotFoundException when the package is not
     * installed.
     */
    private static int getVersionCode(Context context, String packagename) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(packagename, 0);
            return info.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getIMEI(){

        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager)myContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Below API 21, getDeviceId is called directly. From API 21 on, getImei is looked up
            // by reflection, so a missing method or a denied permission lands in the catch block
            // and leaves "".
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                imei = tm.getDeviceId();
            else
            {
                Method method = tm.getClass().getMethod("getImei");
                imei = (String)method.invoke(tm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }

    public static String getOAID(){
        return oaid;
    }

    public static String getAndroid(){
        String androidId = "";
        try {
            // Any exception is caught and leaves androidId as "".
            androidId = Settings.System.getString(myContext.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    public static String getAndroidUA(){
        String UA = "";
        try {
            // Reads the JVM's http.agent property. System.getProperty returns null when the
            // property is unset.
            UA = System.getProperty("http.agent");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return UA;
    }

    /**
     * Creates a WebView only to read its default user-agent string and stores it on appThis.
     * Creating a WebView has to happen on the UI thread, which holds here because onCreate calls
     * it.
     */
    public  void setWebViewUA(){
        try {
            appThis.userAgent = new WebView(myContext).getSettings().getUserAgentString();
            Log.v("setWebViewUA",appThis.userAgent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" until setWebViewUA has succeeded.
     */
    public static String getWebViewUA(){
        return appThis.userAgent;
    }

    public static String getMODEL() {
        String model = "";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Looks only at an interface named wlan0, in any letter case, and formats its hardware address
     * as two-digit uppercase hex bytes joined by colons. For example, bytes 0x0A, 0xAB give
     * "0A:AB:" and then "0A:AB" once the trailing colon is removed. It returns "" when no such
     * interface or address exists.
     */
    public static String getMacAddress(){

        String macSerial = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : interfaces) {
                if(nif != null && !TextUtils.isEmpty(nif.getName())){
                    if ("wlan0".equalsIgnoreCase(nif.getName())) {
                        byte[] bytes = nif.getHardwareAddress();
                        if (bytes != null && bytes.length > 0) {
                            StringBuilder buf= new StringBuilder();
                            // %02X prints a negative byte as its unsigned value, so 0xAB prints as
                            // AB, not as a sign-extended int.
                            for(byte b : bytes) buf.append(String.format("%02X:", b));
                            if(buf.length()>0) buf.deleteCharAt(buf.length()-1);
                            macSerial = buf.toString();
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

}
