/*
 * Implements BaseAnalytics by passing init arguments and custom events on to TeaAgent.
 * sendCustomEvent passes only the event name and extras map, because TeaAgent.onEvent takes no
 * context.
 */
package com.sydedex.ads.platform;

import android.content.Context;

import com.sydedex.ads.base.BaseAnalytics;
import com.ss.android.common.applog.TeaAgent;

import java.util.Map;

/**
 * 头条统计 (TeaAgent)
 */
public class TTAnalytics extends BaseAnalytics {

    @Override
    public void init(Context context, String appId, String appName) {
        TeaAgent.init(context, appId, appName);
    }

    @Override
    public void sendCustomEvent(Context context, String eventName, Map<String, String> extras) {
        TeaAgent.onEvent(eventName, extras);
    }
}
