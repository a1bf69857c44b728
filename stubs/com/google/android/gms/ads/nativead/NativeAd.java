// Stand-in for com.google.android.gms.ads.nativead.NativeAd (play-services-ads, not usable from Maven Central):
// only its Image type, which custom-format ads hand out.
package com.google.android.gms.ads.nativead;

import android.net.Uri;

import androidx.annotation.Nullable;

public abstract class NativeAd {
    public abstract static class Image {
        @Nullable
        public abstract Uri getUri();
    }
}
