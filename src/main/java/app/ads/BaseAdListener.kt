/*
 * Logs every AdListener lifecycle event at info level, tagged with the ad unit id. Subclasses
 * override one of these methods and call super to keep the log line, as the failure listener in
 * AdRequestProvider does.
 */
package app.ads

import logging.Logger
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

internal abstract class BaseAdListener(private val adUnitId: String) : AdListener() {

    override fun onAdClicked() {
        Logger.info("onAdClicked adUnitId:$adUnitId")
    }

    override fun onAdClosed() {
        Logger.info("onAdClosed adUnitId:$adUnitId")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // The raw error code is turned into readable text by AdErrorCodeMapper before it is
        // logged.
        Logger.info("onAdFailedToLoad  adUnitId:$adUnitId code:${AdErrorCodeMapper.describe(loadAdError.code)}")
    }

    override fun onAdImpression() {
        Logger.info("onAdImpression adUnitId:$adUnitId")
    }

    override fun onAdLoaded() {
        Logger.info("onAdLoaded adUnitId:$adUnitId")
    }

    override fun onAdOpened() {
        Logger.info("onAdOpened adUnitId:$adUnitId")
    }
}
