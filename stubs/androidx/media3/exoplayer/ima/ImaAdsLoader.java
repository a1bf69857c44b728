// Stand-in for androidx.media3.exoplayer.ima.ImaAdsLoader (media3-exoplayer-ima, not served on
// Maven Central). It requests no ads: every ad tag gets an ad playback state with no ad groups,
// so AdsMediaSource plays the content alone.
package androidx.media3.exoplayer.ima;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AdViewProvider;
import androidx.media3.common.Player;
import androidx.media3.datasource.DataSpec;
import androidx.media3.exoplayer.source.ads.AdsLoader;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;

import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    private ImaAdsLoader() {
    }

    @Override
    public void setPlayer(@Nullable Player player) {
    }

    @Override
    public void release() {
    }

    @Override
    public void setSupportedContentTypes(@NonNull int... contentTypes) {
    }

    /**
     * Unlike the real loader, which fetches the ad tag through IMA and reports ad groups later,
     * this reports at once on the calling thread and never reads the ad tag.
     */
    @Override
    public void start(@NonNull AdsMediaSource adsMediaSource, @NonNull DataSpec adTagDataSpec, @NonNull Object adsId,
            @NonNull AdViewProvider adViewProvider, @NonNull EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(@NonNull AdsMediaSource adsMediaSource, @NonNull EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(@NonNull AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(@NonNull AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
            @NonNull IOException exception) {
    }

    public static final class Builder {
        public Builder(@NonNull Context context) {
        }

        /** No ad is played, so no ad event is ever sent. */
        @NonNull
        public Builder setAdEventListener(@NonNull AdEvent.AdEventListener adEventListener) {
            return this;
        }

        /** No ad is requested, so no ad error is ever sent. */
        @NonNull
        public Builder setAdErrorListener(@NonNull AdErrorEvent.AdErrorListener adErrorListener) {
            return this;
        }

        /**
         * The timeouts and SDK settings are ignored here, while the real builder passes them to
         * the IMA SDK.
         */
        @NonNull
        public Builder setMediaLoadTimeoutMs(int mediaLoadTimeoutMs) {
            return this;
        }

        @NonNull
        public Builder setVastLoadTimeoutMs(int vastLoadTimeoutMs) {
            return this;
        }

        @NonNull
        public Builder setImaSdkSettings(@NonNull ImaSdkSettings imaSdkSettings) {
            return this;
        }

        @NonNull
        public ImaAdsLoader build() {
            return new ImaAdsLoader();
        }
    }
}
