// Stand-in for com.google.android.gms.ads.MobileAds (play-services-ads: 25.x needs the unserved
// play-services-ads-api, 19.0.1 lacks admanager/nativead). No ad network is reached: nothing loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    private static RequestConfiguration requestConfiguration = new RequestConfiguration.Builder().build();

    private MobileAds() {
    }

    /** There are no mediation adapters to start, so initialization completes at once, on the main thread. */
    public static void initialize(@NonNull Context context, @Nullable OnInitializationCompleteListener listener) {
        if (listener != null) {
            InitializationStatus status = new InitializationStatus() {
                @NonNull
                @Override
                public String toString() {
                    return "InitializationStatus(no adapters)";
                }
            };
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
        }
    }

    public static synchronized void setRequestConfiguration(@NonNull RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    @NonNull
    public static synchronized RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    /** The stand-in has no ad inspector to open. */
    public static void openDebugMenu(@NonNull Context context, @NonNull String adUnitId) {
        Log.i("Ads", "No ads debug menu in this build (ad unit " + adUnitId + ")");
    }
}
