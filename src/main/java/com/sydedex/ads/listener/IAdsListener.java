package com.sydedex.ads.listener;

/**
 * Hears the life of one ad: hippoAdId is the config's adUnitId, adsType one of banner,
 * interstitial, fullScreenVideo, rewardVideo.
 */
public interface IAdsListener {
    void hippoAdsLoaded(String hippoAdId, String adsType);

    void hippoAdsShown(String hippoAdId, String adsType);

    void hippoAdsClicked(String hippoAdId, String adsType);

    void hippoAdsClosed(String hippoAdId, String adsType);

    void hippoAdsVideoComplete(String hippoAdId, String adsType);

    void hippoAdsError(String hippoAdId, String adsType, int errCode, String message);
}
