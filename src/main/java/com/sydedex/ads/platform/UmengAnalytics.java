/*
 * Implements BaseAnalytics by passing init arguments and custom events on to class c, choosing the
 * onEvent overload by whether extras is present.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.sydedex.ads.base.BaseAnalytics;
import com.umeng.a.c;

import java.util.Map;

/**
 * 友盟统计
 */
public class UmengAnalytics extends BaseAnalytics {

    @Override
    public void init(Context context, String appId, String appName) {
        c.init(context, appId, appName);
    }

    /**
     * A null map sends the event alone.
     */
    @Override
    public void sendCustomEvent(Context context, String eventName, Map<String, String> extras) {
        // An empty but non-null map still takes the three-argument call below.
        if (extras == null) {
            c.onEvent(context, eventName);
        } else {
            c.onEvent(context, eventName, extras);
        }
    }
}
