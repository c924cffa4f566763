/*
 * Tests the result screen tabletop and the More apps screen it leads to. On the result screen, the
 * first tap on R.id.glance opens a store page and counts it, and a second tap opens the optimized
 * screen. Exit either shows a due exit ad or closes the screen. installStore registers a fake
 * store activity so the tests can check whether store links resolve to an app or stay plain links.
 * Served config fields (body, leonardo, the ad corners) change these paths.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppRun {

    /**
     * Eight rows of three view ids, matched by index to APPS. Column 0 shows the app's name,
     * column 1 opens its store page, and column 2 shows the "producer" text.
     */
    private static final int[][] ROWS = {
            {R.id.declines, R.id.blessing, R.id.locks}, {R.id.coupon, R.id.ascertain, R.id.enjoys},
            {R.id.relatives, R.id.footnotes, R.id.than}, {R.id.without, R.id.temptation, R.id.lasts},
            {R.id.deserve, R.id.mcse, R.id.joplin}, {R.id.swallow, R.id.behalf, R.id.fetch},
            {R.id.buildings, R.id.gprs, R.id.turismo}, {R.id.hacker, R.id.trivium, R.id.maestro}};
    /**
     * Pairs of prefs keys for each row: the app's displayed name and the value appended to the
     * store link.
     */
    private static final String[][] APPS = {
            {"shantashil", "politician"}, {"flooded", "nursery"}, {"monty", "mcmahon"}, {"mansukh", "robe"},
            {"salim", "assortment"}, {"gloryhole", "abhyudita"}, {"flag", "cranberry"}, {"molly", "cellar"}};

    /** The result screen that soak opens after the given buttons are pressed. */
    private tabletop resultScreen(soak app, int... buttons) {
        // Presses the buttons in order, then skips the started intents until it reaches one for
        // tabletop, so ad or countdown intents in between are ignored.
        for (int button : buttons) {
            app.findViewById(button).performClick();
        }
        Intent started = shadowOf(app).getNextStartedActivity();
        while (!started.getComponent().getClassName().equals(tabletop.class.getName())) {
            started = shadowOf(app).getNextStartedActivity();
        }
        return (tabletop) start(started);
    }

    /**
     * Returns the intent the click started, or null if it started none.
     */
    private Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Makes an ACTION_VIEW of "shrubs" plus the app value resolve to an activity in the "armored"
     * package. It uses controller, so a screen has to have been started already.
     */
    private void installStore(String app) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "Store";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.packageName = store.activityInfo.applicationInfo.packageName = prefs.getString("armored", "");
        shadowOf(controller.get().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(prefs.getString("shrubs", "") + app)), store);
    }

    @Test
    public void resultScreenShowsItsTextsAndRateOpensTheStorePageThenMoreApps() {
        tabletop screen = resultScreen(launch(), R.id.denver);
        assertEquals(prefs.getString("protestant", ""), text(screen, R.id.tack));
        assertEquals(prefs.getString("jimmy", ""), text(screen, R.id.allow));
        assertEquals(prefs.getString("kinase", ""), text(screen, R.id.wheel));
        assertEquals(prefs.getString("veterinary", ""), text(screen, R.id.glance));
        assertEquals(prefs.getString("competency", ""), text(screen, R.id.jyotiprakash));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.bedford).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.jyotiprakash).getVisibility());

        // The first tap opens the "already" link for this package and raises "yudhisthir" to 1.
        assertEquals(prefs.getString("already", "") + screen.getPackageName(), tap(screen, R.id.glance).getDataString());
        assertEquals(1, prefs.getLong("yudhisthir", 0));
        // A second tap opens optimized instead.
        assertEquals(optimized.class.getName(), tap(screen, R.id.glance).getComponent().getClassName());
        screen.findViewById(R.id.utter).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppWhenThereIsOneAndTheLinkWhenTheBodyNamesIt() {
        // The "chateau" body plus an installed store makes the first tap target the store package.
        soak app = launchServed(c -> c.body = prefs.getString("chateau", ""));
        installStore(app.getPackageName());
        tabletop screen = resultScreen(app, R.id.denver);
        assertEquals(prefs.getString("armored", ""), tap(screen, R.id.glance).getComponent().getPackageName());
        // "chateau" needs an even count of sets and saves this launch
        assertEquals(optimized.class.getName(), tap(screen, R.id.glance).getComponent().getClassName());
        Uri link = Uri.parse(prefs.getString("ganjan", "") + prefs.getString("lokranjan", ""));
        // A fresh launch with both set and save pressed before the result screen reaches the link
        // built from "ganjan" and "lokranjan".
        Intent opened = tap(resultScreen(launch(), R.id.denver, R.id.halogen), R.id.glance);
        assertEquals(link, opened.getData());
        // Every bit of the "shadow" number has to be set in the intent's flags.
        assertEquals(number("shadow"), opened.getFlags() & number("shadow"));

        app = launchServed(c -> c.body = prefs.getString("oni", ""));
        // The "oni" body gives the link on the first tap, even with no extra actions.
        assertEquals(link, tap(resultScreen(app, R.id.denver), R.id.glance).getData());
    }

    @Test
    public void exitShowsTheDueExitAdOrCloses() {
        tabletop screen = resultScreen(launch(), R.id.denver);
        // With no exit spot served, exit just closes the screen.
        screen.findViewById(R.id.jyotiprakash).performClick();
        assertTrue(screen.isFinishing());

        screen = resultScreen(launchServed(c -> c.corner32 = spot("azhar", 5, 0, "admob-exit")), R.id.denver);
        screen.findViewById(R.id.jyotiprakash).performClick();
        // A due AdMob exit spot keeps the screen open, counts one show and makes the two strings
        // match.
        assertFalse(screen.isFinishing());
        assertEquals(1, surrounds.shownToday(screen, prefs.getString("vein", "")));
        assertEquals(prefs.getString("luv", ""), prefs.getString("thirumani", ""));
    }

    @Test
    public void rateButtonIsCentredAndExitHiddenOnceActionsExceedLeonardo() {
        // leonardo = 0 means the single set action already exceeds it. Exit is gone, and rate
        // loses its right alignment in favour of centring.
        tabletop screen = resultScreen(launchServed(c -> c.leonardo = 0), R.id.denver);
        assertEquals(View.GONE, screen.findViewById(R.id.jyotiprakash).getVisibility());
        int[] rules = ((RelativeLayout.LayoutParams) screen.findViewById(R.id.glance).getLayoutParams()).getRules();
        assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
        // The "december" counter reaches 1 in this state.
        assertEquals(1, prefs.getLong("december", 0));
    }

    @Test
    public void afterAnAdTodayRatingIsNotAskedAndMoreAppsRunsItsSpot() {
        soak app = launchServed(c -> {
            c.corner21 = spot("azhar", 5, 3000, "admob-launch");
            c.corner41 = spot("azhar", 5, 3000, "admob-more");
        });
        tabletop screen = resultScreen(app, R.id.denver);
        // After a launch ad today, the heading switches to the "admitted" text and bedford is
        // hidden.
        assertEquals(prefs.getString("admitted", ""), text(screen, R.id.tack));
        assertEquals(View.GONE, screen.findViewById(R.id.bedford).getVisibility());

        Activity more = start(tap(screen, R.id.glance));
        // Opening More apps runs corner41: it counts a show and asks for the mekhal countdown for
        // a result.
        assertEquals(1, surrounds.shownToday(more, prefs.getString("taranga", "")));
        assertEquals(mekhal.class.getName(), shadowOf(more).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void moreAppsShowsEightRowsAndOpensEachAppsStorePage() {
        tabletop screen = resultScreen(launch(), R.id.denver);
        // This first tap only counts the rate. The second tap is the one that opens More apps.
        tap(screen, R.id.glance);
        Intent opening = tap(screen, R.id.glance);
        Activity more = start(opening);
        assertEquals(prefs.getString("stephen", ""), text(more, R.id.jenya));
        for (int row = 0; row < ROWS.length; row++) {
            assertEquals(prefs.getString(APPS[row][0], ""), text(more, ROWS[row][0]));
            assertEquals(prefs.getString("producer", ""), text(more, ROWS[row][2]));
            assertEquals(prefs.getString("already", "") + prefs.getString(APPS[row][1], ""),
                    tap(more, ROWS[row][1]).getDataString());
        }
        // Once the first row's package has a store, its button targets the store package instead
        // of a plain link.
        installStore(prefs.getString(APPS[0][1], ""));
        assertEquals(prefs.getString("armored", ""), tap(more, ROWS[0][1]).getComponent().getPackageName());

        more.findViewById(R.id.mithun).performClick();
        assertTrue(more.isFinishing());
        // Starting from the same intent reopens More apps without a cached config.
        prefs.edit().remove("niger").commit(); // no cached config: the screen still opens
        more = start(opening);
        RelativeLayout main = more.findViewById(R.id.mainLL);
        for (int i = 0; i < main.getChildCount(); i++) {
            // The exit view has no id, so it is found as the unnamed child with a click listener.
            if (main.getChildAt(i).getId() == View.NO_ID && main.getChildAt(i).hasOnClickListeners()) {
                main.getChildAt(i).performClick(); // the layout's "exits" view
            }
        }
        assertTrue(more.isFinishing());
    }
}
