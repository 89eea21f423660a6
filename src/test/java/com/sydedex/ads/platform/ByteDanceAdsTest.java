/*
 * Tests two ByteDanceAds behaviours under Robolectric: the navigation-bar check, which compares
 * the display's real height with its usable height, and banner display. Loaded banners sit in the
 * static sLoadedTTBannerAd map, and showBanner places the requested one as the first child of the
 * container that is the last child of the activity's decor view. Statics are reset first, because
 * they outlive earlier tests.
 */
package com.sydedex.ads.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Display;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.sydedex.ads.bean.BannerPosition;

import java.util.Map;

import org.cocos2dx.javascript.AppTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ByteDanceAdsTest {

    @Test
    public void navigationBarShowsWhenRealHeightDiffers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ByteDanceAds ads = new ByteDanceAds();
        assertFalse(ads.isNavigationBarShow(activity));
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Real height set to usable height plus 96 pixels, so the two differ and the bar counts as
        // shown.
        shadowOf(display).setRealHeight(display.getHeight() + 96);
        assertTrue(ads.isNavigationBarShow(activity));
    }

    @Test
    public void bannerShowsTheRequestedAdInTheCurrentActivity() throws Exception {
        // Clears static state from earlier tests so the banner map starts empty.
        AppTestSupport.resetStatics(ByteDanceAds.class);
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ByteDanceAds ads = new ByteDanceAds();
        ads.init(first, "1", "t");
        ads.loadBanner("a", "id-a", 600, 90, null);
        ads.loadBanner("b", "id-b", 600, 90, null);
        shadowOf(Looper.getMainLooper()).idle();
        // The static map is keyed by platform unit id, here id-a and id-b.
        Map<String, TTBannerAd> banners = ReflectionHelpers.getStaticField(ByteDanceAds.class, "sLoadedTTBannerAd");
        ads.showBanner(first, "a", "id-a", BannerPosition.TOP, null);
        // Only banner a is shown; its view must be the container's first child.
        assertSame(banners.get("id-a").getBannerView(), lastChild(first).getChildAt(0));

        // the activity is recreated, and init, load and show run again for the new one
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        ads = new ByteDanceAds();
        ads.init(second, "1", "t");
        // Loading again for the new activity stores the banner that banners.get("id-a") reads
        // next, which must be the one placed in the second activity.
        ads.loadBanner("a", "id-a", 600, 90, null);
        shadowOf(Looper.getMainLooper()).idle();
        ads.showBanner(second, "a", "id-a", BannerPosition.TOP, null);
        assertSame(banners.get("id-a").getBannerView(), lastChild(second).getChildAt(0));
    }

    /**
     * Relies on the banner container being the last child of the decor view.
     */
    private static ViewGroup lastChild(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        return (ViewGroup) decor.getChildAt(decor.getChildCount() - 1);
    }
}
