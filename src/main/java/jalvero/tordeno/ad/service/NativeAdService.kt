package jalvero.tordeno.ad.service

import app.feed.nativead.NativeCustomAdRequest
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import io.reactivex.rxjava3.core.Single

/**
 * getConfiguration returns the implementation's nested type, so this interface depends on
 * NativeAdServiceImpl.
 */
interface NativeAdService {
    /**
     * Loads a native ad for the given request.
     * @param request configuration for the native ad
     * @return Native ad object
     */
    fun loadAd(request: NativeCustomAdRequest): Single<NativeCustomFormatAd>

    /**
     * Getter for the configuration of this service.
     * @return Configuration for this service
     */
    fun getConfiguration(): NativeAdServiceImpl.NativeAdConfigurationDO?
}
