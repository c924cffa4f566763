/*
 * Stand-in for Unity Ads: no network and no real ad. Initializing with a game id readies every
 * placement the app has asked isReady about; an empty game id fails. The listener hears on the
 * main thread after the call returns.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public final class UnityAds {

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public enum UnityAdsError { INVALID_ARGUMENT }

    private static final Set<String> asked = new HashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static IUnityAdsListener listener;

    private UnityAds() {
    }

    public static boolean isReady(String placementId) {
        if (!placementId.isEmpty()) {
            asked.add(placementId);
        }
        return ready.contains(placementId);
    }

    public static void initialize(Activity activity, final String gameId, final IUnityAdsListener unityAdsListener, boolean testMode) {
        listener = unityAdsListener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (gameId.isEmpty()) {
                    unityAdsListener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "Invalid game id");
                    return;
                }
                // Placements first asked about after this runs never become ready here; Unity Ads
                // readies the game's placements whatever was asked.
                for (String placementId : asked) {
                    if (ready.add(placementId)) {
                        unityAdsListener.onUnityAdsReady(placementId);
                    }
                }
            }
        });
    }

    /** Plays a ready placement to completion, after which it is no longer ready; else finishes with ERROR. */
    public static void show(Activity activity, final String placementId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (ready.remove(placementId)) {
                    listener.onUnityAdsStart(placementId);
                    listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
                } else {
                    listener.onUnityAdsFinish(placementId, FinishState.ERROR);
                }
            }
        });
    }
}
