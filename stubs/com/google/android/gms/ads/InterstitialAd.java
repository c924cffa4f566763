/*
 * Stand-in for AdMob's interstitial ad: no network and no real ad. An ad with a unit id loads,
 * one with an empty id fails; the listener hears on the main thread after the call returns.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private String adUnitId = "";
    private AdListener listener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId.isEmpty()) {
                    listener.onAdFailedToLoad(1); // the real SDK's ERROR_CODE_INVALID_REQUEST
                } else {
                    loaded = true;
                    listener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Plays a loaded ad: it opens, and is then no longer loaded. */
    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // onAdClosed never follows here, unlike AdMob, which calls it when the ad
                    // closes.
                    listener.onAdOpened();
                }
            });
        }
    }
}
