/*
 * Wraps one ExoPlayer that plays a content URL with the ads of an IMA ad tag, shown in a
 * PlayerView without controls. The loader, the view and the player are all created lazily, and
 * only requestAds creates the player; building it links the loader and the view to it. Before
 * that, the playback controls and release do nothing. Ad events and errors reach this object as
 * the loader's listener and are passed on to whichever callbacks were set last.
 */
package app.telriza

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaAdsLoader
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Plays the game ad: the ad tag's video ad before the content, in its own player view, through
 * the IMA ads loader. The ad's events and errors go to the callbacks the game ad screen sets.
 */
class PromotePostAssembler(private val context: Context) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private var adEventCallback: ((AdEvent) -> Unit)? = null
    private var adErrorCallback: ((AdErrorEvent) -> Unit)? = null

    /**
     * This object is registered as both listeners, so callbacks set later through the setters
     * still get events; an event that arrives with no callback set is dropped.
     */
    private val adsLoader: ImaAdsLoader by lazy {
        ImaAdsLoader.Builder(context)
            .setAdEventListener(this)
            .setAdErrorListener(this)
            .build()
    }

    private val adPlayerView: PlayerView by lazy { PlayerView(context).apply { useController = false } }

    /**
     * Kept as a Lazy, not only a delegate, so the guarded methods can ask isInitialized() without
     * building a player. setPlayer runs here, before requestAds prepares the player.
     */
    private val playerLazy = lazy {
        val mediaSourceFactory = DefaultMediaSourceFactory(context)
            .setLocalAdInsertionComponents({ adsLoader }, adPlayerView)
        ExoPlayer.Builder(context).setMediaSourceFactory(mediaSourceFactory).build().also {
            adsLoader.setPlayer(it)
            adPlayerView.player = it
        }
    }
    private val player: ExoPlayer by playerLazy

    fun setAdEventCallback(callback: (AdEvent) -> Unit) {
        adEventCallback = callback
    }

    fun setAdErrorCallback(callback: (AdErrorEvent) -> Unit) {
        adErrorCallback = callback
    }

    fun getPlayerView(): PlayerView = adPlayerView

    /**
     * False before the first requestAds, and asking never builds a player.
     */
    fun isAdPlaying(): Boolean = playerLazy.isInitialized() && player.isPlayingAd

    /**
     * Plays [contentUrl] with the ads of [adTagUrl] inserted before it.
     */
    fun requestAds(contentUrl: String, adTagUrl: String) {
        // The first call builds the player. Each call replaces the current item and prepares it
        // again, and playWhenReady starts playback once it is ready.
        val mediaItem = MediaItem.Builder()
            .setUri(contentUrl)
            .setAdsConfiguration(MediaItem.AdsConfiguration.Builder(Uri.parse(adTagUrl)).build())
            .build()
        player.setMediaItem(mediaItem)
        player.prepare()
        player.playWhenReady = true
    }

    fun resumeAd() {
        if (playerLazy.isInitialized()) player.play()
    }

    fun pauseAd() {
        if (playerLazy.isInitialized()) player.pause()
    }

    /**
     * Without a prior requestAds nothing is released. The view is detached first so that it no
     * longer renders a player being released.
     */
    fun release() {
        if (playerLazy.isInitialized()) {
            adPlayerView.player = null
            player.release()
            adsLoader.release()
        }
    }

    fun setMuted(muted: Boolean) {
        // The volume applies to the whole player, so ads and content are muted together without
        // pausing.
        if (playerLazy.isInitialized()) player.volume = if (muted) 0f else 1f
    }

    override fun onAdEvent(event: AdEvent) {
        adEventCallback?.invoke(event)
    }

    override fun onAdError(event: AdErrorEvent) {
        adErrorCallback?.invoke(event)
    }
}
