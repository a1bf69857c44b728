// Stand-in for com.google.android.gms.ads.AdLoader (play-services-ads, not usable from Maven Central).
// Every request ends in "no fill" (code 3), reported to the AdListener on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class AdLoader {
    public static final int ERROR_CODE_NO_FILL = 3;

    @Nullable private final AdListener adListener;

    private AdLoader(@Nullable AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(@NonNull AdManagerAdRequest adRequest) {
        if (adListener != null) {
            LoadAdError error = new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
            new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(error));
        }
    }

    public static class Builder {
        @Nullable private AdListener adListener;

        public Builder(@NonNull Context context, @NonNull String adUnitId) {
        }

        /**
         * The loaded listeners are dropped, unlike the real builder, which calls them when an ad
         * of that format loads.
         */
        @NonNull
        public Builder forCustomFormatAd(@NonNull String formatId,
                @NonNull NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
                @Nullable NativeCustomFormatAd.OnCustomClickListener clickListener) {
            return this;
        }

        @NonNull
        public Builder forAdManagerAdView(@NonNull OnAdManagerAdViewLoadedListener loadedListener, @NonNull AdSize... adSizes) {
            return this;
        }

        @NonNull
        public Builder withAdListener(@NonNull AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        @NonNull
        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
