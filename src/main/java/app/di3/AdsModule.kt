/*
 * Provides the AdProvider as an AdRequestProvider built from the application and the request
 * override listener.
 */
package app.di3

import android.app.Application
import app.ads.AdCallbacks
import app.ads.AdProvider
import app.ads.AdRequestOverrideListener
import app.ads.AdRequestProvider
import dagger.Module
import dagger.Provides

/**
 * Module that handles the ad related dependencies at the [Application] scope.
 */
@Suppress("unused")
@Module
class AdsModule {

    /**
     * Unscoped, so each injection builds a new provider. Its callbacks ignore button-click URLs
     * and received ad sizes.
     */
    @Provides
    fun createAdManager(
        app: Application,
        adRequestOverrideListener: AdRequestOverrideListener
    ): AdProvider =
        AdRequestProvider(app, adRequestOverrideListener, object : AdCallbacks {
            override fun onButtonClicked(url: String) {
                // no-op
            }

            override fun onAdSizeReceived(adSize: String) {
                // no-op
            }
        })
}
