/* Stand-in for the Douyin open platform's response base (shrunk name b.c.b): b() the response type, a() success. */
package com.bytedance.sdk.account.b.c;

public abstract class b {
    /** The response type: 2 auth, 4 share. */
    public abstract int b();

    /** Whether the request succeeded. */
    public abstract boolean a();
}
