/*
 * Tests how a launch reconciles the cached config (JSON under "niger", stamp under "snatch") with
 * the Firebase Realtime Database node at a path built from two prefs strings. A launch seeds the
 * node when it is missing, and downloads and applies a server config one stamp ahead. It keeps the
 * cache when the server stamp equals the cached one or is 999. Without Play services or an active
 * network it applies the cache and leaves the database untouched.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class RemoteConfigTest extends AppRun {

    /**
     * The same path that AppRun.serve writes to.
     */
    private DatabaseReference node() {
        return FirebaseDatabase.getInstance().getReference(prefs.getString("minor", "") + prefs.getString("berry", ""));
    }

    /**
     * The single-value listener is delivered on the main looper, so the looper is idled before
     * reading. The one-slot array lets the anonymous listener hand back the value. The result is
     * null if the node is empty.
     */
    private excerpts stored() {
        final excerpts[] value = new excerpts[1];
        node().addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue(excerpts.class);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idleMainLooper();
        return value[0];
    }

    /** Serves a debug config that turns "wadee" off, stamped 999 or the cached stamp plus the step. */
    private full serveDebugConfig(long step) {
        // The debug config sets electron to the "tracing" string and alibris to 0.
        return serve(step, c -> {
            c.electron = prefs.getString("tracing", "");
            c.alibris = 0;
        });
    }

    @Test
    public void launchSeedsAMissingNodeWithTheDefaultsAndAppliesTheCache() {
        playServices(ConnectionResult.SUCCESS);
        launch();

        excerpts seeded = stored();
        // The seed uses the default stamp and the same JSON as the cache, so both sides have to
        // serialize identically through Gson.
        assertEquals(number("liverpool"), seeded.bonded);
        assertEquals(prefs.getString("niger", ""), new Gson().toJson(seeded.yash));
        // With the defaults applied, "wadee" is on.
        assertTrue(prefs.getBoolean("wadee", false));
    }

    @Test
    public void anotherServerStampIsDownloadedCachedAndApplied() {
        full config = serveDebugConfig(1);
        playServices(ConnectionResult.SUCCESS);
        launch();

        // The served stamp (default + 1) and its JSON are cached. "chaman" on and "wadee" off show
        // they were applied.
        assertEquals(number("liverpool") + 1, prefs.getLong("snatch", 0));
        assertEquals(new Gson().toJson(config), prefs.getString("niger", ""));
        assertTrue(prefs.getBoolean("chaman", false));
        assertFalse(prefs.getBoolean("wadee", true));
    }

    @Test
    public void theCacheIsKeptForTheSameStampOr999() {
        // Step 0 serves the cached stamp again, and step 999 serves the literal 999.
        for (long step : new long[]{0, 999}) {
            serveDebugConfig(step);
            String cached = prefs.getString("niger", "");
            playServices(ConnectionResult.SUCCESS);
            launch();

            assertEquals(cached, prefs.getString("niger", ""));
            // The cached stamp stays at the default.
            assertEquals(number("liverpool"), prefs.getLong("snatch", 0));
            assertFalse(prefs.getBoolean("chaman", true));
            // Switched off again so the next iteration's caching launch inside serve runs without
            // Play services, as the first did after the @Before reset.
            playServices(ConnectionResult.SERVICE_INVALID);
        }
    }

    @Test
    public void withoutPlayServicesOrANetworkTheCacheIsAppliedAndTheDatabaseLeftAlone() {
        serveDebugConfig(1);
        playServices(ConnectionResult.SUCCESS);
        launch(); // caches the debug config
        // Emptying the node makes any later write by a launch visible to stored().
        node().setValue(null);

        playServices(ConnectionResult.SERVICE_INVALID);
        launch();
        // "chaman" is still on, so the cached debug config was applied offline.
        assertTrue(prefs.getBoolean("chaman", false));
        assertNull(stored());

        playServices(ConnectionResult.SUCCESS);
        // Play services are back, but with no active network the launch still has to stay off the
        // database.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertTrue(prefs.getBoolean("chaman", false));
        assertNull(stored());
    }
}
