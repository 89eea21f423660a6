/*
 * Content kinds; DouYinShare turns IMAGE into an image request and anything else into video.
 */
package com.sydedex.ads.bean;

/**
 * 分享内容类型
 */
public enum ShareType {
    VIDEO,
    IMAGE
}
