/*
 * Abstract contract for a share provider: initialise with app and platform keys, then share typed
 * content from an Activity, reporting to an HPShareHandler.
 */
package com.sydedex.ads.base;

import android.app.Activity;
import android.content.Context;

import com.sydedex.ads.bean.HPShareHandler;
import com.sydedex.ads.bean.ShareContentInfo;
import com.sydedex.ads.bean.ShareType;

abstract public class BaseShare {
    abstract public void init(Context context, String appId, String wxPayId, String dyApiKey);

    abstract public void share(Activity activity, ShareType type, ShareContentInfo contentInfo, HPShareHandler handler);
}
