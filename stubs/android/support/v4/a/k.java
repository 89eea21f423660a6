/* Stand-in for the support library's FragmentActivity under its shrunk name: a plain Activity. */
package android.support.v4.a;

import android.app.Activity;

public class k extends Activity {
}
