package jalvero.tordeno.ad.service;

import app.feed.nativead.NativeCustomAdRequest;

import reactive.NativeAd2;

/**
 * getConfiguration returns the implementation's nested type, so this interface depends on
 * NativeAdServiceImpl.
 */
public interface NativeAdService {

    /**
     * Loads a native ad for the given request.
     * @param request configuration for the native ad
     * @return Native ad object
     */
    NativeAd2 loadAd(NativeCustomAdRequest request);

    /**
     * Getter for the configuration of this service.
     * @return Configuration for this service
     */
    NativeAdServiceImpl.NativeAdConfigurationDO getConfiguration();

}
