// Stand-in for the Pangle (TT) ad SDK, an ad service that is not rebuilt: an express ad renders
// as a plain view, on the main looper as the SDK's own rendering reports.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class TTNativeExpressAd {

    /** Opens a landing page on click; 4 would be a download ad. */
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private final View mView;
    private final float mWidth;
    private final float mHeight;
    private ExpressAdInteractionListener mListener;

    TTNativeExpressAd(Context context, float width, float height) {
        mView = new View(context);
        mWidth = width;
        mHeight = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    /**
     * Ignores the listener, while the SDK reports download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    /**
     * Always 3 here, while the SDK returns the delivered ad's own type.
     */
    public int getInteractionType() {
        return INTERACTION_TYPE_LANDING_PAGE;
    }

    public void render() {
        new Handler(Looper.getMainLooper()).post(() -> mListener.onRenderSuccess(mView, mWidth, mHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        mListener.onAdShow(mView, INTERACTION_TYPE_LANDING_PAGE);
    }

    public void destroy() {
        Log.i("TTAdSdk", "destroy express ad");
    }
}
