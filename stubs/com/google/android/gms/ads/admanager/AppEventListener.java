// Stand-in for com.google.android.gms.ads.admanager.AppEventListener (play-services-ads, not usable from Maven Central).
package com.google.android.gms.ads.admanager;

import androidx.annotation.NonNull;

public interface AppEventListener {
    void onAppEvent(@NonNull String name, @NonNull String info);
}
