/* Stand-in for the Douyin open platform's video object (shrunk name open.aweme.b.e): a, the video paths. */
package com.bytedance.sdk.account.open.aweme.b;

import java.util.ArrayList;

public class e extends f {
    public ArrayList<String> a;
}
