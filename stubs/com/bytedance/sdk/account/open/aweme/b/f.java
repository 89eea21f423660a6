/* Stand-in for the Douyin open platform's media object base (shrunk name open.aweme.b.f). */
package com.bytedance.sdk.account.open.aweme.b;

public abstract class f {
}
