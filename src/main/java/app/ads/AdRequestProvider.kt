package app.ads

import adholder.AdSizeType
import adholder.AdType
import adholder.Size2
import ads.request.AdCreativeRequest
import android.app.Application
import android.provider.Settings
import app.android.StringNormalizer
import logging.Logger
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.nativead.e_2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import jalvero.starship.core.ui.module.ad.provider.AdFailToLoadException
import vh.h_2
import vh.m_2
import vh.v_2
import wh.a_2
import wh.b_2
import yh.f_2
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class AdRequestProvider(
    private val application: Application,
    private val adRequestOverrideListener: AdRequestOverrideListener,
    private val adCallbacksOverride: AdCallbacks,
) : AdProvider {
    /**
     * Read once at construction. In test mode this normalized, uppercased value is the one
     * registered as a test device.
     */
    private var hashedDeviceId = StringNormalizer.normalize(
        Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID)!!
    ).uppercase(Locale.getDefault())

    override suspend fun loadAds(
        request: AdCreativeRequest,
        templateIds: List<String>,
        extraTemplateIds: List<String>,
        isTestMode: Boolean
    ): AdResult = loadAdsWithCallbacks(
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
    ): AdResult {
        // An empty override falls back to the request's ad unit id; a non-empty one replaces it
        // for every format.
        val adUnitId = adRequestOverrideListener.overrideAdUnitId().ifEmpty { request.adUnitId }
        val adSizeModels = request.adSizeModels

        val adLoadBuilder = vh.f_2.a_2(application, adUnitId)
            .run {
                // One continuation is shared by the banner, native and failure callbacks.
                // Whichever fires first while it is active decides the result; later callbacks
                // find it inactive.
                suspendCancellableCoroutine<AdResult> { cont ->
                    if (request.adFormatTypesAvailable.contains(AdType.BANNER)) {
                        val adSizes = buildAdSizes(adSizeModels, request.adSizeType)
                        b(buildBannerCallback(cont, adCallbacks), *adSizes)
                    }

                    if (request.adFormatTypesAvailable.contains(AdType.CUSTOM_NATIVE)
                        && !adRequestOverrideListener.isNativeAdDisabled()
                    ) {
                        val nativeAdCallback = buildNativeAdCallback(cont)

                        (templateIds + extraTemplateIds).forEach {
                            c(it, nativeAdCallback, null)
                        }
                    }

                    e(object : BaseAdListener(adUnitId) {
                        override fun onAdFailedToLoad(loadAdError: m_2) {
                            super.onAdFailedToLoad(loadAdError)
                            if (loadAdError.a() == 3) {
                                // A NO_FILL does not end the request; another requested format may still load
                                Logger.debug("NO_FILL received: ${loadAdError.c()} - waiting for other formats")
                            } else if (cont.isActive) {
                                // The isActive check keeps a late failure from resuming a
                                // continuation that a loaded ad has already resumed.
                                cont.resumeWithException(AdFailToLoadException(loadAdError.a()))
                            }
                        }
                    }).a().run {
                        b(buildAdRequest(isTestMode, request.customTargeting, request.ppid))
                    }
                }
            }

        // This line is reached only after a successful load, since a failure throws out of the
        // suspension above.
        Logger.debug("Requesting ad adUnitId:${adUnitId} adSizeModels:$adSizeModels")

        return adLoadBuilder
    }

    private fun addCustomTargeting(adRequestBuilder: a_2.a_3, customTargeting: Map<String, String>) {
        customTargeting.forEach { entry ->
            adRequestBuilder.a(entry.key, entry.value)
        }
    }

    private fun buildAdRequest(
        isTestMode: Boolean,
        customTargeting: Map<String, String>,
        ppid: String?
    ): a_2 {
        val adRequestBuilder = a_2.a_3()
        // A null ppid leaves it unset on the request.
        ppid?.let {
            adRequestBuilder.m(it)
        }
        addCustomTargeting(adRequestBuilder, customTargeting)

        if (isTestMode) {
            MobileAds.c(
                v_2.a_2()
                    .b(listOf(hashedDeviceId))
                    .a()
            )
        }

        val adRequest = adRequestBuilder.l()

        if (isTestMode) {
            Logger.verbose("Setting test devices:$hashedDeviceId, is test device:${adRequest.a(application)}")
        }

        return adRequest
    }

    private fun buildAdSizes(
        sizeModels: List<Size2>,
        adSizeType: AdSizeType
    ): Array<h_2> {
        val sizes = mutableListOf<h_2>()

        sizeModels.forEach {
            sizes.add(h_2(it.width, it.height))
        }
        // FLUID appends h_2.q after the explicit sizes. For example, two size models plus FLUID
        // give three sizes.
        if (adSizeType == AdSizeType.FLUID) {
            sizes.add(h_2.q)
        }

        return sizes.toTypedArray()
    }

    private fun buildBannerCallback(
        cont: CancellableContinuation<AdResult>,
        adCallbacks: AdCallbacks
    ): f_2 {
        return f_2 { bannerView -> onBannerViewReady(cont, adCallbacks, bannerView) }
    }

    private fun buildNativeAdCallback(cont: CancellableContinuation<AdResult>): e_2.c_2 {
        return e_2.c_2 { nativeAd -> onNativeAdReady(cont, nativeAd) }
    }

    private fun onBannerViewReady(
        cont: CancellableContinuation<AdResult>,
        adCallbacks: AdCallbacks,
        bannerView: b_2
    ) {
        // A banner that arrives after the request has finished or been cancelled goes to a()
        // instead of being returned.
        if (cont.isActive) {
            // The listener is attached before resuming, so app events from the banner reach
            // adCallbacks from its first use.
            bannerView.setAppEventListener(AppEventForwarder(adCallbacks))
            cont.resume(BannerAdResult(bannerView))
        } else {
            bannerView.a()
        }
    }

    private fun onNativeAdReady(cont: CancellableContinuation<AdResult>, nativeAd: e_2) {
        // A native ad that arrives too late is destroyed, because nothing else holds it.
        if (cont.isActive) {
            cont.resume(CustomNativeAdResult(nativeAd))
        } else {
            nativeAd.destroy()
        }
    }
}
