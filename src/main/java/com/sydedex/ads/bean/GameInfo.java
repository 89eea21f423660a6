/*
 * Holds one games entry: the platform type, app id, share id, ad app id and an enabled flag. Each
 * has a plain getter and setter, and toString prints them all for logging.
 */
package com.sydedex.ads.bean;

/**
 * One entry of the android "games" array. The type accessors are spelled getPlatformtype and
 * setPlatformtype, as AdsModel and HippoAdSdk call them.
 */
public class GameInfo {
    private String platformtype;
    private String appId;
    private String shareAppId;
    private String adAppId;
    /**
     * false until setEnable(true) is called, so an entry that is never set counts as disabled.
     */
    private boolean enable;

    public String getAdAppId() {
        return adAppId;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlatformtype() {
        return platformtype;
    }

    public String getShareAppId() {
        return shareAppId;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAdAppId(String adAppId) {
        this.adAppId = adAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPlatformtype(String platformtype) {
        this.platformtype = platformtype;
    }

    public void setShareAppId(String shareAppId) {
        this.shareAppId = shareAppId;
    }

    @Override
    public String toString() {
        // Each string is quoted, so a missing id shows as shareAppId='null', while enable prints
        // bare.
        return "GameInfo{" +
                "platformtype='" + platformtype + '\'' +
                ", appId='" + appId + '\'' +
                ", shareAppId='" + shareAppId + '\'' +
                ", adAppId='" + adAppId + '\'' +
                ", enable=" + enable +
                '}';
    }
}
