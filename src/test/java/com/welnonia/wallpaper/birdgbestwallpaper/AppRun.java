package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.support.v4.content.FileProvider;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.gms.common.ShadowGoogleApiAvailability;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app as the phone does, from the launcher intent, on a device reset between tests. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppRun {

    SharedPreferences prefs;
    ActivityController<? extends Activity> controller;

    @Before
    public void resetProcessState() {
        // Static state outlives a test in Robolectric's shared class loader.
        ReflectionHelpers.setStaticField(surrounds.class, "currentActivity", null);
        // Resetting loadCount makes preload counting start from zero in every test.
        ReflectionHelpers.setStaticField(surrounds.class, "loadCount", 0);
        ((Set<?>) ReflectionHelpers.getStaticField(UnityAds.class, "asked")).clear();
        ((Set<?>) ReflectionHelpers.getStaticField(UnityAds.class, "ready")).clear();
        ((JsonObject) ReflectionHelpers.getField(FirebaseDatabase.getInstance(), "root")).keySet().clear();
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        // Play services start out unavailable. Tests that need the server call
        // playServices(SUCCESS) or launchServed.
        playServices(ConnectionResult.SERVICE_INVALID);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the preview decode lands at the next idle
        // The app writes its settings and counters to "obese", and the tests read from the same
        // file.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("obese", 0);
    }

    static void playServices(int status) {
        ((ShadowGoogleApiAvailability) Shadow.extract(GoogleApiAvailability.getInstance()))
                .setIsGooglePlayServicesAvailable(status);
    }

    /** Starts the activity that the manifest's launcher intent resolves to. */
    soak launch() {
        // setPackage limits resolution to this app, so the manifest alone decides which activity
        // launches.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        // The cast fails if the launcher activity is not soak.
        return (soak) start(intent.setClassName(info.activityInfo.packageName, info.activityInfo.name));
    }

    /** Starts the screen that the given one asked for next, as the system would. */
    Activity next(Activity from) {
        // getNextStartedActivity consumes the intent. With nothing started, start() throws
        // NullPointerException.
        return start(shadowOf(from).getNextStartedActivity());
    }

    Activity start(Intent intent) {
        try {
            // controller is replaced on every start, so pause() and resume() act on the screen
            // started last.
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup();
            return controller.get();
        } catch (ClassNotFoundException e) {
            // Rethrowing as AssertionError fails the test and names the missing class.
            throw new AssertionError(e);
        }
    }

    /** Serves the config changed by the edit under the next stamp, and launches with Play services. */
    soak launchServed(Consumer<full> edit) {
        // Step 1 makes the server stamp differ from the cached one, so the launch downloads it.
        serve(1, edit);
        playServices(ConnectionResult.SUCCESS);
        return launch();
    }

    /**
     * Launches once to cache the config, then puts it on the server changed by the edit, stamped
     * 999 or the cached stamp plus the step.
     */
    full serve(long step, Consumer<full> edit) {
        launch();
        excerpts server = new excerpts();
        // For example, a cached stamp of 7 with step 1 gives 8. The value 999 is used as is.
        server.bonded = step == 999 ? 999 : prefs.getLong("snatch", 0) + step;
        server.yash = cachedConfig();
        edit.accept(server.yash);
        // The node path is "minor" followed by "berry", the same one node() reads in
        // RemoteConfigTest.
        FirebaseDatabase.getInstance().getReference(prefs.getString("minor", "") + prefs.getString("berry", ""))
                .setValue(server);
        return server.yash;
    }

    /** A spot's config string: daily shows and clicks up to limit, no wait, every time, any draw. */
    String spot(String network, long limit, long countdown, String id) {
        // Field order is: shows limit, countdown ms, clicks limit, wait 0, every 1, draw bound,
        // network value, id. For example, limit 5 and countdown 3000 give
        // "5,3000,5,0,1,<stamp+1>,...". The bound stamp+1 is above any stored draw.
        return limit + "," + countdown + "," + limit + ",0,1," + (number("liverpool") + 1) + ","
                + prefs.getString(network, "") + "," + id;
    }

    full cachedConfig() {
        return new Gson().fromJson(prefs.getString("niger", ""), full.class);
    }

    long number(String key) {
        // A missing or non-numeric value throws NumberFormatException.
        return Long.parseLong(prefs.getString(key, ""));
    }
}
