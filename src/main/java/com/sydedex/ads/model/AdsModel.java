/*
 * Loads hippo-ads-config.json through JsonUtil and turns its systems.android object into an
 * AndroidAdsConfig with four lists: ad platforms, ad placements with their units, analytics
 * platforms and H5 games. getJsonConfig is the only public entry; it hands one raw string to four
 * private parsers, each of which re-parses it through getAndroidConfig and catches its own errors.
 * The static HippoSDKConfigVersion is shared state that every parse rewrites.
 */
package com.sydedex.ads.model;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.sydedex.ads.bean.AdPlatformInfo;
import com.sydedex.ads.bean.AdsInfo;
import com.sydedex.ads.bean.AnalyticPlatformInfo;
import com.sydedex.ads.bean.AndroidAdsConfig;
import com.sydedex.ads.bean.GameInfo;
import com.sydedex.ads.utils.JsonUtil;
import com.sydedex.ads.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdsModel {
    /**
     * Starts as 1.0 but is overwritten on each parse with the top-level version string, becoming
     * an empty string if that key is missing, since optString defaults to "".
     */
    public static String HippoSDKConfigVersion = "1.0";//配置文件中的版本号


    /**
     * Builds one AdsInfo per element of android.ads. A null element or a missing adUnits array
     * throws inside the loop, so with three elements where the second lacks adUnits, only the
     * first is returned.
     */
    private static List<AdsInfo> getAdsInfo(String ret) {
        List<AdsInfo> list = new ArrayList<>();
        try {
            JSONObject json = getAndroidConfig(ret);
            JSONArray ads = json.optJSONArray("ads");
            if (ads == null || ads.length() < 1) {
                Logger.e("json config ads is null");
                return list;
            }

            for (int i = 0; i < ads.length(); i++) {
                AdsInfo adsInfo = new AdsInfo();
                JSONObject adsItemJson = ads.optJSONObject(i);
                String adShowId = adsItemJson.optString("adUnitId");
                String adType = adsItemJson.optString("adType");
                JSONArray adUnits = adsItemJson.optJSONArray("adUnits");
                boolean enable = adsItemJson.optBoolean("enable");
                List<AdsInfo.AdBean> list_ad_unit = new ArrayList<>();
                // Units keep config order, duplicates included; each unit's enable is read
                // separately from the group's enable.
                for (int j = 0; j < adUnits.length(); j++) {
                    AdsInfo.AdBean adBean = new AdsInfo.AdBean();
                    JSONObject jsonObject = adUnits.optJSONObject(j);
                    String platformType = jsonObject.optString("platformType");
                    String platformAdUnitId = jsonObject.optString("platformAdUnitId");
                    boolean adUnitEnable = jsonObject.optBoolean("enable");
                    adBean.setEnable(adUnitEnable);
                    adBean.setPlatformAdUnitId(platformAdUnitId);
                    adBean.setPlatformType(platformType);
                    list_ad_unit.add(adBean);
                }
                adsInfo.setAdUnits(list_ad_unit);
                adsInfo.setAdType(adType);
                adsInfo.setAdUnitId(adShowId);
                adsInfo.setEnable(enable);
                list.add(adsInfo);
            }

        } catch (Exception e) {
            Log.e("hippo_sdk", "HippoAdSdk init parse Ads json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }


    /**
     * A non-object element is not skipped: an empty AdPlatformInfo is still added, so list
     * positions line up with array positions.
     */
    private static List<AdPlatformInfo> getAdsPlatformsInfo(String ret) {
        List<AdPlatformInfo> list = new ArrayList<>();
        try {
            JSONObject json = getAndroidConfig(ret);
            JSONArray platforms = json.optJSONArray("platform");
            if (platforms == null || platforms.length() < 1) {
                Logger.e("json config platform is null");
                return list;
            }
            for (int i = 0; i < platforms.length(); i++) {
                AdPlatformInfo adPlatformInfo = new AdPlatformInfo();
                JSONObject platform = platforms.optJSONObject(i);
                if (platform != null) {
                    String platformType = platform.optString("platformType");
                    String appId = platform.optString("appId");
                    String secret = platform.optString("secret");
                    String appName = platform.optString("appName");
                    boolean enable = platform.optBoolean("enable");
                    adPlatformInfo.setPlatformType(platformType);
                    adPlatformInfo.setAppId(appId);
                    adPlatformInfo.setSecret(secret);
                    adPlatformInfo.setAppName(appName);
                    adPlatformInfo.setEnable(enable);
                }
                list.add(adPlatformInfo);
            }

        } catch (Exception e) {
            Log.e("hippo_sdk", "HippoAdSdk init parse Ads platform json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * One AnalyticPlatformInfo per element; a null element throws a NullPointerException, caught
     * below, leaving only the earlier entries.
     */
    private static List<AnalyticPlatformInfo> getAnalyticsInfo(String ret) {
        List<AnalyticPlatformInfo> list = new ArrayList<>();
        try {
            JSONObject json = getAndroidConfig(ret);
            JSONArray analytics = json.optJSONArray("analytics");
            if (analytics == null || analytics.length() < 1) {
                Logger.e("json config analytics is null");
                return list;
            }
            for (int i = 0; i < analytics.length(); i++) {
                AnalyticPlatformInfo adPlatformInfo = new AnalyticPlatformInfo();
                JSONObject platform = analytics.optJSONObject(i);
                String platformType = platform.optString("platformType");
                String appId = platform.optString("appId");
                String appName = platform.optString("appName");
                boolean enable = platform.optBoolean("enable");
                adPlatformInfo.setAppId(appId);
                adPlatformInfo.setAppName(appName);
                adPlatformInfo.setPlatformType(platformType);
                adPlatformInfo.setEnable(enable);
                list.add(adPlatformInfo);
            }

        } catch (Exception e) {
            Log.e("hippo_sdk", "HippoAdSdk init parse Analytic json failed:" + e.getMessage());
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses the whole string on every call, so one getJsonConfig parses it four times. Invalid
     * JSON throws JSONException, a missing systems object throws NullPointerException, and a
     * missing android object returns null; callers catch each case in their own try.
     */
    private static JSONObject getAndroidConfig(String ret) throws JSONException {
        JSONObject json = new JSONObject(ret);
        JSONObject systems = json.optJSONObject("systems");
        AdsModel.HippoSDKConfigVersion = json.optString("version");
        return systems.optJSONObject("android");
    }

    /**
     * Same shape as the analytics parser, but its catch logs only the message, with no stack
     * trace.
     */
    private static List<GameInfo> getGameInfo(String ret) {
        List<GameInfo> list = new ArrayList<>();
        try {
            JSONObject json = getAndroidConfig(ret);
            JSONArray games = json.optJSONArray("games");
            if (games == null || games.length() < 1) {
                Logger.e("json config games is null");
                return list;
            }
            for (int i = 0; i < games.length(); i++) {
                GameInfo gameInfo = new GameInfo();
                JSONObject platform = games.optJSONObject(i);
                String platformType = platform.optString("platformType");
                String appId = platform.optString("appId");
                String shareAppId = platform.optString("shareAppId");
                String adAppId = platform.optString("adAppId");
                boolean enable = platform.optBoolean("enable");
                gameInfo.setPlatformtype(platformType);
                gameInfo.setAppId(appId);
                gameInfo.setShareAppId(shareAppId);
                gameInfo.setAdAppId(adAppId);
                gameInfo.setEnable(enable);
                list.add(gameInfo);
            }

        } catch (Exception e) {
            Log.e("hippo_sdk", "getGameInfo error:" + e.getMessage());
        }
        return list;
    }

    /**
     * 获取json配置文件
     */
    public static AndroidAdsConfig getJsonConfig(Context context) {
        String ret = JsonUtil.getJsonFromFile("hippo-ads-config.json", context);
        // the config holds platform secrets, so only its size is logged
        Logger.i("hippo-sdk config length:" + (ret == null ? 0 : ret.length()));
        // TextUtils.isEmpty treats null and an empty string alike, so callers must handle a null
        // AndroidAdsConfig.
        if (TextUtils.isEmpty(ret)) {
            Log.e("hippo_sdk", "HippoAdSdk init failed: no get json config!");
            return null;
        }
        // The sections are parsed independently, so a broken section gives an empty or partial
        // list while the others still fill, and a non-empty file always yields a config object.
        List<AdPlatformInfo> platforms = getAdsPlatformsInfo(ret);
        List<AdsInfo> adsInfo = getAdsInfo(ret);
        List<AnalyticPlatformInfo> analytics = getAnalyticsInfo(ret);
        List<GameInfo> games = getGameInfo(ret);
        AndroidAdsConfig item = new AndroidAdsConfig();
        item.setAds(adsInfo);
        item.setAnalytics(analytics);
        item.setPlatform(platforms);
        item.setGames(games);
        return item;
    }
}
