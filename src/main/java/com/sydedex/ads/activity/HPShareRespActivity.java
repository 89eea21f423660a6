/*
 * A transparent, title-less activity that hands its launching intent to the open-platform API
 * object, with itself as the callback handler, and turns what comes back into one call of the
 * abstract onHPShareResponse before finishing. An error intent reports false with a fixed message.
 * A type-4 response reports success only when its d field is 0. Every other response, including a
 * successful type 2, reports false with the default failure text. onReq only logs; it neither
 * reports nor finishes.
 */
package com.sydedex.ads.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.bytedance.sdk.account.b.a.a_2;
import com.bytedance.sdk.account.b.c.b;
import com.bytedance.sdk.account.b.c.c;
import com.sydedex.ads.utils.Logger;

/**
 *  @brief 抖音授权、分享回调
 */
public abstract class HPShareRespActivity extends Activity implements a_2 {

    /**抖音开放平台接口 */
    com.bytedance.sdk.account.open.aweme.a.a_2 ttOpenApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any content view is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉窗口的标题栏
        getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // ttOpenApi has to be created here, before the next line uses it and before any callback
        // can reach onResp, which calls it again.
        ttOpenApi = com.bytedance.sdk.account.open.aweme.impl.a_2.a(this);
        ttOpenApi.a(getIntent(), this);
        Logger.d("HPShareRespActivity onCreate");
    }

    @Override
    public void onErrorIntent(Intent intent) {
        //提示intent错误
        String message = "授权失败，Intent出错";
        Logger.e(message);
        onHPShareResponse(false, message);
        finish();
    }

    /**
     * 请求回调
     */
    @Override
    public void onReq(com.bytedance.sdk.account.b.c.a_2 baseReq) {
        Logger.d("HPShareRespActivity onReq");
    }

    /**
     * 响应回调
     */

    @Override
    public void onResp(b baseResp) {
        String message = "分享失败";
        boolean isSuccess = false;
        // 2: 授权响应
        if (baseResp.b() == 2) {
            c.b resp = (c.b) baseResp;
            Log.d("AuthResultTest", "authCode " + resp.d);
            // The returned string is only logged when it is not empty, and it never changes the
            // reported result.
            String wap_h5_code = ttOpenApi.a(resp);
            if (!TextUtils.isEmpty(wap_h5_code))
                Log.d("AuthResultTest", "this is from wap, url : " + wap_h5_code);
            if (baseResp.a()) {
                Logger.d("HPShareRespActivity onResp 授权成功，获取权限：" + resp.f);
            } else {
                Logger.d("HPShareRespActivity onResp 授权失败");
            }
        // 4: 分享响应
        } else if (baseResp.b() == 4) {
            com.bytedance.sdk.account.open.aweme.c.a_2.b resp = (com.bytedance.sdk.account.open.aweme.c.a_2.b) baseResp;
            // Only d equal to 0 counts as success, giving (true, "分享成功"); any other d, for example
            // 1, gives false with e appended to "分享失败：".
            if (resp.d == 0) {
                isSuccess = true;
                message = "分享成功";
            } else {
                message = "分享失败：" + resp.e;
            }

            Logger.d("HPShareRespActivity onResp code：" + resp.d + " message：" + resp.e);
        }
        Logger.d("HPShareRespActivity onResp isSuccess" + isSuccess + " message：" + message);
        // The subclass hook runs once per response, and finish then closes the screen, so the
        // subclass should not expect this activity to stay alive.
        onHPShareResponse(isSuccess, message);
        finish();
    }

    protected abstract void onHPShareResponse(boolean isSuccess, String message);
}
