/*
 * Holds one ads entry: the id JS refers to, its ad type, an enable flag and a list of AdBean
 * units. Each unit has its own platform type, platform unit id and flag. Setters fill the entry,
 * getters expose the id, the units and the flags, and toString nests each unit's toString so the
 * whole entry logs on one line.
 */
package com.sydedex.ads.bean;

import java.util.List;

/**
 * One entry of the android "ads" array: a hippo ad id and the platform ad units behind it.
 */
public class AdsInfo {
    private String adUnitId;
    private String adType;
    /**
     * Defaults to false, so an entry that never has setEnable(true) called reads as disabled.
     */
    private boolean enable;
    /**
     * Stays null until setAdUnits is called, so getAdUnits can return null rather than an empty
     * list.
     */
    private List<AdBean> adUnits;

    public String getAdUnitId() {
        return adUnitId;
    }

    public List<AdBean> getAdUnits() {
        // Returns the stored list itself, not a copy, so any change made through it changes this
        // entry.
        return adUnits;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdUnits(List<AdBean> adUnits) {
        this.adUnits = adUnits;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public String toString() {
        // adUnits prints through the list's own toString, e.g. [AdBean{...}, AdBean{...}], or as
        // null when unset.
        return "AdsInfo{" +
                "adUnitId='" + adUnitId + '\'' +
                ", adType='" + adType + '\'' +
                ", enable=" + enable +
                ", adUnits=" + adUnits +
                '}';
    }

    /**
     * One platform ad unit of an entry.
     */
    public static class AdBean {
        private String platformType;
        private String platformAdUnitId;
        /**
         * This per-unit flag is separate from the entry's own enable flag and is also false by
         * default.
         */
        private boolean enable;

        public String getPlatformAdUnitId() {
            return platformAdUnitId;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setPlatformAdUnitId(String platformAdUnitId) {
            this.platformAdUnitId = platformAdUnitId;
        }

        public void setPlatformType(String platformType) {
            this.platformType = platformType;
        }

        @Override
        public String toString() {
            return "AdBean{" +
                    "platformType='" + platformType + '\'' +
                    ", platformAdUnitId='" + platformAdUnitId + '\'' +
                    ", enable=" + enable +
                    '}';
        }
    }
}
