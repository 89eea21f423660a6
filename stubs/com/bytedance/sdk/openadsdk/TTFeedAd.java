/*
 * Stand-in for the ByteDance ad SDK's feed ad: title, description, icon and images from the load,
 * a registered view that reports show and clicks, and a plain video placeholder view.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTFeedAd implements TTNativeAd {
    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);
    }

    private final Context mContext;
    private final String mTitle;
    private final String mDescription;
    private final int mImageMode;
    private final TTImage mIcon;
    private final List<TTImage> mImageList;
    private VideoAdListener mVideoAdListener;
    private Activity mDownloadActivity;
    private View mAdView;

    TTFeedAd(Context context, String title, String description, int imageMode, TTImage icon, TTImage image) {
        mContext = context;
        mTitle = title;
        mDescription = description;
        mImageMode = imageMode;
        mIcon = icon;
        mImageList = Collections.singletonList(image);
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public TTImage getIcon() {
        return mIcon;
    }

    public List<TTImage> getImageList() {
        return mImageList;
    }

    public int getImageMode() {
        return mImageMode;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setActivityForDownloadApp(Activity activity) {
        mDownloadActivity = activity;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        mVideoAdListener = listener;
    }

    /** onAdShow when the container is attached; onAdClicked / onAdCreativeClick on clicks. */
    public void registerViewForInteraction(ViewGroup container, View creativeButton, AdInteractionListener listener) {
        TTAdNative.whenAttached(container, () -> listener.onAdShow(this));
        container.setOnClickListener(v -> listener.onAdClicked(v, this));
        if (creativeButton != null) {
            creativeButton.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
    }

    /** The video placeholder; it starts "playing" (onVideoAdStartPlay) when attached. */
    public View getAdView() {
        // The view is a black placeholder, and "playback" is only onVideoAdStartPlay on each
        // attach; the real SDK's view plays the ad's video.
        if (mAdView == null) {
            mAdView = new View(mContext);
            mAdView.setBackgroundColor(Color.BLACK);
            TTAdNative.whenAttached(mAdView, () -> {
                if (mVideoAdListener != null) mVideoAdListener.onVideoAdStartPlay(this);
            });
        }
        return mAdView;
    }
}
