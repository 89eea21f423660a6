/*
 * Wraps the openadsdk ad SDK behind the BaseAds operations for banner, interstitial, full-screen
 * video and reward video ads. init builds the SDK manager and the TTAdNative loader. Each load
 * method builds an AdSlot and registers a callback that stores the returned ad in a static
 * ConcurrentHashMap keyed by adId. Each show method looks the ad up by that key, attaches
 * interaction callbacks and displays it. Load results, shows, clicks and closes go out as
 * HippoReport events and to the optional IAdsListener. A failed load retries after 5 s, and a
 * closed interstitial or video starts a new load, so init must come first.
 */
package com.sydedex.ads.platform;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.sydedex.ads.api.HippoReport;
import com.sydedex.ads.base.BaseAds;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.utils.DisplayUtil;
import com.sydedex.ads.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Per-instance state is only the loader and the banner size and view. The context, the loaded-ad
 * maps and the banner container are static, so every instance shares them, and they outlive an
 * instance until init or loadBanner replaces them.
 */
public class ByteDanceAds extends BaseAds {

    /**
     * Set by init. It is the context for every HippoReport event, and loadBanner requires it to be
     * an Activity whose decor view hosts the banner container.
     */
    private static Context sContext;

    /**
     * Result of TTAdSdk.init; the shown code uses it only inside init, to request permissions and
     * to create mTTAdNative.
     */
    private static TTAdManager sTTAdManager;
    /**
     * Loader for all four ad types. It is null until init, so init must precede the interstitial
     * and video loads, which call it without a check.
     */
    private TTAdNative mTTAdNative;
    /**
     * Interstitials by adId, created lazily in onInteractionAdLoad. An entry is removed when that
     * ad's onAdShow fires, so a shown interstitial stops counting in isLoaded.
     */
    private static Map<String, TTInteractionAd> sLoadedTTInteractionAd;
    /**
     * Filled in onRewardVideoAdLoad, before the video is cached, so isLoaded can report true
     * before hippoAdsLoaded is sent from onRewardVideoCached.
     */
    private static Map<String, TTRewardVideoAd> sLoadedTTRewardVideoAd;
    /**
     * Same life cycle as the reward map: stored on the load callback, removed when the ad's
     * onAdShow fires.
     */
    private static Map<String, TTFullScreenVideoAd> sLoadedTTFullScreenVideoAd;
    /**
     * Created in loadBanner before the request, unlike the other maps. An entry is replaced on
     * each successful load and removed only on a load error, never after showing, so one banner
     * can be shown again.
     */
    private static Map<String, TTBannerAd> sLoadedTTBannerAd;
    /**
     * Decor view of the Activity in sContext; it is the parent into which mRootView is added.
     */
    private static ViewGroup mViewGroup;
    /**
     * Banner container. showBanner, hideBanner and the banner load error all clear it, and only
     * showBanner adds a view, so it holds at most one banner.
     */
    private static LinearLayout mRootView;
    /**
     * showBanner reads this only as a non-null check. A later load error does not reset it, so the
     * check can pass while the map lacks the adId; the map check catches that.
     */
    private View mBannerView;
    /**
     * Overwritten by every loadBanner call, even one refused for a non-Activity context.
     * showBanner uses only the ratio mHeight / mWidth of these two.
     */
    private int mWidth = 600;
    private int mHeight = 90;

    @Override
    public void hideBanner() {
        if (mRootView != null) {
            mRootView.removeAllViews();
        }
    }

    @Override
    public void init(Context context, String appId, String appName) {
        sContext = context;
        // Only appId and appName come from the caller; every other SDK setting is fixed here.
        sTTAdManager = TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(appId)
                .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                .appName(appName)
                .titleBarTheme(1)   // -- 标题栏样式
                .allowShowNotify(true)   // -- 允许在通知栏显示下载通知
                .allowShowPageWhenScreenLock(true)   // -- 允许在锁屏界面显示落地页
                .debug(false)  // -- 推荐上线前关闭
                .directDownloadNetworkType(4, 3, 5)   // -- 在这些网络条件下可以直接下载
                .supportMultiProcess(false) //是否支持多进程，true支持
                .build());
        Logger.d("ByteDanceAds init success");
        //申请部分权限
        sTTAdManager.requestPermissionIfNecessary(context);
        //获取TTAdNative对象
        mTTAdNative = sTTAdManager.createAdNative(context);
    }

    @Override
    public boolean isLoaded(String adId) {
        return (sLoadedTTInteractionAd != null && sLoadedTTInteractionAd.containsKey(adId))
                || (sLoadedTTRewardVideoAd != null && sLoadedTTRewardVideoAd.containsKey(adId))
                || (sLoadedTTFullScreenVideoAd != null && sLoadedTTFullScreenVideoAd.containsKey(adId))
                || (sLoadedTTBannerAd != null && sLoadedTTBannerAd.containsKey(adId));
    }

    /**
     * Guesses from display sizes whether an on-screen navigation bar is present.
     */
    public boolean isNavigationBarShow(Activity activity) {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Compares only heights. For example a real height of 1920 and a usable height of 1794
            // gives true; equal heights give false.
            Display display = activity.getWindowManager().getDefaultDisplay();
            Point size = new Point();
            Point realSize = new Point();
            display.getSize(size);
            display.getRealSize(realSize);
            result = realSize.y != size.y;
        } else {
            // Before API 17 a hardware menu or back key is taken to mean there is no on-screen
            // bar; with neither key the answer is true.
            boolean menu = ViewConfiguration.get(activity).hasPermanentMenuKey();
            boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            if(menu || back) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }

    @Override
    public void loadBanner(final String hippoAdId, final String adId, final int w, final int h, final IAdsListener adsListener) {
        this.mWidth = w;
        this.mHeight = h;
        if(!(sContext instanceof Activity)) {
            Log.e("hippo_sdk", "Load Banner failed: Context is not Activity");
            return;
        }
        final Activity activity = (Activity) sContext;
        // The decor view and the LinearLayout root are static. They are taken again when the
        // activity's window changes (a recreated activity), so later loads reuse them until then.
        if(mViewGroup != activity.getWindow().getDecorView()) {
            mViewGroup = (ViewGroup) activity.getWindow().getDecorView();
        }
        if(mRootView == null || mRootView.getParent() != mViewGroup) {
            mRootView = new LinearLayout(activity);
            mViewGroup.addView(mRootView);
        }
        // The caller's w and h go to the slot as the accepted image size; the same pair later sets
        // the banner's aspect ratio in showBanner.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(w, h)
                .build();
        // The map exists from here on, even while it is still empty, so showBanner then passes its
        // null check and fails on containsKey instead.
        if (sLoadedTTBannerAd == null) {
            sLoadedTTBannerAd = new ConcurrentHashMap<>();
        }
        TTAdNative.BannerAdListener listener = new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int errCode, String message) {
                Logger.e("loadBannerAd failed errCode:" + errCode + ", message:" + message);
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "banner");
                customEvent.put("status", "failed");
                customEvent.put("hippoAdId", hippoAdId);
                customEvent.put("message", "errCode:" + errCode + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                if (sLoadedTTBannerAd != null) {
                    sLoadedTTBannerAd.remove(adId);
                }
                mRootView.removeAllViews();
                if(adsListener != null) {
                    adsListener.hippoAdsError(hippoAdId, "banner", errCode, message);
                }
                // Each failure schedules exactly one retry, 5000 ms later, on a new Timer thread
                // that ends once the retry has run. Retries repeat every 5 s until a load succeeds, and the retry calls loadBanner
                // from that timer thread rather than from the caller's thread.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling inside run does not stop the task already running; it only
                        // keeps this Timer from running anything more.
                        timer.cancel();
                        Map<String, String> customEvent = new HashMap<>();
                        customEvent.put("adType", "banner");
                        customEvent.put("hippoAdId", hippoAdId);
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", customEvent);
                        // The retry reuses the same ids, size and listener, so the listener gets
                        // one error call per failed attempt.
                        ByteDanceAds.this.loadBanner(hippoAdId, adId, w, h, adsListener);
                    }
                };
                timer.schedule(timerTask, 5000);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // A null ad reaches the listener as error code 0. It sends no HippoReport event,
                // schedules no retry and leaves the map unchanged.
                if(ad != null) {
                    Logger.d("BannerAds load success");
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "banner");
                    customEvent.put("status", "success");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                    if (sLoadedTTBannerAd != null) {
                        sLoadedTTBannerAd.put(adId, ad);
                    }
                    // mBannerView holds only the view of the most recent banner. showBanner adds
                    // the view of the banner stored under the adId it is given.
                    mBannerView = ad.getBannerView();
                    if(adsListener != null) {
                        adsListener.hippoAdsLoaded(hippoAdId, "banner");
                    }
                } else {
                    if(adsListener != null) {
                        adsListener.hippoAdsError(hippoAdId, "banner", 0, "Callback TTBannerAd is null!");
                    }
                }
            }
        };
        mTTAdNative.loadBannerAd(adSlot, listener);
    }

    @Override
    public void loadFullScreenVideo(final String hippoAdId, final String adId, final IAdsListener adsListener) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        TTAdNative.FullScreenVideoAdListener listener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errCode, String message) {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "fullScreenVideo");
                customEvent.put("status", "failed");
                customEvent.put("hippoAdId", hippoAdId);
                customEvent.put("message", "errCode:" + errCode + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                Logger.e("loadFullScreenVideo error:code=" + errCode + ", message:" + message);
                if(adsListener != null) {
                    adsListener.hippoAdsError(hippoAdId, "fullScreenVideo", errCode, message);
                }
                // Same single retry after 5000 ms as the banner path, calling this method again
                // with the same arguments.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> customEvent = new HashMap<>();
                        customEvent.put("adType", "fullScreenVideo");
                        customEvent.put("hippoAdId", hippoAdId);
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", customEvent);
                        ByteDanceAds.this.loadFullScreenVideo(hippoAdId, adId, adsListener);
                    }
                };
                timer.schedule(timerTask, 5000);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Logger.d("loadFullScreenVideo onFullScreenVideoAdLoad");
                // Created on the first load callback, so before any video load succeeds the map is
                // null and isLoaded and the show method skip it.
                if (sLoadedTTFullScreenVideoAd == null) {
                    sLoadedTTFullScreenVideoAd = new ConcurrentHashMap<>();
                }
                // Keyed by adId, not hippoAdId, so two hippo ids that share an adId overwrite each
                // other's ad.
                sLoadedTTFullScreenVideoAd.put(adId, ad);
            }

            @Override
            public void onFullScreenVideoCached() {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "fullScreenVideo");
                customEvent.put("status", "success");
                customEvent.put("hippoAdId", hippoAdId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                Logger.d("FullScreenVideo load success onFullScreenVideoCached");
                if(adsListener != null) {
                    adsListener.hippoAdsLoaded(hippoAdId, "fullScreenVideo");
                }
            }
        };
        mTTAdNative.loadFullScreenVideoAd(adSlot, listener);
    }

    @Override
    public void loadInterstitial(final String hippoAdId, final String adId, final IAdsListener adsListener) {
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(adId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(1)
                .build();
        TTAdNative.InteractionAdListener listener = new TTAdNative.InteractionAdListener() {
            @Override
            public void onError(int errCode, String message) {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "interstitial");
                customEvent.put("status", "failed");
                customEvent.put("hippoAdId", hippoAdId);
                customEvent.put("message", "errCode:" + errCode + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                Logger.e("loadInteractionAd error:code=" + errCode + ", message:" + message);
                if(adsListener != null) {
                    adsListener.hippoAdsError(hippoAdId, "interstitial", errCode, message);
                }
                // Failed interstitial loads retry once per failure after 5000 ms, as for the other
                // types.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Map<String, String> customEvent = new HashMap<>();
                        customEvent.put("adType", "interstitial");
                        customEvent.put("hippoAdId", hippoAdId);
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", customEvent);
                        ByteDanceAds.this.loadInterstitial(hippoAdId, adId, adsListener);
                    }
                };
                timer.schedule(timerTask, 5000);
            }

            @Override
            public void onInteractionAdLoad(TTInteractionAd ad) {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "interstitial");
                customEvent.put("status", "success");
                customEvent.put("hippoAdId", hippoAdId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                Logger.d("InterstitialAds load success");
                if (sLoadedTTInteractionAd == null) {
                    sLoadedTTInteractionAd = new ConcurrentHashMap<>();
                }
                // Replaces any interstitial already stored under adId, shown or not.
                sLoadedTTInteractionAd.put(adId, ad);
                if(adsListener != null) {
                    adsListener.hippoAdsLoaded(hippoAdId, "interstitial");
                }
            }
        };
        mTTAdNative.loadInteractionAd(adslot, listener);
    }

    @Override
    public void loadRewardVideo(final String hippoAdId, final String adId, final IAdsListener adsListener) {
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(adId)
                .setSupportDeepLink(true)
                //广告数量
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                //用户ID，可选
                .setUserID("")
                //竖屏
                .setOrientation(1)
                .build();
        //请求Reward视频广告
        TTAdNative.RewardVideoAdListener listener = new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int errCode, String message) {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "rewardVideo");
                customEvent.put("status", "failed");
                customEvent.put("hippoAdId", hippoAdId);
                customEvent.put("message", "errCode:" + errCode + ", message:" + message);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                Logger.e("loadRewardVideoAd error:code=" + errCode + ", message:" + message);
                if(adsListener != null) {
                    adsListener.hippoAdsError(hippoAdId, "rewardVideo", errCode, message);
                }
                // Retry after 5000 ms with the same arguments, as for the other ad types.
                final Timer timer = new Timer();
                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        Logger.d("RewardVideoAds load success");
                        Map<String, String> customEvent = new HashMap<>();
                        customEvent.put("adType", "rewardVideo");
                        customEvent.put("hippoAdId", hippoAdId);
                        HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_retry_toload", customEvent);
                        ByteDanceAds.this.loadRewardVideo(hippoAdId, adId, adsListener);
                    }
                };
                timer.schedule(timerTask, 5000);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Lazily created on the first successful load, so earlier isLoaded and
                // showRewardVideo calls see null and skip it.
                if (sLoadedTTRewardVideoAd == null) {
                    sLoadedTTRewardVideoAd = new ConcurrentHashMap<>();
                }
                sLoadedTTRewardVideoAd.put(adId, ad);
                Logger.d("loadRewardVideoAd onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "rewardVideo");
                customEvent.put("status", "success");
                customEvent.put("hippoAdId", hippoAdId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_load", customEvent);
                Logger.d("RewardVideoAds load success");
                if(adsListener != null) {
                    adsListener.hippoAdsLoaded(hippoAdId, "rewardVideo");
                }
            }
        };
        mTTAdNative.loadRewardVideoAd(adSlot, listener);
    }

    @Override
    public void showBanner(final Activity activity, final String hippoAdId, final String adId, final BannerPosition position, final IAdsListener adsListener) {
        if(mRootView == null || sLoadedTTBannerAd == null
                || mBannerView == null || !sLoadedTTBannerAd.containsKey(adId)) {
            Logger.e("showBanner some parameters is null!");
            return;
        }
        // Passes 30 * 1000 = 30000 to setSlideIntervalTime on the stored banner before it is
        // shown.
        sLoadedTTBannerAd.get(adId).setSlideIntervalTime(30 * 1000);
        // Clearing first keeps the container at one banner view. The interaction listener is set
        // again on every show, so clicks and shows report the hippoAdId and listener of this call.
        mRootView.removeAllViews();
        sLoadedTTBannerAd.get(adId).setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "banner");
                customEvent.put("hippoAdId", hippoAdId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", customEvent);
                if(adsListener != null) {
                    adsListener.hippoAdsClicked(hippoAdId, "banner");
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Map<String, String> customEvent = new HashMap<>();
                customEvent.put("adType", "banner");
                customEvent.put("hippoAdId", hippoAdId);
                HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", customEvent);
                if(adsListener != null) {
                    adsListener.hippoAdsShown(hippoAdId, "banner");
                }
            }
        });
        // Width comes from DisplayUtil's x value, and height keeps the loadBanner aspect ratio.
        // Example: after loadBanner with 600 and 90 on a screen 1080 wide, 1080 * (90 / 600) =
        // 162.
        Point screenMetrics = DisplayUtil.getScreenMetrics(activity);
        int realWidth = screenMetrics.x;
        // The cast truncates, so 1080 * (50 / 320) = 168.75 becomes 168. With mWidth 0 the ratio
        // is infinite, and the cast gives Integer.MAX_VALUE, or 0 when mHeight is also 0, since
        // the ratio is then NaN.
        int realHeight = (int)(realWidth * ((1.0 * mHeight) / (1.0 * mWidth)));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, realHeight);
        Logger.d("height:" + screenMetrics.y + ", width:" + screenMetrics.x + ","
                + "width / height = " + (1.0 * realWidth) / (1.0 * realHeight));
        // Any position other than TOP, null included, puts the banner at the bottom.
        params.gravity = BannerPosition.TOP.equals(position) ? Gravity.TOP : Gravity.BOTTOM;
        params.setMargins(0,0,0,0);
        // Adds the view stored under adId, not mBannerView, so an older adId shows its own banner.
        mRootView.addView(sLoadedTTBannerAd.get(adId).getBannerView(), params);
        mRootView.setVisibility(View.VISIBLE);
        Logger.d("showBanner success");
    }

    @Override
    public void showFullScreenVideo(final Activity activity, final String hippoAdId, final String adId, final IAdsListener adsListener) {
        if (sLoadedTTFullScreenVideoAd != null && sLoadedTTFullScreenVideoAd.containsKey(adId)) {
            sLoadedTTFullScreenVideoAd.get(adId).setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "fullScreenVideo");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", customEvent);
                    // Removing on show, not on close, makes isLoaded false as soon as the video is
                    // on screen, so a second show call then does nothing.
                    sLoadedTTFullScreenVideoAd.remove(adId);
                    if(adsListener != null) {
                        adsListener.hippoAdsShown(hippoAdId, "fullScreenVideo");
                    }
                }

                @Override
                public void onAdClose() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "fullScreenVideo");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", customEvent);
                    if(adsListener != null) {
                        adsListener.hippoAdsClosed(hippoAdId, "fullScreenVideo");
                    }
                    // The reload after close reuses the same listener, which hears hippoAdsLoaded
                    // again once the new video is cached.
                    ByteDanceAds.this.loadFullScreenVideo(hippoAdId, adId, adsListener);
                }

                @Override
                public void onAdVideoBarClick() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "fullScreenVideo");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", customEvent);
                    if(adsListener != null) {
                        adsListener.hippoAdsClicked(hippoAdId, "fullScreenVideo");
                    }
                }

                @Override
                public void onVideoComplete() {
                    if(adsListener != null) {
                        adsListener.hippoAdsVideoComplete(hippoAdId, "fullScreenVideo");
                    }
                }

                @Override
                public void onSkippedVideo() {

                }
            });
            // A second lookup by adId; the entry is still present because removal waits for
            // onAdShow.
            sLoadedTTFullScreenVideoAd.get(adId).showFullScreenVideoAd(activity);
        }
    }

    @Override
    public void showInterstitial(final Activity activity, final String hippoAdId, final String adId, final IAdsListener adsListener) {
        if (sLoadedTTInteractionAd != null && sLoadedTTInteractionAd.containsKey(adId)) {
            sLoadedTTInteractionAd.get(adId).setAdInteractionListener(new TTInteractionAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "interstitial");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", customEvent);
                    if(adsListener != null) {
                        adsListener.hippoAdsClicked(hippoAdId, "interstitial");
                    }
                }

                @Override
                public void onAdDismiss() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "interstitial");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", customEvent);
                    if(adsListener != null) {
                        adsListener.hippoAdsClosed(hippoAdId, "interstitial");
                    }
                    // Reloads under the same adId after dismissal, so the listener later hears a
                    // fresh hippoAdsLoaded or hippoAdsError.
                    ByteDanceAds.this.loadInterstitial(hippoAdId, adId, adsListener);
                }

                @Override
                public void onAdShow() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "interstitial");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", customEvent);
                    // The entry is removed as soon as the ad appears, which makes isLoaded false
                    // for adId until the reload succeeds.
                    sLoadedTTInteractionAd.remove(adId);
                    if(adsListener != null) {
                        adsListener.hippoAdsShown(hippoAdId, "interstitial");
                    }
                }
            });
            sLoadedTTInteractionAd.get(adId).showInteractionAd(activity);
        }
    }

    @Override
    public void showRewardVideo(final Activity activity, final String hippoAdId, final String adId, final IAdsListener adsListener) {
        if (sLoadedTTRewardVideoAd != null && sLoadedTTRewardVideoAd.containsKey(adId)) {
            sLoadedTTRewardVideoAd.get(adId).setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "rewardVideo");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_show", customEvent);
                    // Removed on show, so a repeated show call during playback finds no entry and
                    // does nothing.
                    sLoadedTTRewardVideoAd.remove(adId);
                    if(adsListener != null) {
                        adsListener.hippoAdsShown(hippoAdId, "rewardVideo");
                    }
                }

                @Override
                public void onAdClose() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "rewardVideo");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_closed", customEvent);
                    if(adsListener != null) {
                        adsListener.hippoAdsClosed(hippoAdId, "rewardVideo");
                    }
                    // Starts a new load for the same adId after close, reusing the caller's
                    // listener.
                    ByteDanceAds.this.loadRewardVideo(hippoAdId, adId, adsListener);
                }

                @Override
                public void onAdVideoBarClick() {
                    Map<String, String> customEvent = new HashMap<>();
                    customEvent.put("adType", "rewardVideo");
                    customEvent.put("hippoAdId", hippoAdId);
                    HippoReport.sendCustomEvent(sContext, "hp_sdk_ad_clicked", customEvent);
                    if(adsListener != null) {
                        adsListener.hippoAdsClicked(hippoAdId, "rewardVideo");
                    }
                }

                @Override
                public void onVideoComplete() {
                    if(adsListener != null) {
                        adsListener.hippoAdsVideoComplete(hippoAdId, "rewardVideo");
                    }
                }

                @Override
                public void onVideoError() {

                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {

                }
            });
            // Plays the stored video on the Activity given here, which may differ from sContext.
            sLoadedTTRewardVideoAd.get(adId).showRewardVideoAd(activity);
        }
    }
}
