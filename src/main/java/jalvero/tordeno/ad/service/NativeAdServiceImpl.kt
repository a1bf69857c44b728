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
import jalvero.tordeno.base.service.RemoteConfigurationService
import app.android.StringNormalizer
import vh.d_2
import vh.f_2
import vh.m_2
import vh.v_2
import vr.n_2
import wh.a_2
import timber.log.Timber

internal class NativeAdServiceImpl(
    private val gson: Gson,
    private val context: Context,
    private val preferenceService: PreferenceService,
    private val remoteConfigurationService: RemoteConfigurationService,
    private val customTargetingHelper: AdsCustomTargeting,
) : NativeAdService {

    // Derived from the Android id; registered as a test device id when building requests.
    private var testDeviceId = ""

    data class NativeAdConfigurationDO(
        val enabled: Boolean = false,
        val adUnit: String = "",
        val displayTimeout: Long = 3,
        val requestTimeout: Long = 2000,
        val activeFormats: Map<String, String>,
    ) {
        /**
         * Valid only when some format's value equals the fullscreen key; an empty map is always
         * invalid.
         */
        fun isValid(): Boolean {
            return !activeFormats.isNullOrEmpty() && activeFormats.containsValue(AdFormat.FULLSCREEN.key)
        }
    }

    init {
        // The !! makes construction throw when no Android id is returned. The id is md5-hashed and
        // uppercased in the default locale.
        testDeviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)!!
            .run { StringNormalizer.md5(this) }
            .uppercase(Locale.getDefault())
    }

    /**
     * Adds each targeting key/value pair to the builder.
     */
    private fun addTargeting(builder: a_2.a_3, targeting: Map<String, String>) {
        targeting.forEach {
            builder.a(it.key, it.value)
        }
    }

    /**
     * Build the ad request with targeting.
     */
    private fun buildAdRequest(): a_2 {
        val builder = a_2.a_3()

        // Add user id
        val userId = customTargetingHelper.getUserId()
        // Blank user ids are skipped rather than sent.
        if (userId.isNotBlank()) {
            builder.m(userId)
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
            // Only when personalized ads are allowed is the test device id passed on here.
            MobileAds.c(
                v_2.a_2()
                    .b(listOf(testDeviceId))
                    .a(),
            )
        }

        // The request is finished before logging because the log line queries the built request
        // with the context.
        val adRequest = builder.l()
        if (isPersonalizedAdsAllowed) {
            Timber.i("Setting test devices:$testDeviceId, is test device:${adRequest.a(context)}")
        }
        return adRequest
    }

    override fun loadAd(nativeCustomAdRequest: NativeCustomAdRequest): vr.m_2<NativeCustomFormatAd> {
        // Each subscription creates a new loader and builds a fresh request.
        return vr.m_2.b { emitter ->
            val forceAdUnit = preferenceService.getStartupAdForceAdUnit()
            val adUnitId =
                if (forceAdUnit.length > 0) { // a forced ad unit from the preferences takes precedence
                    preferenceService.getStartupAdForceAdUnit()
                } else {
                    nativeCustomAdRequest.getAdUnit()
                }
            f_2.a_2(context, adUnitId)
                .c(
                    nativeCustomAdRequest.getActiveFormatId(),
                    { ad: NativeCustomFormatAd -> onAdLoaded(emitter, ad) },
                    { adFormatId: NativeCustomFormatAd, assetName ->
                        onCustomClick(
                            adFormatId,
                            assetName,
                        )
                    },
                )
                .e(
                    object : d_2() {
                        override fun onAdFailedToLoad(loadAdError: m_2) {
                            super.onAdFailedToLoad(loadAdError)
                            // Errors are emitted only while emitter.b() is false; onAdLoaded uses
                            // the same guard before success.
                            if (!emitter.b()) {
                                val code = loadAdError.a()
                                val type = loadAdError.b()
                                val description = loadAdError.c()
                                emitter.onError(NativeAdLoadingException(code, type, description))
                            }
                        }
                    },
                )
                .a()
                .let {
                    // The request is built after the loader is configured, so targeting is read
                    // anew on every load.
                    val adRequest = buildAdRequest()
                    it.b(adRequest)
                }
        }
    }

    override fun getConfiguration(): NativeAdConfigurationDO? {
        // A blank remote string returns null without any parsing.
        return remoteConfigurationService.getString("fullscreen_ad_configuration")
            .takeUnless {
                it.isBlank()
            }?.let { json ->
                gson.n(json, NativeAdConfigurationDO::class.java)
            }
    }

    enum class AdFormat(val key: String) {
        FULLSCREEN("fullscreen"),
    }

    companion object {
        private fun onAdLoaded(emitter: n_2<NativeCustomFormatAd>, ad: NativeCustomFormatAd) {
            if (!emitter.b()) {
                emitter.onSuccess(ad)
            }
        }

        /**
         * Custom clicks are accepted and ignored; both parameters stay unused.
         */
        @Suppress("UNUSED_PARAMETER")
        private fun onCustomClick(adFormatId: NativeCustomFormatAd, assetName: String) = Unit
    }
}
