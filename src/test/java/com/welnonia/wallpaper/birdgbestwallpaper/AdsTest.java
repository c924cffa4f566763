/*
 * Robolectric tests of the ad spots in the served config. Each test writes a spot string into a
 * corner of the config with launchServed, launches soak, and checks three things: the daily shown
 * and clicked counters in surrounds, the countdown screen started for a result, and two stored
 * strings that match once an ad is shown. The ad SDK objects are read from surrounds' static
 * fields by reflection. AppRun clears those fields before each test.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

public class AdsTest extends AppRun {

    /**
     * Reads a static field of surrounds by name. The generic return type lets the caller pick the
     * cast, so a wrong field type fails as a ClassCastException inside the test.
     */
    private static <T> T ad(String field) {
        return ReflectionHelpers.getStaticField(surrounds.class, field);
    }

    /**
     * Takes the first child of the content root, then that view's first child as a TextView. It
     * therefore depends on the countdown layout putting its text first.
     */
    private static String text(Activity countdown) {
        ViewGroup screen = (ViewGroup) ((ViewGroup) countdown.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) screen.getChildAt(0)).getText().toString();
    }

    /**
     * Returns readable words rather than a boolean so that a failed assertEquals names the state.
     * "shown" means the "thirumani" value equals the "luv" value.
     */
    private String shown() {
        return prefs.getString("thirumani", "").equals(prefs.getString("luv", "")) ? "shown" : "not shown";
    }

    @Test
    public void launchAdOnAdmobIsCountedAndShownAfterTheCountdown() {
        // spot() builds "5,3000,5,0,1,<liverpool+1>,<azhar value>,admob-launch", giving a limit of
        // 5 shows and clicks and a 3000 ms countdown.
        soak app = launchServed(c -> c.corner21 = spot("azhar", 5, 3000, "admob-launch"));
        // One launch raises the shown counter to 1 under both keys.
        assertEquals(1, surrounds.shownToday(app, prefs.getString("balakrishna", "")));
        assertEquals(1, surrounds.shownToday(app, prefs.getString("thurs", "")));

        // The launch does not show the ad itself. It asks for the countdown screen for a result,
        // and that screen has to be started by hand here.
        ShadowActivity.IntentForResult asked = shadowOf(app).getNextStartedActivityForResult();
        Activity countdown = start(asked.intent);
        assertEquals(prefs.getString("bullets", ""), text(countdown));
        assertEquals("not shown", shown());
        // Idling for exactly the spot's 3000 ms countdown is what makes the countdown finish with
        // its result extra.
        idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertTrue(countdown.isFinishing());
        Intent result = shadowOf(countdown).getResultIntent();
        assertTrue(result.hasExtra(prefs.getString("osborne", "")));

        // Only after the countdown's result is handed back to soak do the strings match and the
        // AdMob interstitial report itself as not loaded.
        shadowOf(app).receiveResult(asked.intent, shadowOf(countdown).getResultCode(), result);
        assertEquals("shown", shown());
        assertFalse(((InterstitialAd) ad("constituteAdmobAd")).isLoaded());
    }

    @Test
    public void launchAdOnFacebookShowsOnLoadAndOnUnityCountsTheCompletedView() {
        // On "shelter", no countdown is requested and the Facebook interstitial ends up not
        // loaded.
        soak app = launchServed(c -> c.corner21 = spot("shelter", 5, 3000, "facebook-launch"));
        assertNull(shadowOf(app).getNextStartedActivityForResult());
        assertFalse(((com.facebook.ads.InterstitialAd) ad("constituteFacebookAd")).isAdLoaded());

        // A "receptor" spot with a "game#launch" id moves the clicked counter rather than the
        // shown one, again under both keys.
        app = launchServed(c -> c.corner21 = spot("receptor", 5, 3000, "game#launch"));
        assertEquals(1, surrounds.clickedToday(app, prefs.getString("balakrishna", "")));
        assertEquals(1, surrounds.clickedToday(app, prefs.getString("thurs", "")));
    }

    @Test
    public void aUnityLaunchAdAlreadyPreloadedByTheGallerySpotIsShownAtOnce() {
        // Each launchServed launches twice. This first call serves the same id as the gallery spot
        // (corner22) with no countdown, so it is already preloaded when corner21 asks for it.
        launchServed(c -> c.corner22 = spot("receptor", 5, 0, "game#launch"));
        soak app = launchServed(c -> c.corner21 = spot("receptor", 5, 3000, "game#launch"));
        idleMainLooper();
        assertEquals(1, surrounds.clickedToday(app, prefs.getString("thurs", "")));
    }

    @Test
    public void galleryAdShowsAfterFreePlusFiveViewsThenIsDueEveryTomorrowViews() {
        // free = 20 and tomorrow = 4 drive the numbers below: nothing is shown through view 25,
        // the ad appears on view 26, and the next one comes due five views later.
        soak app = launchServed(c -> {
            c.corner22 = spot("azhar", 5, 0, "admob-gallery");
            c.free = 20;
            c.tomorrow = 4;
        });
        String code = prefs.getString("naval", "");
        assertTrue(surrounds.isPreloaded(app));
        Gallery gallery = app.findViewById(R.id.reese);
        Adapter items = gallery.getAdapter();
        // Only getView runs in the loop, so pcmcia counts the gallery views served.
        while (app.pcmcia < 25) {
            items.getView(0, null, gallery);
        }
        assertEquals("not shown", shown());

        // The 26th view (free 20 + 5) is the first that shows the ad.
        items.getView(0, null, gallery);
        assertEquals("shown", shown());
        assertEquals(1, surrounds.shownToday(app, code));
        // Four more views leave the "struggle" count at 1. The fifth raises it to 2, which ties
        // the spacing to tomorrow = 4.
        for (int i = 0; i < 4; i++) {
            items.getView(0, null, gallery);
        }
        assertEquals(1, prefs.getLong("struggle" + code, 0));
        items.getView(0, null, gallery);
        assertEquals(2, prefs.getLong("struggle" + code, 0));
    }

    @Test
    public void returningToTheFrontPreloadsTheSpotAgainOrClosesTheResultScreen() {
        soak app = launchServed(c -> {
            c.corner22 = spot("azhar", 5, 0, "admob-gallery");
            c.corner32 = spot("azhar", 5, 0, "admob-exit");
        });
        ((InterstitialAd) ad("crosby")).show();
        idleMainLooper();
        assertFalse(surrounds.isPreloaded(app));
        controller.pause().resume();
        idleMainLooper();
        assertTrue(surrounds.isPreloaded(app));

        // start() replaces controller, so from here on pause/resume act on the result screen
        // rather than on soak.
        app.findViewById(R.id.denver).performClick();
        Activity result = next(app);
        controller.pause().resume();
        assertFalse(result.isFinishing());
        assertTrue(surrounds.isPreloaded(result));
        prefs.edit().putString("thirumani", prefs.getString("amen", "")).apply(); // as the More apps screen leaves it
        // Once "thirumani" holds the "amen" value, resuming closes the result screen instead of
        // preloading.
        controller.pause().resume();
        assertTrue(result.isFinishing());
    }

    @Test
    public void countdownWithoutExtrasStaysOpenWithNoText() {
        // Built without extras. Even after a full minute of idling it shows empty text and stays
        // open.
        Activity countdown = Robolectric.buildActivity(mekhal.class).setup().get();
        idleMainLooper(1, TimeUnit.MINUTES);
        assertEquals("", text(countdown));
        assertFalse(countdown.isFinishing());
    }

    @Test
    public void aSpotStopsForTheDayAtItsShowOrClickLimit() {
        // A limit of 1 lets the first launch request the countdown. The next launch reuses the
        // cached config and requests nothing.
        soak app = launchServed(c -> c.corner21 = spot("azhar", 1, 3000, "admob-launch"));
        assertNotNull(shadowOf(app).getNextStartedActivityForResult());
        app = launch();
        assertNull(shadowOf(app).getNextStartedActivityForResult());

        prefs.edit().clear().commit(); // a fresh install, offline at first
        playServices(ConnectionResult.SERVICE_INVALID);

        // launchServed's caching launch runs without Play services. Only the served launch runs
        // with them.
        app = launchServed(c -> c.corner21 = spot("receptor", 1, 3000, "game#launch"));
        assertEquals(1, surrounds.clickedToday(app, prefs.getString("balakrishna", "")));
        // A second launch leaves the clicked count at 1 because the spot's limit is 1.
        app = launch();
        assertEquals(1, surrounds.clickedToday(app, prefs.getString("balakrishna", "")));
    }

    @Test
    public void isDueWaitsThenComesEveryNthWhileTheDrawIsBelowTheLimit() {
        soak app = launch();
        String code = prefs.getString("naval", "");
        // The five isDue calls with arguments 1 and 2 give false, true, false, true, false: the
        // first call waits, then every second call is due.
        boolean[] due = new boolean[5];
        for (int i = 0; i < due.length; i++) {
            due[i] = surrounds.isDue(app, code, 1L, 2L, number("liverpool") + 1);
        }
        assertArrayEquals(new boolean[]{false, true, false, true, false}, due);
        // The launch stores a draw of at least 1 (see LaunchTest), and here the last argument is
        // 1, so this call comes out false.
        assertFalse(surrounds.isDue(app, code, 0L, 1L, 1L));
    }

    @Test
    public void anUnknownNetworkOrAnEmptyIdShowsNothingAndDoesNotCrash() {
        // Four cases: two known networks with empty ids, "receptor" with a bare "#launch", and an
        // unknown network name. None may request a countdown, move a counter or raise a toast.
        for (String[] network : new String[][]{{"azhar", ""}, {"shelter", ""}, {"receptor", "#launch"}, {"none", "id"}}) {
            soak app = launchServed(c -> c.corner21 = spot(network[0], 5, 3000, network[1]));
            assertNull(shadowOf(app).getNextStartedActivityForResult());
            assertEquals(0, surrounds.shownToday(app, prefs.getString("balakrishna", "")));
            assertEquals(0, surrounds.clickedToday(app, prefs.getString("balakrishna", "")));
            assertNull(ShadowToast.getLatestToast());
        }
    }
}
