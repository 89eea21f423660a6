/*
 * Checks that HPShareRespActivity reads a share answer intent, finishes, and passes success and a
 * message to onHPShareResponse, which the Resp subclass captures as "<isSuccess> <message>".
 */
package com.sydedex.ads.activity;

import static org.junit.Assert.*;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HPShareRespActivityTest {

    /** The SDK's caller subclasses the activity. */
    public static class Resp extends HPShareRespActivity {
        String result;

        @Override
        protected void onHPShareResponse(boolean isSuccess, String message) {
            result = isSuccess + " " + message;
        }
    }

    private static Resp respond(Intent intent) {
        Resp activity = Robolectric.buildActivity(Resp.class, intent).create().get();
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void shareResponsesReachSubclass() {
        Intent share = new Intent().putExtra("aweme.type", 4);
        assertEquals("true 分享成功", respond(share.putExtra("aweme.error_code", 0)).result);
        // new Intent(share) copies the extras, and the -2 code then replaces the copied 0;
        // error_msg is appended after the failure prefix.
        assertEquals("false 分享失败：cancelled", respond(new Intent(share)
                .putExtra("aweme.error_code", -2).putExtra("aweme.error_msg", "cancelled")).result);
        // An intent with no extras at all gives the Intent-error message.
        assertEquals("false 授权失败，Intent出错", respond(new Intent()).result);
    }
}
