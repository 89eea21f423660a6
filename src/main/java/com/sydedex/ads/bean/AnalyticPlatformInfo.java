/*
 * Mutable holder for one entry of the config's analytics array, filled by AdsModel from
 * platformType, appId, appName and enable; the setters store values as given, with no checks.
 */
package com.sydedex.ads.bean;

public class AnalyticPlatformInfo {
    private String platformType;
    private String appId;
    private String appName;
    /**
     * Stays false unless set; AdsModel uses optBoolean, which also gives false when the key is
     * absent.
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

    /**
     * Prints all four fields, which makes parsed analytics entries easy to inspect in logs.
     */
    @Override
    public String toString() {
        return "AnalyticPlatformInfo{" +
                "platformType='" + platformType + '\'' +
                ", appId='" + appId + '\'' +
                ", appName='" + appName + '\'' +
                ", enable=" + enable +
                '}';
    }
}
