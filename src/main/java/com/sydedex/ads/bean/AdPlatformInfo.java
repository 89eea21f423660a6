/*
 * A mutable bean for one platform entry, filled through its setters. The getters expose the type,
 * app id, name and enabled flag.
 */
package com.sydedex.ads.bean;

/**
 * One entry of the android "platform" array (an ad network and its app credentials).
 */
public class AdPlatformInfo {
    private String platformType;
    private String appId;
    private String secret;
    private String appName;
    /**
     * Defaults to false, so an entry whose setEnable is never called reads as disabled.
     */
    private boolean enable;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getPlatformType() {
        return platformType;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    /**
     * Leaves the secret out: HippoAdSdk logs the parsed config.
     */
    @Override
    public String toString() {
        // Each string is wrapped in single quotes, so an unset id prints as appId='null'. The
        // enable flag prints bare as true or false.
        return "AdPlatformInfo{" +
                "platformType='" + platformType + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", enable=" + enable +
                '}';
    }
}
