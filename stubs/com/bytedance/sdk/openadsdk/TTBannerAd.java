/*
 * Stand-in for the ByteDance ad SDK's banner: its view is a solid placeholder of the slot's size
 * that reports onAdShow when attached to a window and onAdClicked on a click.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTBannerAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    private final View mView;
    private AdInteractionListener mListener;
    private int mSlideIntervalTime;

    TTBannerAd(Context context, AdSlot slot) {
        mView = new View(context);
        mView.setBackgroundColor(Color.rgb(0xFF, 0xA0, 0x00));
        mView.setLayoutParams(new ViewGroup.LayoutParams(slot.imgAcceptedWidth, slot.imgAcceptedHeight));
        TTAdNative.whenAttached(mView, () -> {
            if (mListener != null) mListener.onAdShow(mView, TTAdConstant.INTERACTION_TYPE_BROWSER);
        });
        mView.setOnClickListener(v -> {
            if (mListener != null) mListener.onAdClicked(v, TTAdConstant.INTERACTION_TYPE_BROWSER);
        });
    }

    public View getBannerView() {
        return mView;
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public void setSlideIntervalTime(int intervalTime) {
        mSlideIntervalTime = intervalTime;
    }
}
