/*
 * Abstract contract for an analytics backend: initialise with an app id and key, then send named
 * events with string extras.
 */
package com.sydedex.ads.base;

import android.content.Context;

import java.util.Map;

abstract public class BaseAnalytics {

    abstract public void init(Context context, String appId, String appKey);

    abstract public void sendCustomEvent(Context context, String eventName, Map<String, String> extras);
}
