/*
 * Loads one ad from Ad Manager as a suspending call and returns either a banner view or a custom
 * native ad, whichever format arrives first. loadAdsWithCallbacks registers the banner and native
 * listeners plus a failure listener on one AdLoader, builds the request with targeting and test
 * settings, and suspends until one of them resumes the shared continuation. Every listener checks
 * the continuation's isActive first, so the first result or failure wins. A late ad is destroyed.
 * Banner views are wired to AppEventForwarder so app events reach the given AdCallbacks.
 */
package app.ads

import adholder.AdSizeType
import adholder.AdType
import adholder.Size
import ads.request.AdCreativeRequest
import android.app.Application
import android.provider.Settings
import app.android.StringNormalizer
import logging.Logger
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import jalvero.starship.core.ui.module.ad.provider.AdFailToLoadException
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.formats.OnAdManagerAdViewLoadedListener
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdRequestProvider(
    private val application: Application,
    private val adRequestOverrideListener: AdRequestOverrideListener,
    private val adCallbacksOverride: AdCallbacks,
) : AdProvider {
    /**
     * Computed once per instance from ANDROID_ID, normalized and uppercased, and used only as the
     * test-device id in test mode; the !! makes construction throw if ANDROID_ID is null.
     */
    private var hashedDeviceId = StringNormalizer.normalize(
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)!!
    ).uppercase(Locale.getDefault())

    /**
     * Same as loadAdsWithCallbacks, using the AdCallbacks given to the constructor.
     */
    override suspend fun loadAds(
        request: AdCreativeRequest,
        templateIds: List<String>,
        extraTemplateIds: List<String>,
        isTestMode: Boolean
    ): AdResponse = loadAdsWithCallbacks(
        request,
        adCallbacksOverride,
        templateIds,
        extraTemplateIds,
        isTestMode
    )

    override suspend fun loadAdsWithCallbacks(
        request: AdCreativeRequest,
        adCallbacks: AdCallbacks,
        templateIds: List<String>,
        extraTemplateIds: List<String>,
        isTestMode: Boolean
    ): AdResponse {
        // The override value wins only when it is non-null and non-empty; for example, an override
        // of "" falls back to request.adUnitId.
        val adUnitId = adRequestOverrideListener.getValue()?.takeIf { it.isNotEmpty() } ?: request.adUnitId
        val adSizeModels = request.adSizeModels

        val adLoadBuilder = AdLoader.Builder(application, adUnitId)
            .run {
                // The whole load happens inside this block, so the function returns only once a
                // listener resumes the continuation or throws AdFailToLoadException.
                suspendCancellableCoroutine<AdResponse> { cont ->
                    if (request.adFormatTypesAvailable.contains(AdType.BANNER)) {
                        val adSizes = buildAdSizes(adSizeModels, request.adSizeType)
                        // Banner sizes come from the request's size models, plus FLUID when the
                        // size type asks for it.
                        forAdManagerAdView(buildBannerCallback(cont, adCallbacks), *adSizes)
                    }

                    // Custom native formats are registered only when the override listener reports
                    // isAvailable() false, so with it available only a banner can be returned.
                    if (request.adFormatTypesAvailable.contains(AdType.CUSTOM_NATIVE)
                        && !adRequestOverrideListener.isAvailable()
                    ) {
                        val nativeAdCallback = buildNativeAdCallback(cont)

                        (templateIds + extraTemplateIds).forEach {
                            // Every template id from both lists shares one listener, so whichever
                            // format loads resumes the same continuation.
                            forCustomFormatAd(it, nativeAdCallback, null)
                        }
                    }

                    withAdListener(object : BaseAdListener(adUnitId) {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            if (loadAdError.code == 3) {
                                // A NO_FILL ends the request as well; the loader reports failure once for all formats
                                Logger.debug("NO_FILL received: ${loadAdError.message}")
                            }
                            // The guard drops a failure that arrives after a result or after
                            // cancellation, because resuming an already resumed continuation
                            // throws IllegalStateException.
                            if (cont.isActive) {
                                cont.resumeWithException(AdFailToLoadException(loadAdError.code))
                            }
                        }
                    }).build().run {
                        // The load starts only after every format listener and the ad listener are
                        // registered on the builder, so no early callback is missed.
                        loadAd(buildAdRequest(isTestMode, request.customTargeting, request.ppid))
                    }
                }
            }

        Logger.debug("Requesting ad adUnitId:${adUnitId} adSizeModels:$adSizeModels")

        return adLoadBuilder
    }

    private fun addCustomTargeting(adRequestBuilder: AdManagerAdRequest.Builder, customTargeting: Map<String, String>) {
        customTargeting.forEach { entry ->
            adRequestBuilder.addCustomTargeting(entry.key, entry.value)
        }
    }

    private fun buildAdRequest(
        isTestMode: Boolean,
        customTargeting: Map<String, String>,
        ppid: String?
    ): AdManagerAdRequest {
        val adRequestBuilder = AdManagerAdRequest.Builder()
        // The publisher-provided id is set only when ppid is non-null.
        ppid?.let {
            adRequestBuilder.setPublisherProvidedId(it)
        }
        addCustomTargeting(adRequestBuilder, customTargeting)

        // The request configuration is global to the SDK, so this test-device setting stays in
        // effect for later requests; nothing here resets it when isTestMode is false.
        if (isTestMode) {
            MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder()
                    .setTestDeviceIds(listOf(hashedDeviceId))
                    .build()
            )
        }

        val adRequest = adRequestBuilder.build()

        // Logs whether the SDK treats this device as a test device for the built request.
        if (isTestMode) {
            Logger.verbose("Setting test devices:$hashedDeviceId, is test device:${adRequest.isTestDevice(application)}")
        }

        return adRequest
    }

    /**
     * Keeps the order of the size models; with no models and a non-FLUID type the result is an
     * empty array.
     */
    private fun buildAdSizes(
        sizeModels: List<Size>,
        adSizeType: AdSizeType
    ): Array<AdSize> {
        val sizes = mutableListOf<AdSize>()

        sizeModels.forEach {
            sizes.add(AdSize(it.width, it.height))
        }
        // FLUID appends AdSize.FLUID after the explicit sizes. For example, two size models plus FLUID
        // give three sizes.
        if (adSizeType == AdSizeType.FLUID) {
            sizes.add(AdSize.FLUID)
        }

        return sizes.toTypedArray()
    }

    private fun buildBannerCallback(
        cont: CancellableContinuation<AdResponse>,
        adCallbacks: AdCallbacks
    ): OnAdManagerAdViewLoadedListener {
        return OnAdManagerAdViewLoadedListener { bannerView -> onBannerViewReady(cont, adCallbacks, bannerView) }
    }

    private fun buildNativeAdCallback(cont: CancellableContinuation<AdResponse>): NativeCustomFormatAd.OnCustomFormatAdLoadedListener {
        return NativeCustomFormatAd.OnCustomFormatAdLoadedListener { nativeAd -> onNativeAdReady(cont, nativeAd) }
    }

    /**
     * The app-event listener is attached before resume, so the caller receives a view already
     * wired to adCallbacks; a view that arrives after the continuation ended is destroyed, since
     * nothing else holds it.
     */
    private fun onBannerViewReady(
        cont: CancellableContinuation<AdResponse>,
        adCallbacks: AdCallbacks,
        bannerView: AdManagerAdView
    ) {
        if (cont.isActive) {
            bannerView.setAppEventListener(AppEventForwarder(adCallbacks))
            cont.resume(StandardAdResponse(bannerView))
        } else {
            bannerView.destroy()
        }
    }

    /**
     * Like onBannerViewReady, but with no app-event wiring; a native ad that arrives late is
     * destroyed.
     */
    private fun onNativeAdReady(cont: CancellableContinuation<AdResponse>, nativeAd: NativeCustomFormatAd) {
        if (cont.isActive) {
            cont.resume(NativeFormatAdResponse(nativeAd))
        } else {
            nativeAd.destroy()
        }
    }
}
