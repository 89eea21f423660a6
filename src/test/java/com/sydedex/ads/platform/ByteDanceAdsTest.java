package com.sydedex.ads.platform;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Display;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteDanceAdsTest {

    @Test
    public void navigationBarShowsWhenRealHeightDiffers() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ByteDanceAds ads = new ByteDanceAds();
        assertFalse(ads.isNavigationBarShow(activity));
        Display display = activity.getWindowManager().getDefaultDisplay();
        shadowOf(display).setRealHeight(display.getHeight() + 96);
        assertTrue(ads.isNavigationBarShow(activity));
    }
}
