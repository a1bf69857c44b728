// Stand-in for com.google.android.gms.ads.nativead.NativeCustomFormatAd (play-services-ads, not usable from Maven Central).
// The stand-in's AdLoader never delivers one.
package com.google.android.gms.ads.nativead;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.MediaContent;

/**
 * Declares fewer methods than the Google Mobile Ads interface, which also offers
 * getAvailableAssetNames.
 */
public interface NativeCustomFormatAd {
    @Nullable
    CharSequence getText(@NonNull String assetName);

    @Nullable
    NativeAd.Image getImage(@NonNull String assetName);

    @Nullable
    MediaContent getMediaContent();

    @NonNull
    String getCustomFormatId();

    void performClick(@NonNull String assetName);

    void recordImpression();

    void destroy();

    interface OnCustomFormatAdLoadedListener {
        void onCustomFormatAdLoaded(@NonNull NativeCustomFormatAd ad);
    }

    interface OnCustomClickListener {
        void onCustomClick(@NonNull NativeCustomFormatAd ad, @NonNull String assetName);
    }
}
