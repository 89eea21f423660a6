/* Stand-in for the ad SDK's image loader (AQuery): id(view).image(url) loads the URL's bitmap off the main thread into that ImageView. */
package com.androidquery.callback;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class AQuery2 {
    private final Handler mMainHandler;
    private View mView;

    public AQuery2(Context context) {
        mMainHandler = new Handler(context.getMainLooper());
    }

    public AQuery2 id(View view) {
        mView = view;
        return this;
    }

    /** A failed load leaves the view as it was. */
    public AQuery2 image(final String url) {
        if (!(mView instanceof ImageView) || url == null) return this;
        final ImageView view = (ImageView) mView;
        new Thread(() -> {
            Bitmap bitmap = null;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("AQuery2", "image " + url + ": " + e);
            }
            if (bitmap != null) {
                final Bitmap loaded = bitmap;
                mMainHandler.post(() -> view.setImageBitmap(loaded));
            }
        }, "AQuery2").start();
        return this;
    }
}
