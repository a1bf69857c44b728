/*
 * Wires an ExoPlayer from PlayerManager to an IMA ads loader and a PlayerView for client-side ad
 * insertion. The media source factory is built lazily and asks this controller for the ads loader
 * and for the view that hosts ad overlays. Because of that, initAds must set the loader before an
 * item with an ads configuration is prepared. playVideo then loads and starts content, release
 * tears down, and IMA events pass through to at most one registered callback of each kind.
 */
package player.ads

import com.google.ads.interactivemedia.v3.api.AdErrorEvent.AdErrorListener
import com.google.ads.interactivemedia.v3.api.AdEvent.AdEventListener
import android.content.Context
import android.view.ViewGroup
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import device.DeviceInfo
import java.util.Locale
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ima.ImaAdsLoader
import app.player2.PlayerManager

class AdPlayerController(
    private val context: Context,
    private val exoPlayerFactoryImpl: PlayerManager
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private var adsManager: ImaAdsLoader? = null
    private var active = false
    private var adErrorCallback: AdErrorListener? = null
    private var adEventCallback: AdEventListener? = null

    private val dataSourceFactory: DataSource.Factory = DefaultDataSource.Factory(context)
    /**
     * Both are built on first use, and the companion helpers receive this controller so they can
     * read its fields.
     */
    private val adsSource: Lazy<DefaultMediaSourceFactory> = lazy { createAdsSource(this) }
    private val playerView: Lazy<PlayerView> = lazy { newPlayerView(this) }

    private fun getAdsSource(): DefaultMediaSourceFactory {
        return adsSource.value
    }

    /**
     * Every caller here goes through PlayerManager.getPlayer with the same ads source; the view,
     * the ads loader and playback all use what it returns.
     */
    fun createPlayer(): ExoPlayer {
        return exoPlayerFactoryImpl.getPlayer(getAdsSource())
    }

    fun getPlayerView(): PlayerView {
        return playerView.value
    }

    fun initAds(useController: Boolean, ppid: String, adTimeoutAlternate: Int, adTimeout: Int, adMediaLoadTimeout: Int) {
        // DeviceInfo.matches picks the alternate VAST load timeout, while the media load timeout
        // is the same on all devices.
        val timeout = if (DeviceInfo.matches(context)) adTimeoutAlternate else adTimeout

        // Ads
        adsManager = ImaAdsLoader.Builder(context)
            .setAdErrorListener(this)
            .setAdEventListener(this)
            .setImaSdkSettings(ImaSdkFactory.getInstance().createImaSdkSettings().apply {
                // Locale.FRANCE.toString() gives "fr_FR", the language IMA is told to use.
                language = Locale.FRANCE.toString()
                this.ppid = ppid
            })
            .setMediaLoadTimeoutMs(adMediaLoadTimeout)
            .setVastLoadTimeoutMs(timeout)
            .build()

        // Player View
        playerView.value.useController = useController
        playerView.value.player = createPlayer()

        // Player
        adsManager?.setPlayer(createPlayer())
    }

    fun isActive(): Boolean {
        return active
    }

    fun playVideo(contentUrl: String, contentId: String?, playWhenReady: Boolean) {
        active = true
        val mediaItem = exoPlayerFactoryImpl.buildMediaItem(contentUrl, contentId)
        createPlayer().setMediaItem(mediaItem)
        createPlayer().prepare()
        if (playWhenReady) {
            createPlayer().play()
        }
    }

    /**
     * The ads loader is released only when releaseAds is true, and the adsManager field keeps its
     * reference either way.
     */
    fun release(releaseAds: Boolean) {
        active = false
        exoPlayerFactoryImpl.release()
        playerView.value.player = null
        if (releaseAds) {
            adsManager?.release()
        }
    }

    /**
     * Events arriving before a callback is set are dropped, and setting a callback replaces the
     * previous one.
     */
    override fun onAdError(event: AdErrorEvent) {
        adErrorCallback?.onAdError(event)
    }

    override fun onAdEvent(event: AdEvent) {
        adEventCallback?.onAdEvent(event)
    }

    fun setAdErrorCallback(callback: AdErrorListener) {
        adErrorCallback = callback
    }

    fun setAdEventCallback(callback: AdEventListener) {
        adEventCallback = callback
    }

    companion object {

        private fun createAdsSource(adPlayerController: AdPlayerController): DefaultMediaSourceFactory {
            return DefaultMediaSourceFactory(adPlayerController.dataSourceFactory).setLocalAdInsertionComponents( { adsLoaderFor(adPlayerController, it)}, { viewGroupFor(adPlayerController) })
        }

        /**
         * The configuration is ignored, so every media item gets the same loader, or null before
         * initAds.
         */
        private fun adsLoaderFor(adPlayerController: AdPlayerController, unused: MediaItem.AdsConfiguration) : AdsLoader? {
            return adPlayerController.adsManager
        }

        private fun viewGroupFor(adPlayerController: AdPlayerController): ViewGroup {
            return adPlayerController.getPlayerView()
        }

        private fun newPlayerView(adPlayerController: AdPlayerController): PlayerView {
            return PlayerView(adPlayerController.context)
        }
    }

}
