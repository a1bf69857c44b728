// Stand-in for com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener (play-services-ads, not usable from Maven Central).
package com.google.android.gms.ads.formats;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdView;

public interface OnAdManagerAdViewLoadedListener {
    void onAdManagerAdViewLoaded(@NonNull AdManagerAdView adManagerAdView);
}
