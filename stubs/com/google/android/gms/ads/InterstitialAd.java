// Stand-in for the ad SDK's InterstitialAd (the real SDK is not rebuilt here): it serves no ad and
// reaches no network; it only keeps whether an ad is loaded, as the game's tick asks.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private String adUnitId;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad; it is used up. */
    public void show() {
        loaded = false;
    }
}
