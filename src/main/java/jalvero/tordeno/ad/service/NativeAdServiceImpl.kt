/*
 * Loads one native custom-format ad as an RxJava Single, and reads the fullscreen ad configuration
 * from remote config. loadAd picks the ad unit, with a preference override first, then builds an
 * AdLoader for the request's format. It then builds an Ad Manager request with the publisher id
 * and custom targeting, and starts the load. A successful load emits the ad and a failure emits a
 * NativeAdLoadingException, each only while the emitter is not disposed. The test device id is
 * computed once at construction and set in the global MobileAds configuration only when
 * personalized ads are allowed.
 */
package jalvero.tordeno.ad.service

import app.ads2.AdsCustomTargeting
import android.content.Context
import android.provider.Settings
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.google.gson.Gson
import app.feed.nativead.NativeCustomAdRequest
import java.util.Locale
import jalvero.tordeno.ad.exception.NativeAdLoadingException
import jalvero.tordeno.base.service.PreferenceService
import jalvero.tordeno.base.service.RemoteConfigSource as RemoteConfigurationService
import app.android.StringNormalizer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.RequestConfiguration
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import timber.log.Timber

class NativeAdServiceImpl(
    private val gson: Gson,
    private val context: Context,
    private val preferenceService: PreferenceService,
    private val remoteConfigurationService: RemoteConfigurationService,
    private val customTargetingHelper: AdsCustomTargeting,
) : NativeAdService {

    // Derived from the Android id; registered as a test device id when building requests.
    private var testDeviceId = ""

    /**
     * Parsed by Gson in getConfiguration. Because activeFormats has no default, the class has no
     * no-arg constructor, so Gson creates it without running the constructor. Fields missing from
     * the JSON then come out null, zero or false rather than the declared defaults.
     */
    data class NativeAdConfigurationDO(
        val enabled: Boolean = false,
        val adUnit: String = "",
        val displayTimeout: Long = 3,
        val requestTimeout: Long = 2000,
        val activeFormats: Map<String, String>,
    ) {
        /**
         * Checks map values, not keys: {"x":"fullscreen"} is valid, {"fullscreen":"x"} is not.
         * isNullOrEmpty also covers a null that Gson left in the field.
         */
        fun isValid(): Boolean {
            return !activeFormats.isNullOrEmpty() && activeFormats.containsValue(AdFormat.FULLSCREEN.key)
        }
    }

    init {
        // The !! throws if the Android id is null, which fails construction. The hash is
        // upper-cased with the default locale.
        testDeviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
            .run { StringNormalizer.md5(this) }
            .uppercase(Locale.getDefault())
    }

    /**
     * Adds each targeting key/value pair to the builder.
     */
    private fun addTargeting(builder: AdManagerAdRequest.Builder, targeting: Map<String, String>) {
        targeting.forEach {
            builder.addCustomTargeting(it.key, it.value)
        }
    }

    /**
     * Build the ad request with targeting.
     */
    private fun buildAdRequest(): AdManagerAdRequest {
        val builder = AdManagerAdRequest.Builder()

        // Add user id
        val userId = customTargetingHelper.getUserId()
        // A blank id leaves the publisher-provided id unset.
        if (userId.isNotBlank()) {
            builder.setPublisherProvidedId(userId)
        }

        // Add key values
        addTargeting(
            builder,
            customTargetingHelper.getCustomTargeting(),
        )

        // Get personalized ads preference.
        val isPersonalizedAdsAllowed = customTargetingHelper.isPersonalizedAdsAllowed()

        // If allowed, add test device id.
        if (isPersonalizedAdsAllowed) {
            // The request configuration is process-wide, so it also applies to later requests;
            // nothing here clears it when personalization is turned off.
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                    .setTestDeviceIds(listOf(testDeviceId))
                    .build(),
            )
        }

        val adRequest = builder.build()
        if (isPersonalizedAdsAllowed) {
            // isTestDevice reports whether the SDK matched this device against the configured ids.
            Timber.i("Setting test devices:$testDeviceId, is test device:${adRequest.isTestDevice(context)}")
        }
        return adRequest
    }

    override fun loadAd(nativeCustomAdRequest: NativeCustomAdRequest): Single<NativeCustomFormatAd> {
        // The body runs once per subscription, so every subscriber starts its own load.
        return Single.create { emitter ->
            val forceAdUnit = preferenceService.getStartupAdForceAdUnit()
            // Any non-empty forced unit wins. An empty preference falls back to the request's ad
            // unit.
            val adUnitId =
                if (forceAdUnit.length > 0) { // a forced ad unit from the preferences takes precedence
                    preferenceService.getStartupAdForceAdUnit()
                } else {
                    nativeCustomAdRequest.adUnit
                }
            // Only the request's activeFormatId is registered. Clicks on custom assets go to a
            // no-op handler.
            AdLoader.Builder(context, adUnitId)
                .forCustomFormatAd(
                    nativeCustomAdRequest.activeFormatId,
                    { ad: NativeCustomFormatAd -> onAdLoaded(emitter, ad) },
                    { adFormatId: NativeCustomFormatAd, assetName ->
                        onCustomClick(
                            adFormatId,
                            assetName,
                        )
                    },
                )
                .withAdListener(
                    object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            // Errors are emitted only while emitter.b() is false; onAdLoaded uses
                            // the same guard before success. tryOnError drops the error when the
                            // request's timeout disposes the emitter from its thread after the check.
                            if (!emitter.isDisposed()) {
                                val code = loadAdError.code
                                val type = loadAdError.domain
                                val description = loadAdError.message
                                // The error's code, domain and message map to the exception's
                                // code, type and description.
                                emitter.tryOnError(NativeAdLoadingException(code, type, description))
                            }
                        }
                    },
                )
                .build()
                .let {
                    // The request is built at subscription time, so targeting and the user id
                    // reflect the state at that moment.
                    val adRequest = buildAdRequest()
                    it.loadAd(adRequest)
                }
        }
    }

    override fun getConfiguration(): NativeAdConfigurationDO? {
        // A blank value yields null without parsing. Malformed JSON makes Gson throw instead of
        // returning null.
        return remoteConfigurationService.getString("fullscreen_ad_configuration")
            .takeUnless {
                it.isBlank()
            }?.let { json ->
                gson.fromJson(json, NativeAdConfigurationDO::class.java)
            }
    }

    /**
     * The key is compared against the values of activeFormats in isValid.
     */
    enum class AdFormat(val key: String) {
        FULLSCREEN("fullscreen"),
    }

    companion object {
        /**
         * If the subscriber has already gone, the loaded ad is dropped without being emitted.
         */
        private fun onAdLoaded(emitter: SingleEmitter<NativeCustomFormatAd>, ad: NativeCustomFormatAd) {
            if (!emitter.isDisposed()) {
                emitter.onSuccess(ad)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onCustomClick(adFormatId: NativeCustomFormatAd, assetName: String) = Unit
    }
}
