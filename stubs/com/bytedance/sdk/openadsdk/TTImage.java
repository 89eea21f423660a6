/* Stand-in for the ByteDance ad SDK's ad image: size and URL; the stand-in's URLs point at placeholder PNGs it writes to the cache dir. */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TTImage {
    private final int mWidth;
    private final int mHeight;
    private final String mImageUrl;

    TTImage(int width, int height, String imageUrl) {
        mWidth = width;
        mHeight = height;
        mImageUrl = imageUrl;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public boolean isValid() {
        return !TextUtils.isEmpty(mImageUrl) && mWidth > 0 && mHeight > 0;
    }

    /** A solid PNG of the given size in the cache dir (written once); no URL when it can't be written. */
    static TTImage placeholder(Context context, int width, int height) {
        File file = new File(context.getCacheDir(), "tt_placeholder_" + width + "x" + height + ".png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.LTGRAY);
            try (OutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                Log.w("TTAdSdk", "placeholder " + file + ": " + e);
                file.delete();
                return new TTImage(width, height, null);
            }
        }
        return new TTImage(width, height, Uri.fromFile(file).toString());
    }
}
