/*
 * Bridges the JavaScript game to two ad SDKs: HippoAdSdk for banner, interstitial, full-screen and
 * reward ads, and TTAdSdk for feed ads drawn into a native layout. All state is static and shared
 * by the GL thread, the UI thread and SDK callback threads. JS calls are posted to the UI thread
 * through the stored activity, and results return to JS as HippoAdsSDKProxy scripts evaluated on
 * the GL thread. setContext must run first because most methods use the stored activity. Feed ads
 * move from loadFeedAd into the sReadyTTFeedAds queue; showFeedAd displays the head, and
 * hideFeedAd removes the view, drops the head and reloads once the queue is empty.
 */
package org.cocos2dx.javascript;

import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidquery.callback.AQuery2;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.bean.BannerPosition;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.utils.Logger;
import com.rollingball.hippogame.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

import pl.droidsonroids.gif.GifImageButton;

public class HippoAdsManager {
	/**
	 * Set by setContext, which must run before the entry points that post work through it.
	 */
	private static Cocos2dxActivity activity;
	private static boolean isInitSuccess;
	/**
	 * Created by the first loadFeedAd and reused for every later request.
	 */
	private static TTAdNative mTTAdNative;
	/**
	 * Code id of the latest feed request; hideFeedAd reuses it to refill the queue once it runs
	 * empty.
	 */
	private static String sNativeAdCodeId;
	/**
	 * Queue of loaded feed ads, created on the first successful load. showFeedAd always displays
	 * index 0 and only hideFeedAd removes it, so showing twice without hiding shows the same ad.
	 */
	private static List<TTFeedAd> sReadyTTFeedAds;
	/**
	 * The queue head as of the latest showFeedAd; its listeners are attached to the current
	 * layout.
	 */
	private static TTFeedAd sReadyTTFeedAd;
	/**
	 * Image loader for the feed ad's picture and icon, created on the first show.
	 */
	private static AQuery2 mAQuery;
	/**
	 * Wrapper around the inflated feed ad layout; replaced on every show and removed from
	 * mViewGroup by hideFeedAd.
	 */
	private static LinearLayout linearLayout;
	/**
	 * Window decor view that holds the feed ad wrapper, looked up on the first show.
	 */
	protected static ViewGroup mViewGroup;

	/**
	 * The banner is hidden on the UI thread only when HippoAdSdk reports this id as loaded;
	 * otherwise nothing happens.
	 */
	public static void hideBannerAd(final String hippoAdId) {
		if (HippoAdSdk.isLoaded(hippoAdId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HippoAdSdk.hideBanner();
				}
			});
		}
	}

	/**
	 * View removal is posted to the UI thread, but the queue head is dropped right away on the
	 * calling thread.
	 */
	public static void hideFeedAd() {
		Log.d("hippo_sdk", "ready to hide feed ad");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mViewGroup != null) {
					mViewGroup.removeView(linearLayout);
				}
			}
		});
		// Drops the ad just shown. With the 3 ads that one request asks for, the third hide leaves
		// the queue empty and triggers the reload below.
		if (sReadyTTFeedAds != null && sReadyTTFeedAds.size() > 0) {
			sReadyTTFeedAds.remove(0);
		}

		// A refill happens only when the queue exists, is empty, and has a code id recorded by
		// loadFeedAd. A null queue, meaning no load has succeeded yet, triggers nothing.
		if (sReadyTTFeedAds != null && sReadyTTFeedAds.size() == 0
				&& !TextUtils.isEmpty(sNativeAdCodeId)) {
			loadFeedAd(sNativeAdCodeId);
		}
	}

	public static void init(String appId) {
		if (!isInitSuccess) {
			isInitSuccess = true;
		} else {
			if (activity == null) {
				Log.e("hippo_sdk", "HippoAdManager init activity is null");
				registerSDKInit(false);
			} else {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// SDK start, the JS notification and listener registration run together on
						// the UI thread. The listener routes load, close, error and reward events
						// back to JS.
						HippoAdSdk.init(activity);
						registerSDKInit(true);
						HippoAdSdk.setAdsListener(new HippoAdsListener());
					}
				});
			}
		}
	}

	/**
	 * True only when at least one feed ad is queued, so JS can check it before calling showFeedAd.
	 */
	public static boolean isLoadFeedAd() {
		Log.d("hippo_sdk", String.format("isLoadFeedAd, result: %s",
				sReadyTTFeedAds != null && sReadyTTFeedAds.size() > 0));
		return sReadyTTFeedAds != null && sReadyTTFeedAds.size() > 0;
	}

	/**
	 * HippoAdSdk is queried twice, once for the log and once for the returned result.
	 */
	public static boolean isLoaded(String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("isLoaded hippoAdId:%s, isLoaded: %s", hippoAdId,
						HippoAdSdk.isLoaded(hippoAdId)));
		return HippoAdSdk.isLoaded(hippoAdId);
	}

	/**
	 * Requests a 640 by 100 banner on the UI thread. The result reaches JS through
	 * HippoAdsListener as onAdLoad or onLoadError.
	 */
	public static void loadBannerAd(final String hippoAdId) {
		Log.d("hippo_sdk", String.format("loadBanner hippoAdId: %s", hippoAdId));

		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HippoAdSdk.loadBannerAds(hippoAdId, 640, 100);
			}
		});
	}

	public static void loadFeedAd(final String codeId) {
		Log.d("hippo_sdk", String.format("load feed ad, codeId: %s", codeId));
		// Recorded before the request so that hideFeedAd and the retry path reload with the same
		// id.
		sNativeAdCodeId = codeId;
		if (mTTAdNative == null) {
			mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
		}
		// One request asks for 3 ads with 640 by 320 images and deep link support.
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId).setSupportDeepLink(true)
				.setImageAcceptedSize(640, 320).setAdCount(3).build();
		mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
			@Override
			public void onError(int code, String message) {
				Logger.d("loadFeedAd error:code=" + code + ", message:"+message);
				/**
				 * 拉取数据失败时做一定的延时后重试拉取
				 */
				final Timer timer = new Timer();
				TimerTask task = new TimerTask() {
					@Override
					public void run() {
						timer.cancel();
						loadFeedAd(codeId);
					}
				};
				// Each failure schedules one retry 5000 ms later on a new Timer thread, which ends
				// once the retry has run. The retry calls loadFeedAd off the UI thread.
				timer.schedule(task, 5000);
			}

			@Override
			public void onFeedAdLoad(List<TTFeedAd> ads) {
				// A null or empty result adds nothing and, unlike onError, schedules no retry.
				if (ads == null || ads.isEmpty()) {
					Logger.d("on FeedAdLoaded: ad is null!");
					return;
				}

				Logger.d("onFeedAdLoad ads size:" + ads.size());
				// Synchronized: the SDK callback thread adds while the GL and UI threads read and remove.
				if (sReadyTTFeedAds == null) {
					sReadyTTFeedAds = Collections.synchronizedList(new ArrayList<TTFeedAd>());
				}

				for (TTFeedAd ad : ads) {
					Logger.d("ads info : type=" + ad.getImageMode()
							+ ", interaction=" + ad.getInteractionType() + ", ad="+ad);
					// Each ad gets the activity for its download flow before it is queued. New ads
					// are appended behind any that are still queued.
					ad.setActivityForDownloadApp(activity);
					sReadyTTFeedAds.add(ad);
				}
			}
		});
	}

	/**
	 * Loads on the UI thread; HippoAdsListener later reports onAdLoad or onLoadError to JS.
	 */
	public static void loadFullScreenVideoAd(final String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("loadFullScreenVideo hippoAdId: %s", hippoAdId));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HippoAdSdk.loadFullScreenVideoAds(hippoAdId);
			}
		});
	}

	public static void loadInterstitialAd(final String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("loadInterstitial hippoAdId: %s", hippoAdId));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HippoAdSdk.loadInterstitialAds(hippoAdId);
			}
		});
	}

	/**
	 * When the video finishes, hippoAdsVideoComplete reports the reward to JS as
	 * HippoAdsSDKProxy.onReward.
	 */
	public static void loadRewardVideoAd(final String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("loadRewardVideo hippoAdId: %s", hippoAdId));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				HippoAdSdk.loadRewardVideoAds(hippoAdId);
			}
		});
	}

	/**
	 * Sends the init result to JS on the GL thread. A boolean formats as true or false, for
	 * example HippoAdsSDKProxy.onInit(true);.
	 */
	private static void registerSDKInit(boolean isSuccess) {
		String script = String.format("HippoAdsSDKProxy.onInit(%s);", isSuccess);
		Log.e("hippo_sdk", "registerSDKInit:" + script);
		activity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				Cocos2dxJavascriptJavaBridge.evalString(script);
			}
		});
	}

	/**
	 * Stores the activity, then calls init only when READ_PHONE_STATE is already granted or the
	 * API level does not need it. Otherwise the system permission request starts and init is not
	 * called here.
	 */
	public static void setContext(Cocos2dxActivity activity) {
		HippoAdsManager.activity = activity;
		if (PermissionChecker.requestReadPhoneState(activity)) {
			init("nothing");
		}
	}

	/**
	 * Position 0 places the banner at the top, and any other value, such as 1, places it at the
	 * bottom. Nothing happens unless the id is loaded.
	 */
	public static void showBannerAd(final String hippoAdId, final int position) {
		Log.d("hippo_sdk",
				String.format("showBannerAds hippoAdId: %s, isLoaded: %s",
						hippoAdId, HippoAdSdk.isLoaded(hippoAdId)));
		if (HippoAdSdk.isLoaded(hippoAdId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HippoAdSdk.showBannerAds(activity, hippoAdId, position == 0 ? BannerPosition.TOP
							: BannerPosition.BOTTOM);
				}
			});
		}
	}

	/**
	 * The layout is built on the UI thread because it creates and attaches views. width and
	 * marginTop are used as pixel sizes.
	 */
	public static void showFeedAd(final int width, final int marginTop) {
		Log.d("hippo_sdk",
				String.format("show feed ad, width: %s, margin top: %s",
						width, marginTop));
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showFeedAdInMainThread(width, marginTop);
			}
		});
	}

	/**
	 * Turns HippoAdSdk callbacks into JS calls on the GL thread; click and shown events are only
	 * logged.
	 */
	private static class HippoAdsListener implements IAdsListener {
		@Override
		public void hippoAdsClicked(final String hippoAdId, String adsType) {
			Log.d("hippo_sdk",
					String.format("MainActivity adsType:%s 点击成功", adsType));
		}

		@Override
		public void hippoAdsClosed(final String hippoAdId, String adsType) {
			Log.d("hippo_sdk",
					String.format("MainActivity adsType:%s 关闭成功", adsType));
			// The id is wrapped in single quotes so JS receives a string; for example, id abc
			// gives HippoAdsSDKProxy.onClosed('abc');.
			final String script = String.format("HippoAdsSDKProxy.onClosed('%s');", hippoAdId);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}

		@Override
		public void hippoAdsError(final String hippoAdId, String adsType,
				int errCode, String message) {
			Log.d("hippo_sdk",
					String.format("MainActivity adsType:%s 加载失败 errCode:%s, message:%s", adsType, errCode, message));
			// JS always receives the reason "no fill", whatever errCode and message were; those
			// two reach only the log.
			final String script = String.format("HippoAdsSDKProxy.onLoadError('%s','%s');", hippoAdId, "no fill");
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}

		@Override
		public void hippoAdsLoaded(final String hippoAdId, String adsType) {
			Log.d("hippo_sdk", String.format("MainActivity adsType: %s 加载成功", adsType));
			// After this notice the game can call the matching show method, and that method's
			// isLoaded check will pass.
			final String script = String.format("HippoAdsSDKProxy.onAdLoad('%s');", hippoAdId);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}

		@Override
		public void hippoAdsShown(final String hippoAdId, String adsType) {
			Log.d("hippo_sdk",
					String.format("MainActivity adsType: %s 展示成功", adsType));
		}

		@Override
		public void hippoAdsVideoComplete(final String hippoAdId, String adsType) {
			Log.d("hippo_sdk",
					String.format("MainActivity adsType:%s 奖励", adsType));
			// Video completion is reported to JS as the reward event for this id.
			final String script = String.format("HippoAdsSDKProxy.onReward('%s');", hippoAdId);
			activity.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					Cocos2dxJavascriptJavaBridge.evalString(script);
				}
			});
		}
	}

	/**
	 * Builds the view from the queue head without removing it, and does nothing when the queue is
	 * empty.
	 */
	private static void showFeedAdInMainThread(final int width, int marginTop) {
		if (sReadyTTFeedAds == null || sReadyTTFeedAds.size() < 1) {
			Logger.d("showFeedAd sReadyTTFeedAds is null");
			return;
		}

		sReadyTTFeedAd = sReadyTTFeedAds.get(0);
		if (sReadyTTFeedAd == null) {
			Logger.d("showFeedAd sReadyTTFeedAd is null");
			return;
		}

		if (mAQuery == null) {
			mAQuery = new AQuery2(activity);
		}

		TTImage icon = sReadyTTFeedAd.getIcon();

		if (mViewGroup == null) {
			mViewGroup = (ViewGroup) activity.getWindow().getDecorView();
		}

		View layout = activity.getLayoutInflater().inflate(R.layout.native_videoad_layout, null);

		FrameLayout layoutVideo = layout.findViewById(R.id.fl_video);
		ImageView ivContent = layout.findViewById(R.id.iv_content);
		RelativeLayout rlContent = layout.findViewById(R.id.rl_content);

		// The picture and video areas keep a 16:9 shape at the given width: a width of 640 gives a
		// height of 640 * 9 / 16 = 360.
		ivContent.getLayoutParams().width = width;
		ivContent.getLayoutParams().height = (int) (width * 9f / 16);
		rlContent.getLayoutParams().width = width;
		layoutVideo.getLayoutParams().width = width;
		layoutVideo.getLayoutParams().height = (int) (width * 9f / 16);

		// Video ads hide the picture and show the frame that later holds the SDK's video view.
		// Other modes load the first image URL into the picture view.
		if (sReadyTTFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
			ivContent.setVisibility(View.INVISIBLE);
			layoutVideo.setVisibility(View.VISIBLE);
		} else {
			ivContent.setVisibility(View.VISIBLE);
			layoutVideo.setVisibility(View.INVISIBLE);
			TTImage image = sReadyTTFeedAd.getImageList().get(0);
			mAQuery.id(ivContent).image(image.getImageUrl());
		}

		ImageView ivIcon = layout.findViewById(R.id.iv_icon);
		// The icon is loaded only when it is present and valid; otherwise the layout's own image
		// stays.
		if (icon != null && icon.isValid()) {
			mAQuery.id(ivIcon).image(icon.getImageUrl());
		}

		TextView tvTitle = layout.findViewById(R.id.tv_title);
		tvTitle.setText(sReadyTTFeedAd.getTitle());

		TextView tvDescribe = layout.findViewById(R.id.tv_describe);
		tvDescribe.setText(sReadyTTFeedAd.getDescription());

		GifImageButton btnDownload = layout.findViewById(R.id.btn_download);
		btnDownload.getLayoutParams().width = width;
		// Button height is 16 percent of the width: a width of 640 gives 102.4, cast down to 102.
		btnDownload.getLayoutParams().height = (int) (width * 0.16f);

		// A layout still shown by an earlier showFeedAd is replaced, so hideFeedAd can remove it.
		mViewGroup.removeView(linearLayout);
		linearLayout = new LinearLayout(activity);
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Side margins are 20 px, and marginTop pushes the ad down from the top of the decor view.
		lp.setMargins(20, marginTop, 20, 0);
		linearLayout.addView(layout, lp);

		// Because it is added to the decor view, the ad is drawn over the game view.
		mViewGroup.addView(linearLayout);

		// Video events are only logged.
		sReadyTTFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
			@Override
			public void onVideoLoad(TTFeedAd ad) {
				Logger.d("onVideoLoad ");
			}

			@Override
			public void onVideoError(int errorCode, int extraCode) {
				Logger.d("onVideoError errorCode=" + errorCode + ", extraCode=" + extraCode);
			}

			@Override
			public void onVideoAdStartPlay(TTFeedAd ad) {
				Logger.d("onVideoAdStartPlay ");
			}

			@Override
			public void onVideoAdPaused(TTFeedAd ad) {
				Logger.d("onVideoAdPaused ");
			}

			@Override
			public void onVideoAdContinuePlay(TTFeedAd ad) {
				Logger.d("onVideoAdContinuePlay ");
			}
		});


		// The whole layout is registered as clickable, with btnDownload as the creative button.
		// The listener only logs clicks and impressions.
		sReadyTTFeedAd.registerViewForInteraction((ViewGroup) layout,
				btnDownload, new TTNativeAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, TTNativeAd ad) {
						if (ad != null) {
							Logger.d("广告 " + ad.getTitle() + " 被点击");
						}
					}

					@Override
					public void onAdCreativeClick(View view, TTNativeAd ad) {
						if (ad != null) {
							Logger.d("广告 " + ad.getTitle() + " 被创意按钮被点击");
						}
					}

					@Override
					public void onAdShow(TTNativeAd ad) {
						if (ad != null) {
							Logger.d("广告 " + ad.getTitle() + " 展示");
						}
					}
				});

		// The SDK's video view is added after registration, into the frame that was left visible
		// above.
		if (sReadyTTFeedAd.getImageMode() == TTAdConstant.IMAGE_MODE_VIDEO) {
			layoutVideo.addView(sReadyTTFeedAd.getAdView());
		}
	}

	/**
	 * Shows only when the id is loaded; close events come back through HippoAdsListener.
	 */
	public static void showFullScreenVideoAd(final String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("showFullScreenVideo hippoAdId: %s", hippoAdId));
		if (HippoAdSdk.isLoaded(hippoAdId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HippoAdSdk.showFullScreenVideoAds(hippoAdId, activity);
				}
			});
		}

	}

	public static void showInterstitialAd(final String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("showInterstitialAds hippoAdId: %s", hippoAdId));
		if (HippoAdSdk.isLoaded(hippoAdId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HippoAdSdk.showInterstitialAds(hippoAdId, activity);
				}
			});
		}
	}

	/**
	 * Uses the same loaded guard; the reward arrives later through hippoAdsVideoComplete.
	 */
	public static void showRewardVideoAd(final String hippoAdId) {
		Log.d("hippo_sdk",
				String.format("showRewardVideoAds hippoAdId: %s, isLoaded: %s",
						hippoAdId, HippoAdSdk.isLoaded(hippoAdId)));
		if (HippoAdSdk.isLoaded(hippoAdId)) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					HippoAdSdk.showRewardVideoAds(hippoAdId, activity);
				}
			});
		}
	}

	/**
	 * Lets JS write to the same log tag that the ad code uses.
	 */
	public static void writeLog(String logText) {
		Log.d("hippo_sdk", logText);
	}
}
