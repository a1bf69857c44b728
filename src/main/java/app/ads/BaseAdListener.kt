package app.ads

import logging.Logger
import vh.d_2
import vh.m_2

/**
 * Logs every ad lifecycle event with its ad unit id. Subclasses override single events and call
 * super to keep that log line.
 */
internal abstract class BaseAdListener(private val adUnitId: String) : d_2() {

    override fun onAdClicked() {
        Logger.info("onAdClicked adUnitId:$adUnitId")
    }

    override fun onAdClosed() {
        Logger.info("onAdClosed adUnitId:$adUnitId")
    }

    override fun onAdFailedToLoad(loadAdError: m_2) {
        Logger.info("onAdFailedToLoad  adUnitId:$adUnitId code:${AdErrorCodeMapper.describe(loadAdError.a())}")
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
