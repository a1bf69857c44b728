// Stand-in for com.google.android.gms.ads.MediaContent (play-services-ads, not usable from Maven Central).
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();

    boolean hasVideoContent();
}
