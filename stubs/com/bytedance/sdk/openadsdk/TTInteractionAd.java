/* Stand-in for the ByteDance ad SDK's interstitial: showing shows it and dismisses it on the main looper. */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTInteractionAd {
    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdDismiss();
    }

    private AdInteractionListener mListener;

    TTInteractionAd() {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void showInteractionAd(Activity activity) {
        final AdInteractionListener listener = mListener;
        if (listener == null) return;
        TTAdNative.post(() -> {
            listener.onAdShow();
            listener.onAdDismiss();
        });
    }
}
