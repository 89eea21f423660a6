/*
 * Stand-in for the ByteDance ad SDK's ad loader: answers each load on the main looper, with
 * onError for a slot without a code id, else with an ad made from the slot. No network.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real SDK, which fetches ads from its servers, this stub builds every ad locally and
 * answers through a main-looper post, so listeners fire only after that looper runs.
 */
public class TTAdNative {
    /** The error given for a slot without a code id. */
    static final int ERROR_CODE_ID_EMPTY = 40006;

    interface ErrorListener {
        void onError(int code, String message);
    }

    public interface BannerAdListener extends ErrorListener {
        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface InteractionAdListener extends ErrorListener {
        void onInteractionAdLoad(TTInteractionAd ad);
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FeedAdListener extends ErrorListener {
        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerAd(AdSlot slot, BannerAdListener listener) {
        answer(slot, listener, () -> listener.onBannerAdLoad(new TTBannerAd(mContext, slot)));
    }

    public void loadInteractionAd(AdSlot slot, InteractionAdListener listener) {
        answer(slot, listener, () -> listener.onInteractionAdLoad(new TTInteractionAd()));
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            listener.onRewardVideoCached();
        });
    }

    /** adCount ads, alternating a large image and a video, with placeholder images of the slot's size. */
    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        // Feed ads here get made-up titles and grey placeholder images written to the cache dir,
        // where the real SDK returns server creatives.
        answer(slot, listener, () -> {
            int width = Math.max(1, slot.imgAcceptedWidth);
            int height = Math.max(1, slot.imgAcceptedHeight);
            TTImage image = TTImage.placeholder(mContext, width, height);
            TTImage icon = TTImage.placeholder(mContext, Math.max(1, Math.min(width, height) / 4), Math.max(1, Math.min(width, height) / 4));
            List<TTFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                int mode = i % 2 == 0 ? TTAdConstant.IMAGE_MODE_LARGE_IMG : TTAdConstant.IMAGE_MODE_VIDEO;
                ads.add(new TTFeedAd(mContext, "Ad " + (i + 1) + " of " + slot.codeId,
                        "Feed ad " + (i + 1) + "/" + slot.adCount + " for slot " + slot.codeId, mode, icon, image));
            }
            listener.onFeedAdLoad(ads);
        });
    }

    private static void answer(AdSlot slot, ErrorListener listener, Runnable load) {
        post(() -> {
            if (TextUtils.isEmpty(slot.codeId)) {
                listener.onError(ERROR_CODE_ID_EMPTY, "code id is empty");
            } else {
                load.run();
            }
        });
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Runs the action now if the view is attached to a window, and on every later attach. */
    static void whenAttached(View view, Runnable action) {
        if (view.isAttachedToWindow()) {
            action.run();
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
