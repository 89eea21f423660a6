/*
 * Holds integer resource ids for GIF view attributes; each array lists attribute ids, and the
 * index constants point into those arrays.
 */
package pl.droidsonroids.gif;

public final class i {
    public static final class a_2 {
        public static final int[] GifTextureView = {2130837610, 2130837623};
        public static final int[] GifView = {2130837608};
        /**
         * Index 0 selects 2130837610 in GifTextureView, and index 1 selects 2130837623.
         */
        public static final int GifTextureView_gifSource = 0;
        public static final int GifTextureView_isOpaque = 1;
        public static final int GifView_freezesAnimation = 0;
    }
}
