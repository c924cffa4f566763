/*
 * Launches soak once on a reset device and checks what the first run leaves behind. The gallery
 * holds one item per entry of R.array.genocide, a launch counter and a random draw are stored in
 * prefs, and a config is cached under the default stamp and applied to the settings.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.widget.Gallery;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LaunchTest extends AppRun {

    @Test
    public void firstLaunchDecodesSettingsFillsGalleryAndCachesDefaults() {
        soak app = launch();

        // Default stamp, read from prefs as a decimal string.
        long stamp = number("liverpool");
        String[] thumbnails = app.getResources().getStringArray(R.array.genocide);
        assertEquals(thumbnails.length, ((Gallery) app.findViewById(R.id.reese)).getCount());
        assertEquals(1, prefs.getLong("genomics", 0));
        long draw = prefs.getLong("omissions" + prefs.getString("naval", ""), 0);
        // The draw falls between 1 and the stamp, inclusive.
        assertTrue(draw >= 1 && draw <= stamp);
        assertEquals(stamp, prefs.getLong("snatch", 0));
        assertEquals(number("lateral"), cachedConfig().alibris);
        assertEquals(prefs.getString("study", ""), cachedConfig().electron);
        // applyConfig() applied it: the settings' alibris bound keeps "wadee" for every draw
        assertEquals(app.shantimay.alibris, cachedConfig().alibris);
    }
}
