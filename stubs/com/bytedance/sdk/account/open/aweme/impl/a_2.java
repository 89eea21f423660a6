/* Stand-in for the Douyin open platform's API factory (shrunk name open.aweme.impl.a_2): keeps the client key and makes the API. */
package com.bytedance.sdk.account.open.aweme.impl;

import android.content.Context;

public class a_2 {
    private static String sClientKey;

    public static void init(String clientKey) {
        sClientKey = clientKey;
    }

    public static com.bytedance.sdk.account.open.aweme.a.a_2 a(Context context) {
        return new com.bytedance.sdk.account.open.aweme.a.a_2(context, sClientKey);
    }
}
