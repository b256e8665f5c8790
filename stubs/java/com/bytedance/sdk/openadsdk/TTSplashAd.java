// Stand-in for the Pangle ad SDK (not served): a splash ad: the plain ad view, shown for three seconds or until tapped.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

/**
 * Once its view is on screen the ad reports onAdShow, then onAdTimeOver after three seconds;
 * a tap on it skips (onAdSkip) and stops the count.
 */
public class TTSplashAd {

    private static final long SHOW_TIME = 3000;

    private final Context mContext;
    private View mView;

    TTSplashAd(Context context) {
        mContext = context;
    }

    public View getSplashView() {
        if (mView == null) {
            mView = TTAdNative.adView(mContext, "Ad - tap to skip");
        }
        return mView;
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        final View view = getSplashView();
        final Runnable timeOver = new Runnable() {
            @Override
            public void run() {
                listener.onAdTimeOver();
            }
        };
        view.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(view, getInteractionType());
            }
        });
        view.postDelayed(timeOver, SHOW_TIME);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.removeCallbacks(timeOver);
                v.setOnClickListener(null);
                listener.onAdSkip();
            }
        });
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** No ad here downloads an app, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface AdInteractionListener {

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
