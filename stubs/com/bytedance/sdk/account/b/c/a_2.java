/* Stand-in for the Douyin open platform's request base (shrunk name b.c.a_2). */
package com.bytedance.sdk.account.b.c;

public class a_2 {
}
