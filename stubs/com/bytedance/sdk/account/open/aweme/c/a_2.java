/* Stand-in for the Douyin open platform's share types (shrunk name open.aweme.c.a_2): a_3 the request, b the response. */
package com.bytedance.sdk.account.open.aweme.c;

import com.bytedance.sdk.account.open.aweme.b.d;

public class a_2 {
    /** Share request: k media content, h share type, d_3 the caller's entry activity. */
    public static class a_3 extends com.bytedance.sdk.account.b.c.a_2 {
        public d k;
        public int h;
        public String d_3;
    }

    /** Share response: d error code (0 success), e error message. */
    public static class b extends com.bytedance.sdk.account.b.c.b {
        public int d;
        public String e;

        @Override
        public int b() {
            return 4;
        }

        @Override
        public boolean a() {
            return d == 0;
        }
    }
}
