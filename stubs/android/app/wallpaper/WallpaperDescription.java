/*
 * Stand-in for Android 16's android.app.wallpaper.WallpaperDescription: Robolectric 4.18.1's
 * WallpaperManager shadow, the device that setWallpaper reaches here, loads it, and SDK 35 lacks it.
 */
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    private WallpaperDescription() {
    }

    /**
     * Always empty here, unlike Android's crop hints.
     */
    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
