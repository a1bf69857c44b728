package ad.mraid

/**
 * Told once the ad's web view has loaded its page and the creative is ready.
 */
interface MraidReadyListener {
    fun onViewLoadedAndReady()
}
