// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (play-services-ads, not usable from Maven Central).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
