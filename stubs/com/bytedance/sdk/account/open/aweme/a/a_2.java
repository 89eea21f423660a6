/*
 * Stand-in for the Douyin open platform's API (shrunk name open.aweme.a.a_2): checks the Douyin app
 * through the package manager, sends share requests to it as an intent and reads its response intents.
 */
package com.bytedance.sdk.account.open.aweme.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.account.b.c.c;
import com.bytedance.sdk.account.open.aweme.b.e;
import com.bytedance.sdk.account.open.aweme.b.f;

import java.util.ArrayList;

public class a_2 {
    private static final String DOUYIN = "com.ss.android.ugc.aweme";

    private final Context mContext;
    private final String mClientKey;

    public a_2(Context context, String clientKey) {
        mContext = context;
        mClientKey = clientKey;
    }

    /** Whether the Douyin app is installed. */
    public boolean a() {
        try {
            mContext.getPackageManager().getPackageInfo(DOUYIN, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether Douyin has the share activity. */
    public boolean b() {
        return mContext.getPackageManager().resolveActivity(shareIntent(), 0) != null;
    }

    /** Starts Douyin's share activity with the request as extras; false when it can't. */
    public boolean a(com.bytedance.sdk.account.open.aweme.c.a_2.a_3 req) {
        f media = req.k == null ? null : req.k.a;
        ArrayList<String> paths = media instanceof e ? ((e) media).a
                : media instanceof com.bytedance.sdk.account.open.aweme.b.c ? ((com.bytedance.sdk.account.open.aweme.b.c) media).a : null;
        Intent intent = shareIntent()
                .putStringArrayListExtra("aweme.media_paths", paths)
                .putExtra("aweme.share_type", req.h)
                .putExtra("aweme.caller_entry", req.d_3)
                .putExtra("aweme.client_key", mClientKey)
                .putExtra("aweme.caller_package", mContext.getPackageName());
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            mContext.startActivity(intent);
            return true;
        } catch (RuntimeException ex) {
            Log.e("DouyinOpenApi", "share failed: " + ex);
            return false;
        }
    }

    /** Reads a response intent into the handler: type 4 share, 2 auth, 1 request, else an error intent. */
    public boolean a(Intent intent, com.bytedance.sdk.account.b.a.a_2 handler) {
        int type = intent == null ? 0 : intent.getIntExtra("aweme.type", 0);
        if (type == 4) {
            com.bytedance.sdk.account.open.aweme.c.a_2.b resp = new com.bytedance.sdk.account.open.aweme.c.a_2.b();
            resp.d = intent.getIntExtra("aweme.error_code", 0);
            resp.e = intent.getStringExtra("aweme.error_msg");
            handler.onResp(resp);
        } else if (type == 2) {
            c.b resp = new c.b();
            resp.c = intent.getIntExtra("aweme.error_code", 0);
            resp.d = intent.getStringExtra("aweme.auth_code");
            resp.f = intent.getStringExtra("aweme.permissions");
            resp.g = intent.getStringExtra("aweme.wap_url");
            handler.onResp(resp);
        } else if (type == 1) {
            handler.onReq(new com.bytedance.sdk.account.b.c.a_2());
        } else {
            handler.onErrorIntent(intent);
            return false;
        }
        return true;
    }

    /** The wap URL the auth response carries, or null. */
    public String a(c.b authResp) {
        return authResp.g;
    }

    private static Intent shareIntent() {
        return new Intent("com.ss.android.ugc.aweme.action.SHARE").setPackage(DOUYIN);
    }
}
