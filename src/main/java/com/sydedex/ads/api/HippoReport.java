/*
 * Fans custom analytics events out to the analytics objects HippoAdSdk registered during init, but
 * only to UmengAnalytics instances. Other registered types, such as TTAnalytics, receive nothing.
 */
package com.sydedex.ads.api;

import android.content.Context;

import com.sydedex.ads.base.BaseAnalytics;
import com.sydedex.ads.platform.UmengAnalytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HippoReport {

    /**
     * Filled by HippoAdSdk.initAnalyticsPlatform. While it is empty, every send does nothing.
     */
    public static List<BaseAnalytics> sAnalytics = new ArrayList<>();

    public static void sendCustomEvent(Context context, String eventName) {
        for (int i = 0; i < sAnalytics.size(); i++) {
            BaseAnalytics analytics = sAnalytics.get(i);
            if (analytics instanceof UmengAnalytics) {
                // Passes a null map, so the event goes out with no parameters.
                analytics.sendCustomEvent(context, eventName, null);
            }
        }
    }

    public static void sendCustomEvent(Context context, String eventName, Map<String, String> eventMap) {
        for (int i = 0; i < sAnalytics.size(); i++) {
            BaseAnalytics analytics = sAnalytics.get(i);
            if (analytics instanceof UmengAnalytics) {
                analytics.sendCustomEvent(context, eventName, eventMap);
            }
        }
    }
}
