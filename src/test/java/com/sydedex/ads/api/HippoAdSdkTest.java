/*
 * Exercises HippoAdSdk end to end under Robolectric. init reads hippo-ads-config.json from a
 * context's assets and sets up the analytics agents and ad platforms, and the assertions read what
 * these logged through ShadowLog by tag. withConfig supplies an in-memory config through a mocked
 * AssetManager, so a test controls which platforms, ad units and enable flags exist. Load and show
 * callbacks are posted to the main looper and arrive only after idle. setUp empties the static
 * analytics list, turns debug logging off and clears logs, because static state outlives each
 * test.
 */
package com.sydedex.ads.api;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;

import com.ss.union.sdk.videoshare.activity.BdEntryActivity;
import com.ss.union.sdk.videoshare.VideoShareManagerTest;
import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.SharePlatform;
import com.sydedex.ads.bean.ShareType;
import com.sydedex.ads.listener.IAdsListener;
import com.sydedex.ads.listener.IRecordListener;
import com.sydedex.ads.platform.ByteDanceAds;
import com.sydedex.ads.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.ArgumentCaptor;
import org.mockito.InOrder;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HippoAdSdkTest {
    /**
     * The Robolectric application; initFromShippedConfig reads the config packaged in its real
     * assets.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        HippoReport.sAnalytics.clear();
        Logger.isDebug = false;
        ShadowLog.clear();
    }

    /** A context whose assets hold json (single quotes for double) as hippo-ads-config.json. */
    public static Context withConfig(String json) throws IOException {
        AssetManager assets = mock(AssetManager.class);
        // Swapping ' for " lets tests write JSON without escapes, so a value cannot contain a
        // single quote. Mockito returns this same stream on every open, so the config can be read
        // once per context.
        when(assets.open("hippo-ads-config.json")).thenReturn(new ByteArrayInputStream(json.replace('\'', '"').getBytes("UTF-8")));
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    static List<String> log(String tag) {
        // Only the message text, in log order.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static void idle() {
        // Runs the tasks already posted to the main looper, such as load callbacks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initFromShippedConfig() {
        // Debug is on so that the config parse line is logged under hippo_sdk.
        Logger.isDebug = true;
        HippoAdSdk.init(app);
        List<String> umeng = log("UmengAgent");
        assertTrue(umeng.contains("init 5c1a2b3d4e5f6a7b8c9d0e1f hippo_game"));
        assertTrue(log("TeaAgent").contains("init 164051 hippo_game"));
        assertTrue(log("TTAdSdk").contains("init appId=5001121, appName=hippo_game"));
        assertTrue(umeng.stream().anyMatch(l -> l.startsWith("onEvent hp_sdk_ad_platform_init") && l.contains("status=success")));
        assertTrue(umeng.contains("onEvent hp_sdk_int {status=success}"));
        String parsed = log("hippo_sdk").stream().filter(l -> l.startsWith("Hippo config parse")).findFirst().get();
        // The logged config must show the platform app id but leave out the local-secret value.
        assertTrue(parsed.contains("5001121") && !parsed.contains("local-secret"));

        IAdsListener listener = mock(IAdsListener.class);
        HippoAdSdk.setAdsListener(listener);
        HippoAdSdk.loadRewardVideoAds("rewardVideo");
        idle();
        // The listener receives the SDK ad id and the ad kind.
        verify(listener).hippoAdsLoaded("rewardVideo", "rewardVideo");
        assertTrue(HippoAdSdk.isLoaded("rewardVideo"));
    }

    @Test
    public void routingFollowsEnableFlags() throws IOException {
        // Entry on has a disabled first unit and an enabled second one; entry off is disabled but
        // holds one enabled unit.
        HippoAdSdk.init(withConfig("{'systems':{'android':{"
                + "'platform':[{'platformType':'bytedance','enable':true,'appId':'1'}],'ads':["
                + "{'adUnitId':'on','enable':true,'adUnits':[{'enable':false,'platformAdUnitId':'r-off'},{'enable':true,'platformAdUnitId':'r-on'}]},"
                + "{'adUnitId':'off','enable':false,'adUnits':[{'enable':true,'platformAdUnitId':'r-x'}]}]}}}"));
        IAdsListener listener = mock(IAdsListener.class);
        HippoAdSdk.setAdsListener(listener);
        // off is disabled, and the empty and unknown ids have no entry, so only on loads, through
        // its enabled unit r-on.
        for (String id : new String[]{"on", "off", "", "unknown"}) HippoAdSdk.loadRewardVideoAds(id);
        idle();
        // A fresh ByteDanceAds sees what the SDK's instance loaded, so the loaded state is shared
        // and not held per instance.
        ByteDanceAds ads = new ByteDanceAds();
        assertTrue(ads.isLoaded("r-on"));
        assertFalse(ads.isLoaded("r-off") || ads.isLoaded("r-x"));
        verify(listener).hippoAdsLoaded("on", "rewardVideo");
        // No callback fires for off, the empty id or the unknown id.
        verifyNoMoreInteractions(listener);
        // the first unit (r-off) is not loaded, the second is
        assertTrue(HippoAdSdk.isLoaded("on"));
        assertFalse(HippoAdSdk.isLoaded(""));

        // show ignores the flags: a loaded unit of the disabled entry is shown
        ads.init(app, "1", "t");
        // Loads r-x directly on the platform, bypassing the disabled entry, so the show below
        // finds a loaded unit.
        ads.loadRewardVideo("x", "r-x", null);
        idle();
        HippoAdSdk.showRewardVideoAds("off", Robolectric.buildActivity(Activity.class).setup().get());
        idle();
        // Both shown and complete are reported under the SDK id off and the kind rewardVideo.
        verify(listener).hippoAdsShown("off", "rewardVideo");
        verify(listener).hippoAdsVideoComplete("off", "rewardVideo");
    }

    @Test
    public void customEventsReachUmeng() {
        HippoAdSdk.init(app);
        HippoAdSdk.sendCustomEvent("level");
        // The JSON object's string values become the event's parameter map.
        HippoAdSdk.sendCustomEvent("buy", "{\"item\":\"ball\",\"n\":\"2\"}");
        // Unparseable JSON still sends the event, with an empty map.
        HippoAdSdk.sendCustomEvent("bad", "{oops");
        List<String> umeng = log("UmengAgent");
        assertTrue(umeng.contains("onEvent level"));
        assertTrue(umeng.contains("onEvent buy {item=ball, n=2}"));
        assertTrue(umeng.contains("onEvent bad {}"));
        // Custom events go only to the Umeng agent, never to TeaAgent.
        assertTrue(log("TeaAgent").stream().noneMatch(l -> l.startsWith("onEvent")));
    }

    @Test
    public void openDebugLogShowsDebugLines() {
        // setUp turned debug off, so this event logs nothing under hippo_sdk; only the event after
        // openDebugLog does.
        HippoAdSdk.sendCustomEvent("quiet");
        HippoAdSdk.openDebugLog();
        HippoAdSdk.sendCustomEvent("loud");
        assertEquals(List.of("Send Umeng Event:loud"), log("hippo_sdk"));
    }

    @Test
    public void recorderCallsReachListener() {
        IRecordListener listener = mock(IRecordListener.class);
        // initRecorder reports readiness through the listener once the main looper idles.
        HippoAdSdk.initRecorder(Robolectric.buildActivity(Activity.class).setup().get(), listener);
        idle();
        assertTrue(HippoAdSdk.isRecordingSupported());
        HippoAdSdk.startRecorder();
        HippoAdSdk.stopRecorder();
        InOrder order = inOrder(listener);
        // InOrder requires ready, started, stopped and file ready in exactly this order.
        order.verify(listener).onEveryplayReadyForRecording(1);
        order.verify(listener).onEveryplayRecordingStarted();
        order.verify(listener).onEveryplayRecordingStopped();
        ArgumentCaptor<String> path = ArgumentCaptor.forClass(String.class);
        order.verify(listener).onFileReady(path.capture());
        // The path handed to onFileReady must name a file that exists.
        assertTrue(new File(path.getValue()).exists());
    }

    @Test
    public void shareToDouyin() {
        HippoAdSdk.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HPShareHandler handler = mock(HPShareHandler.class);
        ShareContentInfo content = new ShareContentInfo();
        content.setMediaPaths(new ArrayList<>(List.of("/sdcard/run.mp4")));

        // Before the app is installed, share fails at once with the not-installed message.
        assertFalse(HippoAdSdk.isSupported(activity, SharePlatform.DOUYIN));
        HippoAdSdk.share(activity, SharePlatform.DOUYIN, ShareType.VIDEO, content, handler);
        verify(handler).onHPShareResponse(false, "未安装抖音");

        // Reuses the videoshare helper to install the app with a share activity.
        VideoShareManagerTest.douyin(activity, true);
        assertTrue(HippoAdSdk.isSupported(activity, SharePlatform.DOUYIN));

        HippoAdSdk.share(activity, SharePlatform.DOUYIN, ShareType.VIDEO, content, handler);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        // the client key comes from the ssgame shareAppId
        assertEquals("awhippo2019share", sent.getStringExtra("aweme.client_key"));
        // The content's media paths are passed through unchanged.
        assertEquals(List.of("/sdcard/run.mp4"), sent.getStringArrayListExtra("aweme.media_paths"));
        // Delivering a success answer to BdEntryActivity reaches the handler as success with the
        // share-success message.
        Robolectric.buildActivity(BdEntryActivity.class,
                new Intent(app, BdEntryActivity.class).putExtra("aweme.type", 4).putExtra("aweme.error_code", 0)).create();
        verify(handler).onHPShareResponse(true, "分享成功");
    }
}
