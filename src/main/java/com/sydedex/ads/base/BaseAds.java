/*
 * Abstract contract for an ad provider. It is initialised with a project id and key, loads and
 * shows reward video, full-screen video, banner and interstitial ads by tag and placement id, and
 * reports through an IAdsListener. It also hides the banner and checks readiness per tag, and
 * declares no behaviour of its own.
 */
package com.sydedex.ads.base;

import android.app.Activity;
import android.content.Context;

import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;

/**
 * ads基类
 */
abstract public class BaseAds {
    abstract public void init(Context activity, String projectId, String projectKey);

    abstract public void loadRewardVideo(String tag, String rewardPlacementId, IAdsListener listener);

    abstract public void showRewardVideo(Activity activity, String tag, String rewardPlacementId, IAdsListener listener);

    abstract public void loadFullScreenVideo(String tag, String fullPlacementId, IAdsListener listener);

    abstract public void showFullScreenVideo(Activity activity, String tag, String fullPlacementId, IAdsListener listener);

    /**
     * Only the banner load takes a width and height; the banner show takes a BannerPosition
     * instead of a size.
     */
    abstract public void loadBanner(String tag, String bannerPlacementId, int width, int height, IAdsListener listener);

    abstract public void showBanner(Activity activity, String tag, String bannerPlacementId, BannerPosition position, IAdsListener listener);

    abstract public void loadInterstitial(String tag, String interstitialPlacementId, IAdsListener listener);

    abstract public void showInterstitial(Activity activity, String tag, String interstitialPlacementId, IAdsListener listener);

    abstract public void hideBanner();

    /**
     * 判断广告是否可展示
     * tag 期望展示的广告类型
     */
    abstract public boolean isLoaded(String tag);

}
