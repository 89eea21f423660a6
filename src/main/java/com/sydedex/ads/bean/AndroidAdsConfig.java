/*
 * Groups the four lists of the android section: ads, analytics, platform and games. Each list is
 * stored and returned as given, with no copy and no default.
 */
package com.sydedex.ads.bean;

import java.util.List;

/**
 * The systems.android section of hippo-ads-config.json, as AdsModel splits it.
 */
public class AndroidAdsConfig {
    /**
     * Each list stays null until its setter runs, so a getter for a list that was never set
     * returns null rather than an empty list.
     */
    private List<AdsInfo> ads;
    private List<AnalyticPlatformInfo> analytics;
    private List<AdPlatformInfo> platform;
    private List<GameInfo> games;

    public List<AdsInfo> getAds() {
        return ads;
    }

    public List<AnalyticPlatformInfo> getAnalytics() {
        return analytics;
    }

    public List<GameInfo> getGames() {
        return games;
    }

    public List<AdPlatformInfo> getPlatform() {
        return platform;
    }

    public void setAds(List<AdsInfo> ads) {
        this.ads = ads;
    }

    public void setAnalytics(List<AnalyticPlatformInfo> analytics) {
        this.analytics = analytics;
    }

    public void setGames(List<GameInfo> games) {
        this.games = games;
    }

    public void setPlatform(List<AdPlatformInfo> platform) {
        this.platform = platform;
    }

    @Override
    public String toString() {
        // Printing the config prints every list with each element's own toString, e.g. each
        // AdsInfo with its nested AdBean units.
        return "AndroidAdsConfig{" +
                "ads=" + ads +
                ", analytics=" + analytics +
                ", platform=" + platform +
                ", games=" + games +
                '}';
    }
}
