// Stand-in for com.google.android.gms.ads.admanager.AdManagerAdRequest (play-services-ads, not usable from Maven Central).
// No request leaves the device, so the targeting is not kept.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.MobileAds;

import java.math.BigInteger;
import java.security.MessageDigest;

public class AdManagerAdRequest {
    private AdManagerAdRequest() {
    }

    /** True when the upper-case MD5 of this device's ANDROID_ID is among the configured test device ids. */
    public boolean isTestDevice(@NonNull Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null) {
            return false;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(androidId.getBytes("UTF-8"));
            String hashed = String.format("%032X", new BigInteger(1, digest));
            return MobileAds.getRequestConfiguration().getTestDeviceIds().contains(hashed);
        } catch (Exception e) {
            return false;
        }
    }

    public static class Builder {
        @NonNull
        public Builder addCustomTargeting(@NonNull String key, @NonNull String value) {
            return this;
        }

        @NonNull
        public Builder setPublisherProvidedId(@NonNull String publisherProvidedId) {
            return this;
        }

        @NonNull
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
