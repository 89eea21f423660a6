/*
 * Serves as the static entry point the game calls for ads, analytics events, gameplay recording
 * and sharing. init reads a config through AdsModel and keeps its ad, analytics, platform and game
 * lists in static fields. It then starts analytics platforms, then ad platforms, then game
 * platforms. Each load or show call reports a custom event, finds the config entries whose ad unit
 * id matches, and hands each platform unit id to the instance stored under "bytedance". Ad and
 * event calls depend on the static state init sets up, so init must run before them.
 */
package com.sydedex.ads.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.account.open.aweme.a.a_2;
import com.everyplay.Everyplay.Everyplay;
import com.everyplay.Everyplay.IEveryplayListener;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.bean.AdPlatformInfo;
import com.sydedex.ads.bean.AdsInfo;
import com.sydedex.ads.bean.AnalyticPlatformInfo;
import com.sydedex.ads.bean.AndroidAdsConfig;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.bean.GameInfo;
import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.SharePlatform;
import com.sydedex.ads.bean.ShareType;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.listener.IRecordListener;
import com.sydedex.ads.model.AdsModel;
import com.sydedex.ads.platform.DouYinShare;
import com.sydedex.ads.platform.SSGame;
import com.sydedex.ads.platform.TTAnalytics;
import com.sydedex.ads.platform.UmengAnalytics;
import com.sydedex.ads.utils.JsonUtil;
import com.sydedex.ads.utils.Logger;
import com.sydedex.ads.utils.ReflectUtil;
import com.ss.android.common.applog.TeaAgent;
import com.umeng.a.c;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HippoAdSdk {

    /**
     * Context given to init and null until then. Event methods pass it to HippoReport, and
     * loadBannerAds only loads when it is an Activity.
     */
    private static Context sContext;
    /**
     * Listener passed to every platform load and show call. Each call passes whatever value is set
     * at that moment, so set it before loading.
     */
    private static IAdsListener sAdsListener;

    /**
     * Lists parsed from the config in init. They stay null if init was never called or the config
     * could not be read, and every ad call then logs and returns early.
     */
    private static List<AdsInfo> sAds;
    private static List<AnalyticPlatformInfo> sAnalytics;
    private static List<GameInfo> sGames;
    private static List<AdPlatformInfo> sAdPlatforms;

    //Platform instances
    private static DouYinShare sDouYinShare;
    /**
     * Ad platform objects keyed by platform type; this class only writes and reads the key
     * "bytedance". The map is created once and kept across repeated init calls, so a later put
     * replaces the entry.
     */
    private static Map<String,BaseAds> sAdPlatformInstances;

    public static void init(Context context) {

        Logger.d("hippo_sdk_version_name:" + ConstantConfig.HIPPO_SDK_VERSION_NAME + ", hippo_sdk_version_code:" + ConstantConfig.HIPPO_SDK_VERSION_CODE);

        // sContext is set before the config is read, so later event calls have a context even if
        // init returns early below.
        sContext = context;
        AndroidAdsConfig config = AdsModel.getJsonConfig(context);
        // With no config, no platform is started and the lists keep their previous values, which
        // are null on the first call.
        if (config == null) return;

        Logger.i("Hippo config version:" + AdsModel.HippoSDKConfigVersion);
        sAds = config.getAds();
        sAnalytics = config.getAnalytics();
        sAdPlatforms = config.getPlatform();
        sGames = config.getGames();
        Logger.i("Hippo config parse sucess:" + config.toString() );

        // Order matters: analytics go first so that the hp_sdk_ad_platform_init and hp_sdk_int
        // events sent while starting ad platforms find a registered Umeng instance in HippoReport.
        initAnalyticsPlatform(context);

        initAdsPlatform(context);

        initGamePlatform(context);

    }

    /**
     * Creates one analytics object for each enabled entry of type "tttracker" or "umeng"; other
     * types and disabled entries are skipped. Each object is added to HippoReport.sAnalytics
     * before its own init is called, and calling init again appends more instances.
     */
    private static void initAnalyticsPlatform(Context context) {
        if (sAnalytics == null) {
            Log.e("hippo_sdk", "HippoAdSdk initAnalyticsPlatform sAnalytics is null");
            return;
        }

        for (int i = 0; i < sAnalytics.size(); i++) {
            AnalyticPlatformInfo info = sAnalytics.get(i);
            if (info != null) {
                if ("tttracker".equals(info.getPlatformType())) {
                    if (info.isEnable()) {
                        TTAnalytics tttracker = new TTAnalytics();
                        HippoReport.sAnalytics.add(tttracker);
                        tttracker.init(context, info.getAppId(), info.getAppName());
                    }
                } else if ("umeng".equals(info.getPlatformType())) {
                    if (info.isEnable()) {
                        UmengAnalytics umeng = new UmengAnalytics();
                        HippoReport.sAnalytics.add(umeng);
                        umeng.init(context, info.getAppId(), info.getAppName());
                    }
                }
            }
        }
    }

    /**
     * 初始化广告平台
     */
    private static void initAdsPlatform(Context context) {
        // With no platform config, a failed hp_sdk_int event is sent. Analytics are already set up
        // at this point, so the failure can still be reported.
        if (sAdPlatforms == null) {
            Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform sAdPlatforms is null");
            sendAdsInitResult(context, "failed", "AdPlatforms config is null");
            return;
        }

        if (sAdPlatformInstances == null) sAdPlatformInstances = new ConcurrentHashMap<>();

        for (int i = 0; i < sAdPlatforms.size(); i++) {
            AdPlatformInfo info = sAdPlatforms.get(i);
            if (info != null) {
                if ("bytedance".equals(info.getPlatformType())) {//字节跳动广告平台
                    if (info.isEnable()) {
                        // ByteDanceAds is built by class name through ReflectUtil. A null result
                        // is reported as a failed platform init, and the loop carries on with the
                        // next entry.
                        BaseAds ads = (BaseAds) ReflectUtil.getInstanceByClassName("com.sydedex.ads.platform.ByteDanceAds", null, null);
                        if (ads != null) {
                            // Stored before its init call. A second enabled "bytedance" entry in
                            // the config would replace this instance.
                            sAdPlatformInstances.put("bytedance", ads);
                            ads.init(context, info.getAppId(), info.getAppName());
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("platform", "bytedance");
                            eventMap.put("status", "success");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", eventMap);
                        } else {
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("platform", "bytedance");
                            eventMap.put("status", "failed");
                            eventMap.put("message", "ByteDanceAds is null");
                            HippoReport.sendCustomEvent(context, "hp_sdk_ad_platform_init", eventMap);
                            Log.e("hippo_sdk", "HippoAdSdk initAdsPlatform failed: sByteDanceAds is null!");
                        }
                    }
                } else if ("xiaomi".equals(info.getPlatformType())) {//小米广告平台
                    if (info.isEnable()) {

                    }
                }
            }
        }
        // Sent as success once the loop ends, whatever each platform's outcome was. Per-platform
        // results are only in the hp_sdk_ad_platform_init events.
        sendAdsInitResult(context, "success", null);
    }

    /**
     * 初始化游戏平台
     */
    private static void initGamePlatform(Context context) {
        if (sGames == null) {
            Log.e("hippo_sdk", "HippoAdSdk initGamePlatform sGames is null");
            return;
        }

        for (int i = 0; i < sGames.size(); i++) {
            GameInfo info = sGames.get(i);
            if (info != null) {
                // Only enabled "ssgame" entries start an SSGame, and the object is not kept once
                // its init returns.
                if ("ssgame".equals(info.getPlatformtype())) {
                    if (info.isEnable()) {
                        SSGame ssGame = new SSGame();
                        ssGame.init(context, info.getAppId(), info.getShareAppId(), info.getAdAppId());
                    }
                }
            }
        }
    }

    /**
     * Calls c.b and TeaAgent.onResume with the given context. It does not look at init or the
     * config's enable flags.
     */
    public static void onAppResume(Context context) {
        c.b(context);
        TeaAgent.onResume(context);
        Logger.d("HippoAdSdk onAppResume");
    }

    /**
     * Pause counterpart of onAppResume, calling c.a and TeaAgent.onPause, so the two should be
     * called from matching lifecycle points.
     */
    public static void onAppPause(Context context) {
        c.a(context);
        TeaAgent.onPause(context);
        Logger.d("HippoAdSdk onAppPause");
    }

    /**
     * Uses sContext from init. HippoReport forwards only to Umeng instances, so the event goes
     * nowhere if no umeng entry was enabled.
     */
    public static void sendCustomEvent(String event) {
        Logger.d("Send Umeng Event:" + event);
        HippoReport.sendCustomEvent(sContext, event);
    }

    public static void sendCustomEvent(String event, String jsonMap) {
        Logger.d("Send Umeng Event:" + event + ", jsonMap:" + jsonMap);
        // The JSON text is turned into a string map by JsonUtil.getMapFromJson and sent as the
        // event's parameters.
        Map<String, String> map = JsonUtil.getMapFromJson(jsonMap);
        HippoReport.sendCustomEvent(sContext, event, map);
    }

    public static void openDebugLog() {
        // Static flag on Logger, so it stays on for the rest of the process.
        Logger.isDebug = true;
    }

    public static void setAdsListener(IAdsListener listener) {
        sAdsListener = listener;
    }

    /**
     * 加载 全屏视频广告
     * @param adsId
     */
    public static void loadFullScreenVideoAds(String adsId) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "fullScreenVideo");
        event.put("hippoAdId", adsId);
        // The toload event is sent before the checks below, so requests with an empty id or made
        // before init are still reported.
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk loadFullScreenVideoAds sAds is null!");
            return;
        }

        // Every config entry whose unit id equals adsId is used, not only the first. Within an
        // enabled entry, each enabled unit goes to the "bytedance" instance: units [A on, B off, C
        // on] give two loadFullScreenVideo calls, for A and C.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                if (info.isEnable()) {
                    List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                    for (int j = 0; j < adsBeanList.size(); j++) {
                        final AdsInfo.AdBean adBean = adsBeanList.get(j);
                        if (adBean.isEnable()) {
                            if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                                sAdPlatformInstances.get("bytedance").loadFullScreenVideo(adsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 显示 全屏视频广告
     * @param adsId
     * @param activity
     */
    public static void showFullScreenVideoAds(String adsId, Activity activity) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "fullScreenVideo");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk showFullScreenVideoAds sAds is null!");
            return;
        }

        // Unlike loading, showing checks neither the entry's nor the unit's enable flag. Every
        // unit of every matching entry is passed to showFullScreenVideo, so units [A, B] give two
        // show calls.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                for (int j = 0; j < adsBeanList.size(); j++) {
                    final AdsInfo.AdBean adBean = adsBeanList.get(j);
                    if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                        sAdPlatformInstances.get("bytedance").showFullScreenVideo(activity, adsId, adBean.getPlatformAdUnitId(), sAdsListener);
                    }
                }
            }
        }
    }

    /**
     * 加载 激励广告
     * @param adsId
     */
    public static void loadRewardVideoAds(String adsId) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "rewardVideo");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk loadRewardVideoAds sAds is null!");
            return;
        }

        // Same matching as full-screen loading, with the unit flag and the instance check joined
        // into one condition.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                if (info.isEnable()) {
                    List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                    for (int j = 0; j < adsBeanList.size(); j++) {
                        final AdsInfo.AdBean adBean = adsBeanList.get(j);
                        if (adBean.isEnable() && sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                            sAdPlatformInstances.get("bytedance").loadRewardVideo(adsId, adBean.getPlatformAdUnitId(), sAdsListener);
                        }
                    }

                }
            }
        }
    }

    /**
     * 显示 激励广告
     * @param adsId
     * @param activity
     */
    public static void showRewardVideoAds(String adsId, Activity activity) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "rewardVideo");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk showRewardVideoAds sAds is null!");
            return;
        }

        // No enable checks here either. Each unit of a matching entry goes to showRewardVideo
        // along with the caller's activity.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                for (int j = 0; j < adsBeanList.size(); j++) {
                    final AdsInfo.AdBean adBean = adsBeanList.get(j);
                    if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                        sAdPlatformInstances.get("bytedance").showRewardVideo(activity, adsId, adBean.getPlatformAdUnitId(), sAdsListener);
                    }
                }
            }
        }
    }

    /**
     * 加载 插屏广告
     * @param adsId
     */
    public static void loadInterstitialAds(final String adsId) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "interstitial");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk loadInterstitialAds sAds is null!");
            return;
        }

        // Matches entries and filters enable flags in the same way as the other load methods, then
        // calls loadInterstitial for each enabled unit.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                if (info.isEnable()) {
                    List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                    for (int j = 0; j < adsBeanList.size(); j++) {
                        final AdsInfo.AdBean adBean = adsBeanList.get(j);
                        if (adBean.isEnable()) {
                            if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                                sAdPlatformInstances.get("bytedance").loadInterstitial(adsId, adBean.getPlatformAdUnitId(), sAdsListener);
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * 显示 插屏广告
     * @param adsId
     * @param activity
     */
    public static void showInterstitialAds(String adsId, Activity activity) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "interstitial");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk showInterstitialAds sAds is null!");
            return;
        }

        // Every unit of each matching entry is passed to showInterstitial, whatever its enable
        // flags.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                for (int j = 0; j < adsBeanList.size(); j++) {
                    final AdsInfo.AdBean adBean = adsBeanList.get(j);
                    if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                        sAdPlatformInstances.get("bytedance").showInterstitial(activity, adsId, adBean.getPlatformAdUnitId(), sAdsListener);
                    }
                }
            }
        }
    }

    /**
     * 加载 横幅广告
     * @param adsId
     * @param width
     * @param height
     */
    public static void loadBannerAds(final String adsId, final int width, final int height) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "banner");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toload", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk loadBannerAds sAds is null!");
            return;
        }

        // info, adBean, adsId, width and height are final so the anonymous Runnable below can
        // capture them. Each enabled unit posts its own Runnable.
        for (int i = 0; i < sAds.size(); i++) {
            final AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                if (info.isEnable()) {
                    List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                    for (int j = 0; j < adsBeanList.size(); j++) {
                        final AdsInfo.AdBean adBean = adsBeanList.get(j);
                        if (adBean.isEnable()) {
                            // Loading only happens when the context given to init is an Activity,
                            // because the work is posted to that Activity's UI thread. With any
                            // other context, nothing is loaded and nothing is logged.
                            if (sContext instanceof Activity) {
                                Activity activity = (Activity) sContext;
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The instance check runs when the Runnable executes on
                                        // the UI thread, not when it is posted.
                                        if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                                            sAdPlatformInstances.get("bytedance").loadBanner(adsId, adBean.getPlatformAdUnitId(), width, height, sAdsListener);
                                        }
                                    }
                                });

                            }
                        }
                    }

                }
            }

        }
    }

    /**
     * 显示 横幅广告
     * @param activity
     * @param adsId
     * @param bannerPosition
     */
    public static void showBannerAds(Activity activity, String adsId, BannerPosition bannerPosition) {
        Map<String, String> event = new HashMap<>();
        event.put("adType", "banner");
        event.put("hippoAdId", adsId);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_toshow", event);

        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk showBannerAds sAds is null!");
            return;
        }

        // Uses the caller's activity rather than sContext and checks no enable flags.
        // bannerPosition is passed through unchanged for every unit.
        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            if (adsId.equals(info.getAdUnitId())) {
                    List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                    for (int j = 0; j < adsBeanList.size(); j++) {
                        final AdsInfo.AdBean adBean = adsBeanList.get(j);
                        if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
                            sAdPlatformInstances.get("bytedance").showBanner(activity, adsId, adBean.getPlatformAdUnitId(), bannerPosition, sAdsListener);
                        }
                    }

            }

        }
    }

    /**
     * Takes no ad id and asks the "bytedance" instance to hide its banner. Before init, when the
     * map is null, it does nothing.
     */
    public static void hideBanner() {
        if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null) {
            sAdPlatformInstances.get("bytedance").hideBanner();
        }
    }

    /**
     * 判断广告是否加载完成
     * @param adsId
     * @return
     */
    public static boolean isLoaded(String adsId) {
        // An empty id or missing config still reports hp_sdk_ad_check with "false" before
        // returning.
        if (sAds == null || TextUtils.isEmpty(adsId)) {
            Log.e("hippo_sdk", "HippoAdSdk isLoaded sAds is null!");
            sendIsLoadResult(adsId, "false");
            return false;
        }

        for (int i = 0; i < sAds.size(); i++) {
            AdsInfo info = sAds.get(i);
            // Like show, every unit of a matching entry is checked, and the first loaded one makes
            // the result true. For example, with units [A, B], A not loaded and B loaded, it is true.
            if (adsId.equals(info.getAdUnitId())) {
                List<AdsInfo.AdBean> adsBeanList = info.getAdUnits();
                for (int j = 0; j < adsBeanList.size(); j++) {
                    final AdsInfo.AdBean adBean = adsBeanList.get(j);
                    if (sAdPlatformInstances != null && sAdPlatformInstances.get("bytedance") != null
                            && sAdPlatformInstances.get("bytedance").isLoaded(adBean.getPlatformAdUnitId())) {
                        sendIsLoadResult(adsId, "true");
                        return true;
                    }
                }
            }
        }

        // Reached when no entry matches, no unit is loaded, or no "bytedance" instance exists.
        sendIsLoadResult(adsId, "false");
        return false;
    }


    /**
     * Reports the overall ad init as hp_sdk_int. The message key is added only when message is
     * non-empty, so the success call with null sends status alone.
     */
    private static void sendAdsInitResult(Context context, String result, String message) {
        Map<String, String> eventMap = new HashMap<>();
        eventMap.put("status", result);
        if (!TextUtils.isEmpty(message)) eventMap.put("message", message);
        HippoReport.sendCustomEvent(context, "hp_sdk_int", eventMap);
    }

    /**
     * The result goes under the key "message" as the text "true" or "false".
     */
    private static void sendIsLoadResult(String adsId, String result) {
        Map<String, String> event = new HashMap<>();
        event.put("hippoAdId", adsId);
        event.put("message", result);
        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_check", event);
    }

    /**
     * 初始化 Gameplay录像
     * @param activity
     * @param listener
     */
    public static void initRecorder(Activity activity, final IRecordListener listener) {
        // Wraps the caller's listener in an IEveryplayListener that logs each callback and then
        // forwards it. listener may be null, in which case callbacks are only logged; it is final
        // so the anonymous class can use it.
        Logger.d("Hippo Recorder initRecorder");
        Everyplay.initEveryplay(new IEveryplayListener() {
            public void onEveryplayReadyForRecording(int resolution)
            {
                Logger.d("initRecorder: onEveryplayReadyForRecording resultCode:" + resolution);
                if (listener != null) {
                    listener.onEveryplayReadyForRecording(resolution);
                }
            }

            public void onEveryplayThumbnailReadyAtTextureId(int textureId, int portrait)
            {
                Logger.d("initRecorder: onEveryplayThumbnailReadyAtTextureId textureId=" + textureId + ", portrait=" + portrait);
                if (listener != null) {
                    listener.onEveryplayThumbnailReadyAtTextureId(textureId, portrait);
                }
            }

            public void onEveryplayRecordingStarted()
            {
                Logger.d("initRecorder: onEveryplayRecordingStarted");
                if (listener != null) {
                    listener.onEveryplayRecordingStarted();
                }
            }

            public void onEveryplayRecordingStopped()
            {
                Logger.d("initRecorder: onEveryplayRecordingStopped");

                if (listener != null) {
                    listener.onEveryplayRecordingStopped();
                }
            }

            public void onFileReady(String filePath) {
                Logger.d("initRecorder: onFileReady filePath:" + filePath);
                if (listener != null) {
                    listener.onFileReady(filePath);
                }
            }

            @Override
            public void onEveryplayShown() {
                Logger.d("initRecorder: onEveryplayShown");
                if (listener != null) {
                    listener.onEveryplayShown();
                }
            }

            @Override
            public void onEveryplayHidden() {
                Logger.d("initRecorder: onEveryplayHidden");
                if (listener != null) {
                    listener.onEveryplayHidden();
                }
            }

        }, activity);
    }

    /**
     * 是否支持录制
     * @return
     */
    public static boolean isRecordingSupported() {
        // Answered by Everyplay directly, without checking whether initRecorder has run.
        return Everyplay.isRecordingSupported();
    }

    /**
     * 开启 Everyplay
     */
    public static void startRecorder() {
        Logger.d("HippoAdSdk startRecorder");
        Everyplay.startRecording();
    }

    /**
     * 停止 Everyplay
     */
    public static void stopRecorder() {
        Logger.d("HippoAdSdk stopRecorder");
        Everyplay.stopRecording();
        Everyplay.getFilePath();
    }

    /**
     * Only DOUYIN can be supported, and only when both checks on the object from a_2.a return
     * true. Every other platform, including null, gives false.
     */
    public static boolean isSupported(Context context, SharePlatform platform) {
        if (SharePlatform.DOUYIN.equals(platform)) {
            a_2 douYinOpenApi = com.bytedance.sdk.account.open.aweme.impl.a_2.a(context);
            return douYinOpenApi.a() && douYinOpenApi.b();
        }
        return false;
    }

    /**
     * 分享
     * @param activity
     * @param platform
     * @param shareType
     * @param shareContentInfo
     * @param handler
     */
    public static void share(Activity activity, SharePlatform platform, ShareType shareType, ShareContentInfo shareContentInfo, HPShareHandler handler) {
        // Only DOUYIN is handled; other platforms return without touching the handler. Any
        // Exception, including one from DouYinShare, is caught and logged, so none reaches the
        // caller.
        try {
            if (SharePlatform.DOUYIN.equals(platform)) {//抖音分享
                // One DouYinShare is created on first use and reused for later shares.
                if (sDouYinShare == null) sDouYinShare = new DouYinShare();
                sDouYinShare.share(activity, shareType, shareContentInfo, handler);
            }
        } catch (Exception e) {
            Log.e("hippo_sdk", "share error :" + e.getMessage());
        }
    }
}
