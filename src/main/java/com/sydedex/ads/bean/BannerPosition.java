package com.sydedex.ads.bean;

/**
 * Where showBanner places the banner: TOP at the top of the screen, anything else at the bottom.
 */
public enum BannerPosition {
    TOP,
    BOTTOM
}
