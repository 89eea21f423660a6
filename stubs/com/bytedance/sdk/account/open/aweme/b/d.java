/* Stand-in for the Douyin open platform's media content (shrunk name open.aweme.b.d): a, the media object. */
package com.bytedance.sdk.account.open.aweme.b;

public class d {
    public f a;
}
