/*
 * Stand-in for Facebook Audience Network's interstitial ad: no network and no real ad. An ad with
 * a placement id loads, one with an empty id fails; the listener hears on the main thread after
 * the call returns.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (placementId.isEmpty()) {
                    listener.onError(InterstitialAd.this, new AdError("Invalid placement id"));
                } else {
                    loaded = true;
                    listener.onAdLoaded(InterstitialAd.this);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Plays a loaded ad: it is displayed, and is then no longer loaded. */
    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // onInterstitialDismissed is never heard here; the real SDK calls it when the
                    // ad closes.
                    listener.onInterstitialDisplayed(InterstitialAd.this);
                }
            });
        }
    }

    public void destroy() {
        loaded = false;
    }
}
