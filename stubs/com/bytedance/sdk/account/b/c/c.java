/* Stand-in for the Douyin open platform's auth types (shrunk name b.c.c); nested b is the auth response. */
package com.bytedance.sdk.account.b.c;

public class c {
    /** Auth response: c error code (0 success), d auth code, f granted permissions, g wap URL. */
    public static class b extends com.bytedance.sdk.account.b.c.b {
        public int c;
        public String d;
        public String f;
        public String g;

        @Override
        public int b() {
            return 2;
        }

        @Override
        public boolean a() {
            return c == 0;
        }
    }
}
