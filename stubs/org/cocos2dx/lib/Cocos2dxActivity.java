/* Stand-in for the Cocos2d-x engine's activity: a plain FrameLayout as the game surface and a "GL" HandlerThread as the engine's GL thread. */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    private HandlerThread mGLThread;
    private Handler mGLHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        glHandler();
    }

    /** Runs the runnable on the GL thread, where the JS engine runs. */
    public void runOnGLThread(Runnable runnable) {
        glHandler().post(runnable);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        synchronized (this) {
            if (mGLThread != null) mGLThread.quitSafely();
            mGLThread = null;
            mGLHandler = null;
        }
    }

    private synchronized Handler glHandler() {
        if (mGLHandler == null) {
            mGLThread = new HandlerThread("GL");
            mGLThread.start();
            mGLHandler = new Handler(mGLThread.getLooper());
        }
        return mGLHandler;
    }
}
