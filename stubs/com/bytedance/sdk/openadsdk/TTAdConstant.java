/* Stand-in for the ByteDance ad SDK's constants: feed image modes and the interaction type. */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int IMAGE_MODE_LARGE_IMG = 1;
    public static final int IMAGE_MODE_VIDEO = 2;
    /** The ad opens a landing page in the browser. */
    public static final int INTERACTION_TYPE_BROWSER = 1;
}
