/* Stand-in for the Douyin open platform's image object (shrunk name open.aweme.b.c): a, the image paths. */
package com.bytedance.sdk.account.open.aweme.b;

import java.util.ArrayList;

public class c extends f {
    public ArrayList<String> a;
}
