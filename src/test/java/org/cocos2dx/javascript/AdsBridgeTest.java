/*
 * Tests HippoAdsManager, the bridge the game's JS calls on the GL thread, against an AppActivity
 * started through AppTestSupport. Each call goes through js, which waits for the GL thread and the
 * main looper, and results are read back from the scripts Java evaluated in JS, logged under
 * Cocos2dxJS, plus analytics messages. The scripts are HippoAdsSDKProxy callbacks such as
 * onAdLoad, onReward, onClosed and onLoadError, each naming the ad id.
 */
package org.cocos2dx.javascript;

import static org.cocos2dx.javascript.AppTestSupport.js;
import static org.cocos2dx.javascript.AppTestSupport.messages;
import static org.cocos2dx.javascript.AppTestSupport.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rollingball.hippogame.R;
import com.sydedex.ads.api.HippoAdSdk;
import com.sydedex.ads.platform.ByteDanceAds;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsBridgeTest {

	private static long count(String script) {
		// Exact-match count over every script logged since start cleared the log.
		return scripts().stream().filter(script::equals).count();
	}

	@Test
	public void videoAndInterstitialAdsLoadShowRewardCloseAndReload() throws Exception {
		AppActivity activity = AppTestSupport.startInitialised();
		// The same load, show and reload cycle runs for each ad kind.
		for (String id : new String[] {"rewardVideo", "fullScreenVideo", "interstitial"}) {
			assertFalse(HippoAdsManager.isLoaded(id));
			js(activity, () -> {
				if (id.equals("rewardVideo")) HippoAdsManager.loadRewardVideoAd(id);
				else if (id.equals("fullScreenVideo")) HippoAdsManager.loadFullScreenVideoAd(id);
				else HippoAdsManager.loadInterstitialAd(id);
			});
			// Exactly one onAdLoad after the first load.
			assertEquals(1, count("HippoAdsSDKProxy.onAdLoad('" + id + "');"));
			assertTrue(HippoAdsManager.isLoaded(id));

			js(activity, () -> {
				if (id.equals("rewardVideo")) HippoAdsManager.showRewardVideoAd(id);
				else if (id.equals("fullScreenVideo")) HippoAdsManager.showFullScreenVideoAd(id);
				else HippoAdsManager.showInterstitialAd(id);
			});
			// Videos give one reward; interstitials give none.
			assertEquals(id.equals("interstitial") ? 0 : 1, count("HippoAdsSDKProxy.onReward('" + id + "');"));
			assertEquals(1, count("HippoAdsSDKProxy.onClosed('" + id + "');"));
			// Closing triggers a new load, so onAdLoad reaches two and the ad is loaded again.
			assertEquals(2, count("HippoAdsSDKProxy.onAdLoad('" + id + "');"));
			assertTrue(HippoAdsManager.isLoaded(id));
		}
	}

	@Test
	public void emptyAndUnknownIdsDoNothing() throws Exception {
		AppActivity activity = AppTestSupport.startInitialised();
		for (String id : new String[] {"", "noSuchAd"}) {
			js(activity, () -> {
				HippoAdsManager.loadRewardVideoAd(id);
				HippoAdsManager.loadBannerAd(id);
				HippoAdsManager.showInterstitialAd(id);
			});
			assertFalse(HippoAdsManager.isLoaded(id));
		}
		// No callback names the unknown id or the empty id, which would appear as ('').
		assertFalse(scripts().stream().anyMatch(m -> m.contains("('')") || m.contains("noSuchAd")));
	}

	@Test
	public void bannerShowsAtTopOrBottomAndHides() throws Exception {
		AppActivity activity = AppTestSupport.startInitialised();
		js(activity, () -> HippoAdsManager.loadBannerAd("banner"));
		assertEquals(1, count("HippoAdsSDKProxy.onAdLoad('banner');"));

		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		// The banner container is the last child of the decor view, a LinearLayout.
		LinearLayout root = (LinearLayout) decor.getChildAt(decor.getChildCount() - 1);
		// Position 0 puts the banner at the top and 1 at the bottom.
		js(activity, () -> HippoAdsManager.showBannerAd("banner", 0));
		assertEquals(1, root.getChildCount());
		assertEquals(Gravity.TOP, ((LinearLayout.LayoutParams) root.getChildAt(0).getLayoutParams()).gravity);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) root.getChildAt(0).getLayoutParams();
		// Height keeps 100:640 against width; for example width 1080 gives 1080 * 100 / 640 = 168
		// after integer division.
		assertEquals(params.width * 100 / 640, params.height);

		js(activity, () -> HippoAdsManager.showBannerAd("banner", 1));
		assertEquals(Gravity.BOTTOM, ((LinearLayout.LayoutParams) root.getChildAt(0).getLayoutParams()).gravity);

		js(activity, () -> HippoAdsManager.hideBannerAd("banner"));
		// Hiding removes the banner view from the container.
		assertEquals(0, root.getChildCount());
	}

	@Test
	public void failedLoadReportsNoFillAndRetriesAfterFiveSeconds() throws Exception {
		AppActivity activity = AppTestSupport.startInitialised();
		// The rewardVideo entry has an enabled bytedance unit but no appId or platformAdUnitId, so
		// a load gets no fill.
		String config = "{\"systems\":{\"android\":{\"platform\":[{\"platformType\":\"bytedance\",\"enable\":true}],"
				+ "\"analytics\":[{\"platformType\":\"umeng\",\"enable\":true}],"
				+ "\"ads\":[{\"adUnitId\":\"rewardVideo\",\"enable\":true,"
				+ "\"adUnits\":[{\"platformType\":\"bytedance\",\"enable\":true}]}]}}}";
		AssetManager assets = mock(AssetManager.class);
		when(assets.open("hippo-ads-config.json"))
				.thenReturn(new ByteArrayInputStream(config.getBytes(StandardCharsets.UTF_8)));
		Context noUnitIds = new ContextWrapper(activity) {
			@Override
			public AssetManager getAssets() {
				return assets;
			}
		};
		// Initialising again with this context makes the next rewardVideo load use the unit
		// without ids.
		HippoAdSdk.init(noUnitIds);

		js(activity, () -> HippoAdsManager.loadRewardVideoAd("rewardVideo"));
		assertEquals(1, count("HippoAdsSDKProxy.onLoadError('rewardVideo','no fill');"));
		assertTrue(messages("UmengAgent").stream()
				.anyMatch(m -> m.contains("hp_sdk_ad_load") && m.contains("status=failed")));

		try {
			// Sleeps past the 5 s retry delay, then settles so the retried load's callbacks run.
			Thread.sleep(5500);
			AppTestSupport.settle(activity);
			assertTrue(messages("UmengAgent").stream().anyMatch(m -> m.contains("hp_sdk_ad_retry_toload")));
			// At least two, since the retry may already have run more than once.
			assertTrue(count("HippoAdsSDKProxy.onLoadError('rewardVideo','no fill');") >= 2);
		} finally {
			// ends the endless 5 s retry: its next load finds no ad native and its timer stops
			Field platforms = HippoAdSdk.class.getDeclaredField("sAdPlatformInstances");
			Field adNative = ByteDanceAds.class.getDeclaredField("mTTAdNative");
			platforms.setAccessible(true);
			adNative.setAccessible(true);
			// Sets mTTAdNative to null on every registered platform instance; the static map
			// outlives the test.
			for (Object ads : ((Map<?, ?>) platforms.get(null)).values()) adNative.set(ads, null);
		}
	}

	@Test
	public void feedAdShowsOverTheGameAndHideRefillsTheQueue() throws Exception {
		AppActivity activity = AppTestSupport.startInitialised();
		assertFalse(HippoAdsManager.isLoadFeedAd());
		js(activity, () -> HippoAdsManager.loadFeedAd("945012345"));
		// Loading fills the feed queue for code id 945012345.
		assertTrue(HippoAdsManager.isLoadFeedAd());

		// With width 640 the media is 640 wide and 640 * 9 / 16 = 360 high, and the second
		// argument becomes the first child's top margin of 100.
		js(activity, () -> HippoAdsManager.showFeedAd(640, 100));
		ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
		View shown = decor.getChildAt(decor.getChildCount() - 1);
		TextView title = shown.findViewById(R.id.tv_title);
		assertNotNull(title);
		assertFalse(title.getText().toString().isEmpty());
		assertFalse(((TextView) shown.findViewById(R.id.tv_describe)).getText().toString().isEmpty());
		View media = shown.findViewById(R.id.iv_content).getVisibility() == View.VISIBLE
				? shown.findViewById(R.id.iv_content) : shown.findViewById(R.id.fl_video);
		assertEquals(640, media.getLayoutParams().width);
		assertEquals(360, media.getLayoutParams().height);
		assertEquals(102, shown.findViewById(R.id.btn_download).getLayoutParams().height);
		assertEquals(((ViewGroup.MarginLayoutParams) ((ViewGroup) shown).getChildAt(0).getLayoutParams()).topMargin, 100);

		// The first hide removes the shown feed view.
		js(activity, HippoAdsManager::hideFeedAd);
		assertNull(decor.findViewById(R.id.tv_title));
		js(activity, HippoAdsManager::hideFeedAd);
		js(activity, HippoAdsManager::hideFeedAd);
		// the queue ran empty, so the same code id was loaded again
		assertTrue(HippoAdsManager.isLoadFeedAd());
		// Two load lines: the first load and the one reload after the queue emptied.
		assertEquals(2, messages("hippo_sdk").stream().filter(m -> m.startsWith("load feed ad, codeId: 945012345")).count());
	}
}
