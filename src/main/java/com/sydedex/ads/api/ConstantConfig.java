/*
 * Static constants shared across the SDK: a version code and name, the key names and file name for
 * the JSON configuration, platform and ad-type identifiers, and the names of analytics events.
 * Nothing here is computed. Each value is a fixed literal, so changing one changes every place
 * that compares against it.
 */
package com.sydedex.ads.api;

/**
 * @brief    常量配置
 */
public class ConstantConfig {
    /**
     * The integer code and the name are separate literals (11 goes with 1.1.0), so a version bump
     * has to change both by hand.
     */
    public static final int HIPPO_SDK_VERSION_CODE = 11;
    public static final String HIPPO_SDK_VERSION_NAME = "1.1.0";

    /**
     * The JSON_ constants after this one are exact key strings for the config file. JSON keys are
     * case-sensitive, so "appId" and "appid" would not match.
     */
    public static final String JSON_FILENAME = "hippo-ads-config.json";
    public static final String JSON_APPNAME = "appName";
    public static final String JSON_APPID = "appId";
    public static final String JSON_SECRET = "secret";
    public static final String JSON_VERSION = "version";
    public static final String JSON_ANDROID = "android";
    public static final String JSON_ADS = "ads";
    public static final String JSON_PLATFORM = "platform";
    public static final String JSON_SYSTEMS = "systems";
    public static final String JSON_PLATFOMTYPE = "platformType";
    public static final String JSON_SHAREAPPID = "shareAppId";
    public static final String JSON_ADAPPID = "adAppId";
    public static final String JSON_ADUNITS = "adUnits";
    public static final String JSON_ADTYPE = "adType";
    public static final String JSON_ADUNITID = "adUnitId";
    public static final String JSON_PLATFORMADUNITID = "platformAdUnitId";
    public static final String JSON_GAMES = "games";
    public static final String JSON_ENABLE = "enable";
    public static final String JSON_ANALYTICS = "analytics";

    /**
     * Platform identifiers are all lowercase, while the ad-type values below use camelCase, such
     * as fullScreenVideo. Any string equality against these must use the exact case.
     */
    public static final String ADS_PLATFORM_XIAOMI = "xiaomi";
    public static final String ADS_PLATFORM_BYTEDANCE = "bytedance";
    public static final String ANALYTICS_PLATFORM_UMENG = "umeng";
    public static final String ANALYTICS_PLATFORM_TTTRACHER = "tttracker";
    public static final String GAMES_PLATFORM_SSGAME = "ssgame";
    public static final String ADS_TYPE_BANNER = "banner";
    public static final String ADS_TYPE_INTERSTITIAL = "interstitial";
    public static final String ADS_TYPE_FULLSCREENVIDEO = "fullScreenVideo";
    public static final String ADS_TYPE_REWARDVIDEO = "rewardVideo";

    /**
     * Event values are snake_case strings starting with hp_sdk_. An event is known only by its
     * value, so renaming a constant is harmless, but editing a value changes the reported event
     * name.
     */
    public static final String EVENT_HP_SDK_AD_PLATFORM_INIT = "hp_sdk_ad_platform_init"; // 平台初始化
    public static final String EVENT_HP_SDK_CONFIG_REQUEST_START = "hp_sdk_config_request_start"; // 开始请求 ads-config 数据
    public static final String EVENT_HP_SDK_CONFIG_REQUEST_RESULT = "hp_sdk_config_request_result"; // ads-config 数据结果
    public static final String EVENT_HP_SDK_AD_LOAD = "hp_sdk_ad_load"; // 广告加载
    public static final String EVENT_HP_SDK_AD_CHECK = "hp_sdk_ad_check"; // 广告检查
    public static final String EVENT_HP_SDK_INIT = "hp_sdk_int"; // SDK 初始化
    public static final String EVENT_HP_SDK_AD_PLATFORM_LOAD = "hp_sdk_ad_platform_load"; // 平台加载
    public static final String EVENT_HP_SDK_AD_TOLOAD = "hp_sdk_ad_toload"; // 调用 load 接口
    public static final String EVENT_HP_SDK_AD_RETRY_TOLOAD = "hp_sdk_ad_retry_toload"; // 重新 toload
    public static final String EVENT_HP_SDK_AD_TOSHOW = "hp_sdk_ad_toshow"; // 调用广告显示
    public static final String EVENT_HP_SDK_AD_SHOW = "hp_sdk_ad_show"; // 广告展示
    public static final String EVENT_HP_SDK_AD_CLICKED = "hp_sdk_ad_clicked"; // 广告点击
    public static final String EVENT_HP_SDK_AD_CLOSED = "hp_sdk_ad_closed"; // 广告关闭
    public static final String EVENT_HP_SDK_AD_REPORT = "hp_sdk_ad_report"; // 广告上报
}
