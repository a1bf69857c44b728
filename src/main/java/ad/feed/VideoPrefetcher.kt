/*
 * Reads media ahead of playback through data sources from cacheDataSourceFactory, and hands out a
 * single muted, looping player. showError launches one coroutine per URL. That coroutine reads
 * either the first bytes of a plain media file, or an HLS playlist and its first few entries, and
 * discards the bytes; showMessage or getPlayer cancels it. createPlayer builds a player for a URL
 * and reuses it while the URL stays the same, and the player's loading callback feeds
 * getCurrentState. setPadding must run before the first player is built for its durations to
 * apply, and dispose cancels the recorded jobs and the scope.
 */
package ad.feed

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.player.CacheDataSourceFactory
import app.player.ExoPlayerFactory
import app.player.ExoPlayerInstance
import app.player.MediaSources
import timber.log.Timber
import java.io.ByteArrayOutputStream
import java.net.URI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import jalvero.tordeno.base.service.PreferenceServiceImpl

class VideoPrefetcher(
    private val playerProvider: ExoPlayerFactory,
    private val cacheDataSourceFactory: CacheDataSourceFactory,
    preferenceService: PreferenceServiceImpl,
) : VideoController {

    private val defaultLoadControl = DefaultLoadControl()
    /**
     * Null until setPadding builds one; createPlayer uses defaultLoadControl while it is null.
     */
    private var loadControl: DefaultLoadControl? = null
    private var player: ExoPlayer? = null
    /**
     * The URL the current player was built for; the player is reused only when a request matches
     * it, and releasePlayer clears both fields together.
     */
    private var currentUrl: String? = null
    /**
     * SupervisorJob keeps one failed prefetch from cancelling the others or the autoPlayState
     * collection; only dispose cancels the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Keyed by URL, so repeated showError calls for a URL start no second download while its job
     * is active.
     */
    private val prefetchJobs = mutableMapOf<String, Job>()

    private val loadingState = MutableStateFlow(false)
    private val loadingFlow = loadingState.asStateFlow()

    /**
     * Collected eagerly from construction; until errorFlow emits, it holds
     * videoAutoPlayEnabledValue as read once here.
     */
    private val autoPlayState = preferenceService.errorFlow.stateIn(
        scope,
        SharingStarted.Eagerly,
        preferenceService.videoAutoPlayEnabledValue
    )

    override fun getPlaybackState() = autoPlayState

    override fun getCurrentState() = loadingFlow

    private fun DataSource.closeQuietly() {
        runCatching { close() }
    }

    private fun setLoadingValue(value: Boolean) {
        loadingState.value = value
    }

    private fun createPlayer(): ExoPlayerInstance {
        // The Boolean passed by the player factory becomes the value exposed by getCurrentState.
        val filter: (Boolean) -> Unit = { eventTime ->
            setLoadingValue(eventTime)
        }
        val instance = playerProvider.createPlayer(
            filter,
            loadControl ?: defaultLoadControl
        )
        instance.prepareForPrefetch()
        return instance
    }

    private fun ExoPlayerInstance.prepareForPrefetch() {
        player.setVolume(0f)
        player.repeatMode = Player.REPEAT_MODE_ALL
    }

    private fun String.extractUriAttribute(): String? {
        // Takes the quoted URI value, e.g. #EXT-X-KEY:METHOD=AES-128,URI="key.bin" gives key.bin;
        // yields null when no quoted URI is present.
        val match = Regex("URI=\"([^\"]+)\"").find(this)
        return match
            ?.groupValues
            ?.getOrNull(1)
    }

    // Falls back to the relative value when it cannot be resolved against the base URL.
    private fun String.resolveUrl(relative: String): String {
        // Resolution example: a base of a/b/index.m3u8 with seg1.ts gives a/b/seg1.ts.
        return runCatching { URI(this).resolve(relative).toString() }.getOrDefault(relative)
    }

    /**
     * Lists the URLs a playlist references, in order with repeats removed: key and init-section
     * URIs from their tags, plus every untagged line, all resolved against baseUrl.
     */
    private fun String.resolveSegmentUrls(baseUrl: String): List<String> {
        return lineSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .mapNotNull { line: String ->
                when {
                    line.startsWith("#EXT-X-KEY", ignoreCase = true) -> {
                        line.extractUriAttribute()?.let { baseUrl.resolveUrl(it) }
                    }

                    line.startsWith("#EXT-X-MAP", ignoreCase = true) -> {
                        line.extractUriAttribute()?.let { baseUrl.resolveUrl(it) }
                    }

                    // Other tags and comment lines hold no URL to fetch here.
                    line.startsWith("#") -> null
                    else -> baseUrl.resolveUrl(line)
                }
            }
            .distinct()
            .toList()
    }

    /**
     * The bytes read are thrown away, so only the reading itself matters. ensureActive lets a
     * cancellation from showMessage or dispose stop the loop between reads.
     */
    private suspend fun prefetchSegment(uri: Uri, maxBytes: Long) {
        withContext(Dispatchers.IO) {
            val dataSource = cacheDataSourceFactory.createDataSource()
            val buffer = ByteArray(16 * 1024)
            var remaining = maxBytes
            try {
                dataSource.open(DataSpec(uri))
                while (remaining > 0L) {
                    ensureActive()
                    // No read asks for more than what remains, e.g. with 5000 remaining it
                    // requests 5000 rather than 16384, so the total never exceeds maxBytes.
                    val read = dataSource.read(buffer, 0, minOf(buffer.size.toLong(), remaining).toInt())
                    if (read == C.RESULT_END_OF_INPUT) {
                        break
                    }
                    remaining -= read.toLong()
                }
            } finally {
                // Runs on success, failure and cancellation; errors from close are swallowed so
                // they cannot replace the exception already in flight.
                dataSource.closeQuietly()
            }
        }
    }

    /**
     * Uses the same capped loop as prefetchSegment but keeps the bytes and decodes them as UTF-8;
     * text past maxBytes is cut off, possibly mid-line.
     */
    private suspend fun readPlaylistText(uri: Uri, maxBytes: Long): String {
        return withContext(Dispatchers.IO) {
            val dataSource = cacheDataSourceFactory.createDataSource()
            val buffer = ByteArrayOutputStream()
            val readBuffer = ByteArray(16 * 1024)
            var remaining = maxBytes
            try {
                dataSource.open(DataSpec(uri))
                while (remaining > 0L) {
                    ensureActive()
                    val read = dataSource.read(readBuffer, 0, minOf(readBuffer.size.toLong(), remaining).toInt())
                    if (read == C.RESULT_END_OF_INPUT) {
                        break
                    }
                    buffer.write(readBuffer, 0, read)
                    remaining -= read.toLong()
                }
            } finally {
                dataSource.closeQuietly()
            }
            buffer.toString(Charsets.UTF_8.name())
        }
    }

    private suspend fun prefetchPlaylist(url: String) {
        val uri = Uri.parse(url)
        // A URL not ending in .m3u8 counts as one media file, and only its first bytes are read.
        if (!url.endsWith(".m3u8", ignoreCase = true)) {
            prefetchSegment(uri, VIDEO_CACHE_PREFETCH_MAX_BYTES)
            return
        }

        val playlistText = readPlaylistText(uri, PLAYLIST_PREFETCH_MAX_BYTES)
        if (playlistText.isBlank()) {
            return
        }

        val entries = playlistText.resolveSegmentUrls(url)
        // A master playlist points to variant playlists: follow the first one instead.
        val nestedPlaylist = entries.firstOrNull { it.endsWith(".m3u8", ignoreCase = true) }
        // The inequality stops a playlist that lists itself from recursing straight back into
        // itself.
        if (nestedPlaylist != null && nestedPlaylist != url) {
            prefetchPlaylist(nestedPlaylist)
            return
        }

        // Reads up to VIDEO_CACHE_PREFETCH_SEGMENTS entries one after another, each capped at
        // VIDEO_CACHE_PREFETCH_MAX_BYTES; key and map URIs count toward that limit.
        entries
            .filterNot { it.endsWith(".m3u8", ignoreCase = true) }
            .take(VIDEO_CACHE_PREFETCH_SEGMENTS)
            .forEach { segmentUrl ->
                prefetchSegment(Uri.parse(segmentUrl), VIDEO_CACHE_PREFETCH_MAX_BYTES)
            }
    }

    override fun showError(url: String) {
        // A finished or cancelled job for the URL is replaced, not skipped.
        if (prefetchJobs[url]?.isActive == true) {
            return
        }
        prefetchJobs[url] = scope.launch(Dispatchers.IO) {
            // Any exception from reading or parsing is logged at debug level and not rethrown.
            runCatching {
                prefetchPlaylist(url)
            }.onFailure { error ->
                Timber.d(error, "Video cache prefetch failed for %s", url)
            }
        }
    }

    override fun setPadding(
        minBufferMs: Int,
        maxBufferMs: Int,
        bufferForPlaybackMs: Int,
        bufferForPlaybackAfterRebufferMs: Int,
    ) {
        // Only the first call takes effect, and a player that already exists keeps the load
        // control it was built with.
        if (loadControl == null) {
            loadControl = DefaultLoadControl.Builder()
                .setBufferDurationsMs(
                    minBufferMs,
                    maxBufferMs,
                    bufferForPlaybackMs,
                    bufferForPlaybackAfterRebufferMs,
                )
                .build()
        }
    }

    override fun createPlayer(url: String): ExoPlayer {
        val existingPlayer = player
        if (existingPlayer != null && currentUrl == url) {
            return existingPlayer
        }
        // Only one player exists at a time, so the previous one is stopped and released before a
        // new one is built.
        releasePlayer()
        loadingState.value = false
        val instance = createPlayer()
        val mediaSource = MediaSources.createMediaSource(
            Uri.parse(url),
            instance.sourceFactory
        )
        instance.player.setMediaSource(mediaSource)
        instance.player.prepare()
        player = instance.player
        currentUrl = url
        return instance.player
    }

    fun dispose() {
        // Cancels every recorded prefetch before the scope itself is cancelled.
        prefetchJobs.values.forEach { job ->
            job.cancel()
        }
        prefetchJobs.clear()
        scope.cancel()
    }

    override fun releasePlayer() {
        player?.stop()
        // Both calls are skipped when there is no player.
        player?.release()
        player = null
        currentUrl = null
        loadingState.value = false
    }

    override fun showMessage(url: String) {
        // Does nothing when no job is recorded for the URL.
        prefetchJobs.remove(url)?.cancel()
    }

    override fun getPlayer(url: String): ExoPlayer {
        // The URL's prefetch is cancelled before the player is returned or built.
        showMessage(url)
        loadingState.value = false
        val existingPlayer = player
        if (existingPlayer != null && currentUrl == url) {
            return existingPlayer
        }
        return createPlayer(url)
    }

    private companion object {
        /**
         * Byte caps for reading a playlist and for reading each media file or segment.
         */
        const val PLAYLIST_PREFETCH_MAX_BYTES = 393_216L
        const val VIDEO_CACHE_PREFETCH_MAX_BYTES = 786_432L
        const val VIDEO_CACHE_PREFETCH_SEGMENTS = 3
    }
}
