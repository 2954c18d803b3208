// Stand-in for the ad SDK's start-up entry (the real SDK is not rebuilt here): it only keeps the
// app id it was started with.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzwv {
    private static zzwv instance;
    private String appId;

    /** The shared instance. */
    public static zzwv zzpd() {
        if (instance == null) {
            instance = new zzwv();
        }
        return instance;
    }

    /** Starts the SDK with the app id; the game passes null for the settings and the listener. */
    public void zza(Context context, String appId, Object settings, Object listener) {
        this.appId = appId;
    }
}
