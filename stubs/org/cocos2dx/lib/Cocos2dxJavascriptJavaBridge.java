/* Stand-in for the Cocos2d-x JS bridge: logs, under tag "Cocos2dxJS", the script the JS engine would run. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJS", script);
    }
}
