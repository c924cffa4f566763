/*
 * Runs interstitial ads on AdMob, Facebook Audience Network or Unity Ads, choosing the network by
 * matching the name given to setNetwork() against names that init() reads from the "obese"
 * preferences. Callers run init() and setNetwork() first, then either preload(), isPreloaded() and
 * showPreloaded(), or loadAndShow() alone. Both show paths end in nyse(), directly or after the
 * mekhal screen returns through onResult(). Every method shares the static fields, so the latest
 * call decides the activity, prefs, codes and ads that callbacks later use. Daily show and click
 * counts are kept in "obese" under keys built from a prefix, the date as yyyymmdd and a code, and
 * isDue() reads its own counters to decide when an ad is due.
 */
package com.welnonia.wallpaper.birdgbestwallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

/**
 * Static holder for two interstitial flows. preload() loads an ad that nyse() shows later.
 * loadAndShow() shows an ad as soon as it loads. All state is static, so a later call overwrites
 * the activity, prefs and ids of an earlier one.
 */
public class surrounds {

    // Unity game and placement ids used by preload()
    public static  String bella = "", chitral = "";
    /**
     * Application context of the activity last passed to showPreloaded(); showPreloaded() and
     * nyse() use it for toasts and as the Intent context.
     */
    private static Context appContext;
    private static String tagBuffer;
    // Unity game and placement ids used by loadAndShow()
    public static String currently = "", arrests = "";

    /**
     * Result hook for the screen started by showPreloaded() or showLoaded() with requestCode. Only
     * RESULT_OK goes on to show the ad; any other result shows nothing.
     */
    static void onResult(int requestCode, int resultCode, Intent data) {
        // requestCode stays 0 until init() parses it, so the match depends on init() having run
        // before the screen was started.
        if(requestCode == surrounds.requestCode && resultCode == Activity.RESULT_OK) {
            // nyse() picks its ad by fromReward, which the show method that started the screen
            // set.
            nyse();
        }
    }

    /**
     * Ad created by preload() on the AdMob path; nyse() shows it while fromReward is false, and
     * isPreloaded() asks it whether it has loaded.
     */
    public static InterstitialAd crosby;
    /**
     * Facebook counterpart of crosby: created by preload(), polled by isPreloaded() and shown by
     * nyse() while fromReward is false.
     */
    private static com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Activity of the latest preload() or loadAndShow(). isPreloaded() and showPreloaded() compare
     * class names against it, and the Unity shows and showLoaded()'s mekhal launch run on it.
     */
    private static Activity currentActivity;
    /**
     * Rebuilt for every AdMob load and shared by both load paths.
     */
    private static AdRequest adRequest;
    /**
     * Activity passed to showPreloaded(); it launches mekhal for a result.
     */
    private static Activity rewardActivity;
    /**
     * False after showPreloaded(), true after showLoaded(); nyse() reads it to pick preload()'s ad
     * or loadAndShow()'s ad.
     */
    private static boolean fromReward;
    /**
     * Raised by each preload() and loadAndShow(); only init() sets it back to 0, and that happens
     * only on its first effective run.
     */
    private static int loadCount;
    /**
     * Network names read by init() from "azhar", "shelter" and "receptor"; dateSeparator is "-"
     * and is removed from the date in every counter key.
     */
    private static String dateSeparator, admobNetwork, facebookNetwork, network, unityNetwork;
    /**
     * Context of the latest preload() or loadAndShow(), used for most toasts and for
     * showLoaded()'s Intent.
     */
    private static Context activityContext;
    /**
     * Text from "bullying" that is appended to logged and toasted error codes.
     */
    private static String errorSuffix;
    /**
     * Set to "" by init() and used as the default for every getString() and as the replacement in
     * replace(); it stays null until init() runs.
     */
    private static String empty;
    /**
     * Fallback for the "argus" lookup. If neither "argus" nor "minh" holds an integer string,
     * parseInt in init() throws NumberFormatException.
     */
    private static String requestCodeDefault;
    /**
     * Request code for mekhal; onResult() matches it.
     */
    private static int requestCode;
    /**
     * AdMob and Facebook ads created by loadAndShow(); nyse() shows them while fromReward is true.
     */
    private static InterstitialAd constituteAdmobAd;
    private static com.facebook.ads.InterstitialAd constituteFacebookAd;
    /**
     * melody is loadAndShow()'s code and waiting is preload()'s code, and each flow's click
     * callbacks use its own one in keys. assume takes the code from both flows, and secret takes
     * it from both show methods.
     */
    public static String assume, melody, secret, waiting;
    /**
     * Reassigned by nearly every method and callback. nyse() and the callbacks use whatever
     * instance was stored last.
     */
    private static SharedPreferences prefs;

    /**
     * Must be called before any other method that compares against network. Those calls throw
     * NullPointerException while network is null, and most of them catch it and toast. The value
     * is lower-cased, so the network names read in init() must match in lower case.
     */
    public static void setNetwork(String net) {
        network = net.toLowerCase();
    }

    /**
     * Loads the stored settings once. After the first run facebookNetwork is non-null, because
     * getString returns "" rather than null for a missing key, so later calls change nothing, even
     * from another activity.
     */
    public static void init(Activity activity) {

        if(surrounds.facebookNetwork == null)
        {
            // Mode 0 is Context.MODE_PRIVATE; every method opens this same "obese" file.
            prefs = activity.getSharedPreferences("obese", 0);
            loadCount = 0;
            empty = "";
            errorSuffix = prefs.getString("bullying", empty);
            requestCodeDefault = prefs.getString("minh", empty);
            surrounds.facebookNetwork = prefs.getString("shelter", empty);
            surrounds.admobNetwork = prefs.getString("azhar", empty);
            surrounds.unityNetwork = prefs.getString("receptor", empty);
            // The request code is stored as a string, so it is parsed here. This throws when
            // neither "argus" nor "minh" holds an integer.
            surrounds.requestCode = Integer.parseInt(prefs.getString("argus", requestCodeDefault));
            surrounds.dateSeparator = "-";
        }
    }

    /**
     * Reads today's count for appCode under "bangladesh". That count is raised by showPreloaded()
     * and showLoaded(). java.sql.Date.toString gives yyyy-mm-dd, so removing "-" yields yyyymmdd
     * and the count resets each day. Calling this before init() leaves dateSeparator null, and
     * replace() then throws.
     */
    public static long shownToday(Activity activity, String appCode) {
        String d;
        d = new Date(System.currentTimeMillis()).toString();
        // The key is "bangladesh" followed by the date digits and appCode. A new date gives a new
        // key, so yesterday's count is simply never read again.
        d = "bangladesh"  +  d.replace(dateSeparator, empty) + appCode;
        prefs = activity.getSharedPreferences("obese", 0);
        return prefs.getLong(d, 0);
    }

    /**
     * Same daily key scheme as shownToday(), under "disruption". That count is raised by the click,
     * leave-app and Unity finish callbacks.
     */
    public static long clickedToday(Activity activity, String appCode) {
        String d;
        d = new Date(System.currentTimeMillis()).toString();
        // Mirrors shownToday() with the "disruption" prefix, the prefix every click callback
        // writes.
        d = "disruption"  +  d.replace(dateSeparator, empty) + appCode;
        prefs = activity.getSharedPreferences("obese", 0);
        return prefs.getLong(d, 0);
    }

    // Counts a call and decides whether an ad is due after waitCount calls, every showCount calls, below adCount clicks
    public static Boolean isDue(Activity activity, String appCode, Long waitCount, Long showCount,
                                       Long adCount) {
        // The per-code call counter "struggle"+appCode never resets by date, unlike the show and
        // click counters.
        prefs = activity.getSharedPreferences("obese", 0);
        SharedPreferences.Editor ed = prefs.edit();
        Long count = prefs.getLong("struggle" + appCode, 0);
        // apply() writes to disk later but updates the in-memory prefs at once, so the new count
        // is visible right away.
        ed.putLong("struggle" + appCode, ++count);
        ed.apply();
        prefs = activity.getSharedPreferences("obese", 0);
        Long clicks, criteria;
        clicks = prefs.getLong("omissions" + appCode, 0);
        // Example with waitCount 2 and showCount 3: counts 1 and 2 fail count > waitCount; count 3
        // gives criteria 0 (due); 4 and 5 give 1 and 2; count 6 gives 3, and 3 % 3 is 0, so it is
        // due again.
        criteria = count - waitCount - 1;
        // A due call also needs clicks under "omissions" below adCount. A showCount of 0 throws
        // ArithmeticException once count passes waitCount, and a null Long argument throws on
        // unboxing.
        if(count > waitCount && criteria % showCount == 0 && clicks < adCount) return true;
        else return false;
    }

    /**
     * Loads an ad and shows it as soon as it loads. amount and code are final so the AdMob
     * listener can pass them to showLoaded().
     */
    public static void loadAndShow(String id, Activity activity, final Long amount, final String code) {
        // prefs is set before the try so the catch block can read the "chaman" flag.
        prefs = activity.getSharedPreferences("obese", 0);
        try {
            // Overwrites the activity that a pending preload() will later show on.
            currentActivity = activity;
            activityContext = activity;
            surrounds.melody = code;
            surrounds.assume = code;
            tagBuffer = surrounds.tagBuffer;
            // Only isPreloaded() reads loadCount, and any value above zero counts there.
            ++loadCount;
            // If setNetwork() was never called, network is null and this throws; the catch below
            // prints and may toast.
            if(surrounds.network.equals(admobNetwork)) {
                constituteAdmobAd = new InterstitialAd(activity);
                constituteAdmobAd.setAdUnitId(id);
                adRequest = new AdRequest.Builder().build();
                constituteAdmobAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() { if(constituteAdmobAd != null) showLoaded(currentActivity, amount, code); }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // The AdMob failure code is printed with errorSuffix. A toast appears only
                        // when "chaman" is true, the flag that gates every toast here.
                        System.out.println(i + errorSuffix);
                        if (prefs.getBoolean("chaman", false))
                            Toast.makeText(activityContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() { }

                    @Override
                    public void onAdLeftApplication() {
                        // Counts the leave as a click twice: once for melody and once for the code
                        // stored under "thurs". If the two codes are equal, both puts hit one key,
                        // and since both reads come from prefs before apply(), that key rises by
                        // one.
                        SharedPreferences.Editor ed = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String d = "disruption"  +  today.replace(dateSeparator, empty) + surrounds.melody;
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        d = "disruption"  +  today.replace(dateSeparator, empty)
                                + prefs.getString("thurs", empty);
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        ed.apply();
                        // Reloads prefs from currentActivity so later reads in this class use that
                        // activity's instance.
                        prefs = currentActivity.getSharedPreferences("obese", 0);
                    }

                    @Override
                    public void onAdClosed() {  }
                });
                // The load is asynchronous; this method returns before any listener fires.
                constituteAdmobAd.loadAd(adRequest);

            } else if(surrounds.network.equals(facebookNetwork)) {
                // Unlike preload(), this ad is shown as soon as it loads. It does not pass through
                // showLoaded() or the result screen.
                constituteFacebookAd = new com.facebook.ads.InterstitialAd(activity, id);
                // Each click on this ad adds to today's "disruption" counts for melody and
                // "thurs".
                constituteFacebookAd.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) { }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) { }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        System.out.println(adError.getErrorMessage());
                        if (prefs.getBoolean("chaman", false))
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) {
                        // The null check skips the show only when the field is null at load time.
                        if(constituteFacebookAd != null) constituteFacebookAd.show();
                    }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor ed = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String d = "disruption"  +  today.replace(dateSeparator, empty) + surrounds.melody;
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        d = "disruption"  +  today.replace(dateSeparator, empty)
                                + prefs.getString("thurs", empty);
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        ed.apply();
                        prefs = currentActivity.getSharedPreferences("obese", 0);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) { }

                });
                // Loading starts here, and onAdLoaded shows the ad.
                constituteFacebookAd.loadAd();
            } else if(surrounds.network.equals(unityNetwork)) {
                // id holds "gameId#placementId"
                final String[] gameIdAndPlacementId = id.split("#");
                // Cleared first so that a malformed id leaves both ids empty rather than those of
                // an earlier call.
                currently = ""; arrests = "";
                if(gameIdAndPlacementId.length == 2) {
                    currently = gameIdAndPlacementId[0];
                    arrests = gameIdAndPlacementId[1];
                    // Readiness is checked on the placement only. When it is ready, initialize is
                    // skipped and the ad is shown at once.
                    boolean isReady = UnityAds.isReady(arrests);
                    // A placement that is already ready is shown at once; its finish is heard by
                    // the listener already given to Unity. Otherwise this listener shows it when
                    // it becomes ready.
                    if (!isReady) {
                        // The last argument passes the same "chaman" flag that gates the toasts.
                        UnityAds.initialize(currentActivity, currently, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) { if(s.equals(arrests))
                                UnityAds.show(currentActivity, arrests); }
                            @Override public void onUnityAdsStart(String s) {  }
                            @Override public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // COMPLETED and ERROR both add to today's "disruption" counts for
                                // melody and "thurs"; SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String d = "disruption"  +  today.replace(dateSeparator, empty) + melody;
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    d = "disruption"  +  today.replace(dateSeparator, empty)
                                            + prefs.getString("thurs", empty);
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    ed.apply();
                                    prefs = currentActivity.getSharedPreferences("obese", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String d = "disruption"  +  today.replace(dateSeparator, empty) + melody;
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    d = "disruption"  +  today.replace(dateSeparator, empty)
                                            + prefs.getString("thurs", empty);
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    ed.apply();
                                    prefs = currentActivity.getSharedPreferences("obese", 0);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                // Unity errors carry their message in s, which is printed and
                                // maybe toasted.
                                System.out.println(s);
                                if (prefs.getBoolean("chaman", false))
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("chaman", false));
                    } else UnityAds.show(currentActivity, arrests);
                } else if(prefs.getBoolean("chaman", false))
                    Toast.makeText(activityContext, prefs.getString("interviews", empty), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // This also catches the null-network case and any failure while creating or
            // configuring the ad.
            System.out.println(e.getMessage());
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Preloads an interstitial without showing it. Showing waits for isPreloaded() to report it
     * loaded and for showPreloaded() to call nyse(), directly or through the result screen.
     */
    public static void preload(String id, Activity activity, String appCode) {
        // Unlike loadAndShow(), this sets nothing that triggers a show. isPreloaded() and
        // showPreloaded() must follow.
        prefs = activity.getSharedPreferences("obese", 0);
        try {
            currentActivity = activity;
            activityContext = activity;
            surrounds.tagBuffer = surrounds.tagBuffer;
            // waiting keys this flow's click counts, so a later loadAndShow() (which writes
            // melody) does not change them.
            surrounds.waiting = appCode;
            surrounds.assume = appCode;
            // Lets isPreloaded() tell that a load has been requested since init().
            ++loadCount;
            if(surrounds.network.equals(admobNetwork)) {
                // A new ad replaces crosby on every call, so only the latest preload can be shown.
                crosby = new InterstitialAd(activity);
                crosby.setAdUnitId(id);
                adRequest = new AdRequest.Builder().build();
                crosby.setAdListener(new AdListener() {

                    @Override
                    public void onAdLoaded() { }

                    @Override
                    public void onAdFailedToLoad(int i) {
                        // Failures go to the log under "attendant" as well as to the optional
                        // toast.
                        Log.e("attendant", i + errorSuffix);
                        if (prefs.getBoolean("chaman", false))
                            Toast.makeText(activityContext, i + errorSuffix, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdOpened() { }

                    @Override
                    public void onAdLeftApplication() {
                        SharedPreferences.Editor ed = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String d = "disruption"  +  today.replace(dateSeparator, empty) + surrounds.waiting;
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        d = "disruption"  +  today.replace(dateSeparator, empty)
                                + prefs.getString("thurs", empty);
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        ed.apply();
                        prefs = currentActivity.getSharedPreferences("obese", 0);
                    }

                    @Override
                    public void onAdClosed() { }

                });
                // Starts the asynchronous load; isPreloaded() stays false until it completes.
                crosby.loadAd(adRequest);

            } else if(surrounds.network.equals(facebookNetwork)) {
                // Replaces any earlier preloaded Facebook ad.
                facebookInterstitial = new com.facebook.ads.InterstitialAd(activity, id);
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(com.facebook.ads.Ad ad) { }

                    @Override
                    public void onInterstitialDismissed(com.facebook.ads.Ad ad) { }

                    @Override
                    public void onError(com.facebook.ads.Ad ad, AdError adError) {
                        Log.e("attendant", adError.getErrorMessage() + errorSuffix);
                        if (prefs.getBoolean("chaman", false))
                            Toast.makeText(activityContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onAdLoaded(com.facebook.ads.Ad ad) { }

                    @Override
                    public void onAdClicked(com.facebook.ads.Ad ad) {
                        SharedPreferences.Editor ed = prefs.edit();
                        String today = new Date(System.currentTimeMillis()).toString();
                        String d = "disruption"  +  today.replace(dateSeparator, empty) + surrounds.waiting;
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        d = "disruption"  +  today.replace(dateSeparator, empty)
                                + prefs.getString("thurs", empty);
                        ed.putLong(d, prefs.getLong(d, 0) + 1);
                        ed.apply();
                        prefs = currentActivity.getSharedPreferences("obese", 0);
                    }

                    @Override
                    public void onLoggingImpression(com.facebook.ads.Ad ad) { }

                });
                // Starts the load; the ad is shown later by nyse().
                facebookInterstitial.loadAd();
            } else if(surrounds.network.equals(unityNetwork)) {

                // id holds "gameId#placementId"
                final String[] gameIdAndPlacementId = id.split("#");
                // Keeps the ids in bella and chitral, apart from loadAndShow()'s ids, because
                // isPreloaded() and nyse() read chitral later.
                bella = ""; chitral = "";
                // With a malformed id, bella and chitral stay empty and no Unity call is made
                // here.
                if(gameIdAndPlacementId.length == 2) {
                    bella = gameIdAndPlacementId[0];
                    chitral = gameIdAndPlacementId[1];
                    // If the placement is already ready, no more setup is needed, and nyse() can
                    // show it.
                    boolean isReady = UnityAds.isReady(chitral);
                    if (!isReady) {
                        // The ready callback does nothing here; nyse() shows the placement later.
                        UnityAds.initialize(currentActivity, bella, new IUnityAdsListener() {
                            @Override
                            public void onUnityAdsReady(String s) { }
                            @Override public void onUnityAdsStart(String s) {  }
                            @Override public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                // As in loadAndShow(), COMPLETED and ERROR add to today's
                                // "disruption" counts, here for waiting; SKIPPED adds nothing.
                                if (finishState == UnityAds.FinishState.COMPLETED) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String d = "disruption"  +  today.replace(dateSeparator, empty) + waiting;
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    d = "disruption"  +  today.replace(dateSeparator, empty)
                                            + prefs.getString("thurs", empty);
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    ed.apply();
                                    prefs = currentActivity.getSharedPreferences("obese", 0);
                                } else if (finishState == UnityAds.FinishState.SKIPPED) {
                                } else if (finishState == UnityAds.FinishState.ERROR) {
                                    SharedPreferences.Editor ed = prefs.edit();
                                    String today = new Date(System.currentTimeMillis()).toString();
                                    String d = "disruption"  +  today.replace(dateSeparator, empty) + waiting;
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    d = "disruption"  +  today.replace(dateSeparator, empty)
                                            + prefs.getString("thurs", empty);
                                    ed.putLong(d, prefs.getLong(d, 0) + 1);
                                    ed.apply();
                                    prefs = currentActivity.getSharedPreferences("obese", 0);
                                }
                            }
                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                System.out.println(s);
                                if (prefs.getBoolean("chaman", false))
                                    Toast.makeText(activityContext, s, Toast.LENGTH_LONG).show();
                            }
                        }, prefs.getBoolean("chaman", false));
                    }
                }

            } else {
                // Reached when network matches none of the three stored names.
                if(prefs.getBoolean("chaman", false))
                    Toast.makeText(activityContext, activityContext.getSharedPreferences("obese", 0).getString("interviews", empty),
                            Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Exceptions go both to standard output and to the log.
            System.out.println(e.getMessage());
            Log.e("attendant", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reports whether preload()'s ad can be shown now in this activity.
     */
    public static boolean isPreloaded(Activity activity) {
        // With no preload() or loadAndShow() yet, or no activity, the answer is false.
        if(currentActivity == null) return false;
        else if(activity == null) return false;
        prefs = activity.getSharedPreferences("obese", 0);
        // Only class names are compared, so a new instance of the same activity class still
        // passes.
        if(!currentActivity.getLocalClassName().equals(activity.getLocalClassName())) return false;
        try {
            // Zero means no load was requested since init() reset the counter.
            if(loadCount == 0) return false;
            else if(surrounds.network.equals(admobNetwork))
                return crosby == null ? false : crosby.isLoaded();
            else if(surrounds.network.equals(facebookNetwork))
                return facebookInterstitial == null ? false : facebookInterstitial.isAdLoaded();
            else if(surrounds.network.equals(unityNetwork)) {
                // Clears loadAndShow()'s Unity ids. Only chitral, set by preload(), decides
                // readiness.
                currently = "";
                arrests = "";
                // Unity readiness is checked on chitral; an empty chitral from a malformed id is
                // passed as is.
                return UnityAds.isReady(chitral);
            }
            // An unknown network toasts the "interviews" text when "chaman" is set.
            if(prefs.getBoolean("chaman", false))
                Toast.makeText(activity, prefs.getString("interviews", empty), Toast.LENGTH_LONG).show();
            return false;

        } catch (Exception e) {
            // Most failures here come from a null network. They are logged and reported as not
            // loaded.
            Log.e("attendant", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
            return false;
        }
    }

    /**
     * Shows the ad preloaded by preload(). It must run in the same activity class that called
     * preload(). A null currentActivity throws, and the exception is caught and toasted.
     */
    public static void showPreloaded(Activity activity, long amount, String appCode) {
        // Call only after isPreloaded() returns true, since nyse() shows the ad without checking
        // that it has loaded.
        prefs = activity.getSharedPreferences("obese", 0);
        // Cleared before the try so that nyse(), whether reached now or through onResult(), picks
        // preload()'s ad.
        fromReward = false;
        try {
            rewardActivity = activity;
            // The application context outlives this activity and is reused by nyse() for toasts.
            appContext = activity.getApplicationContext();
            if(!currentActivity.getLocalClassName().equals(rewardActivity.getLocalClassName())) {
                if (prefs.getBoolean("chaman", false))
                    Toast.makeText(appContext, prefs.getString("strategic", empty), Toast.LENGTH_LONG).show();
                // On a class mismatch nothing is counted or shown; the "strategic" text may be
                // toasted.
                return;
            }
            // secret keeps the code of the latest shown ad.
            surrounds.secret = appCode;
            SharedPreferences.Editor ed = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            // Raises today's "bangladesh" count for appCode and for the "thurs" code. shownToday()
            // reads these counts.
            String d = "bangladesh"  +  today.replace(dateSeparator, empty) + appCode;
            ed.putLong(d, prefs.getLong(d, 0) + 1);
            d = "bangladesh"  +  today.replace(dateSeparator, empty)
                    + prefs.getString("thurs", empty);
            ed.putLong(d, prefs.getLong(d, 0) + 1);
            ed.apply();
            // Reloads prefs after the counters were written.
            prefs = activity.getSharedPreferences("obese", 0);
            // A nonzero amount first opens mekhal for a result, and onResult() shows the ad only
            // on RESULT_OK. Zero shows it at once.
            if(amount != 0) {
                // mekhal gets the amount under "decrease" and the stored "brother" text; the ad
                // shows only if it returns RESULT_OK to onResult().
                Intent intent = new Intent(appContext, mekhal.class);
                intent.putExtra("decrease", amount);
                intent.putExtra("brother", prefs.getString("brother", empty));
                // Uses requestCode from init(), the code that onResult() matches.
                rewardActivity.startActivityForResult(intent, requestCode);
            } else surrounds.nyse();

        } catch (Exception e) {
            Log.e("attendant", e.getMessage() + errorSuffix);
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Show path for loadAndShow()'s AdMob ad. fromReward is set before anything can fail, so nyse()
     * picks constituteAdmobAd, constituteFacebookAd or arrests.
     */
    public static void showLoaded(Activity activity, long amount,  String appCode) {
        // The activity argument is used only for prefs; toasts, the Intent and the launch use
        // activityContext and currentActivity from loadAndShow().
        prefs = activity.getSharedPreferences("obese", 0);
        // Set before the try so that nyse() picks constituteAdmobAd, constituteFacebookAd or
        // arrests.
        fromReward = true;
        try {
            surrounds.secret = appCode;
            SharedPreferences.Editor ed = prefs.edit();
            String today = new Date(System.currentTimeMillis()).toString();
            // Same show counters as showPreloaded(): today's "bangladesh" keys for appCode and the
            // "thurs" code.
            String d = "bangladesh"  +  today.replace(dateSeparator, empty) + appCode;
            ed.putLong(d, prefs.getLong(d, 0) + 1);
            d = "bangladesh"  +  today.replace(dateSeparator, empty)
                    + prefs.getString("thurs", empty);
            ed.putLong(d, prefs.getLong(d, 0) + 1);
            ed.apply();
            prefs = activity.getSharedPreferences("obese", 0);
            if(amount != 0) {
                // Copies "palo" into "thirumani" before mekhal opens; nyse() then overwrites
                // "thirumani" with "luv" just before showing.
                prefs.edit().putString("thirumani", prefs.getString("palo", empty)).apply();
                Intent intent = new Intent(activityContext, mekhal.class);
                intent.putExtra("decrease", amount);
                intent.putExtra("brother", prefs.getString("brother", empty));
                // Launched from currentActivity, so the result returns to the activity that called
                // loadAndShow().
                currentActivity.startActivityForResult(intent, requestCode);
            } else surrounds.nyse();

        } catch (Exception e) {
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(activityContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * For AdMob, only the references are dropped. For Facebook, both ads are destroyed but still
     * referenced, so isPreloaded() and nyse() may still reach them.
     */
    public static void dropAds(Activity activity) {
        // Releases the ads of the current network. Call it when the ads are no longer needed, such
        // as when the activity ends.
        try {
            // Returns quietly when setNetwork() was never called, where other methods throw and
            // catch.
            if(network == null) return;
            if(surrounds.network.equals(admobNetwork)) {
                // Dropping the references lets a later isPreloaded() report false and nyse() skip
                // the AdMob show.
                if(crosby != null) crosby = null;
                if(constituteAdmobAd != null) constituteAdmobAd = null;
            } else if(surrounds.network.equals(facebookNetwork)) {
                // Each Facebook ad is destroyed if it exists.
                if(facebookInterstitial != null) facebookInterstitial.destroy();
                if(constituteFacebookAd != null) constituteFacebookAd.destroy();
            } else if(!surrounds.network.equals(unityNetwork)) {
                if(prefs.getBoolean("chaman", false))
                    Toast.makeText(activity, prefs.getString("interviews", empty), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Failures are logged without errorSuffix.
            Log.e("attendant", e.getMessage());
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(activity, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The ad is chosen by fromReward: showPreloaded() clears it, showLoaded() sets it, so the most
     * recent of those two calls decides which ad shows.
     */
    static void nyse() {
        // Uses the prefs, network and ad fields left by the latest calls; it has no arguments of
        // its own.
        try {
            // Each show first copies "luv" into "thirumani"; nothing is written when the chosen ad
            // is null.
            String thirumani = prefs.getString("luv", empty);
            if(surrounds.network.equals(admobNetwork)) {
                // True after showLoaded(), so loadAndShow()'s ad is shown.
                if(fromReward) {
                    if(constituteAdmobAd != null) {
                        prefs.edit().putString("thirumani", thirumani).apply();
                        constituteAdmobAd.show();
                    }
                } else {
                    // Shows preload()'s ad after showPreloaded(); a dropped (null) ad is skipped.
                    if(crosby != null) {
                        prefs.edit().putString("thirumani", thirumani).apply();
                        crosby.show();
                    }
                }
            } else if(surrounds.network.equals(facebookNetwork)) {
                // The same choice for Facebook, between loadAndShow()'s ad and preload()'s ad.
                if(fromReward) {
                    if(constituteFacebookAd != null) {
                        prefs.edit().putString("thirumani", thirumani).apply();
                        constituteFacebookAd.show();
                    }
                } else {
                    if(facebookInterstitial != null) {
                        prefs.edit().putString("thirumani", thirumani).apply();
                        facebookInterstitial.show();
                    }
                }
            } else if(surrounds.network.equals(unityNetwork)) {
                if(fromReward) {
                    // Both Unity branches write "thirumani" before showing, as the other networks
                    // do.
                    prefs.edit().putString("thirumani", thirumani).apply();
                    // For Unity, the ad is shown without a readiness check, on the placement that
                    // loadAndShow() or preload() stored.
                    UnityAds.show(currentActivity, arrests);
                } else {
                    prefs.edit().putString("thirumani", thirumani).apply();
                    // chitral holds preload()'s placement, or "" after a malformed id.
                    UnityAds.show(currentActivity, chitral);
                }
            } else {
                // Unknown network: nothing is shown.
                if(prefs.getBoolean("chaman", false))
                    Toast.makeText(appContext, prefs.getString("interviews", empty), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            // Show failures are logged under "attendant" and may be toasted through appContext.
            Log.e("attendant", e.getMessage());
            if (prefs.getBoolean("chaman", false))
                Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

}
