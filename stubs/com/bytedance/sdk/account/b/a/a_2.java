/* Stand-in for the Douyin open platform's response handler (shrunk name b.a.a_2): hears what a response intent carries. */
package com.bytedance.sdk.account.b.a;

import android.content.Intent;

public interface a_2 {
    void onReq(com.bytedance.sdk.account.b.c.a_2 req);

    void onResp(com.bytedance.sdk.account.b.c.b resp);

    void onErrorIntent(Intent intent);
}
