/*
 * Shows a vertical pager of routes, each either a video page with its own player or an information
 * page, with a close button on top. The outer composable watches the settled page and reports it
 * through onVideoSwiped or onInformationScreenShown. Each video page creates and releases a player
 * keyed by its url, and passes the player's playing, volume and end events back through callbacks.
 * Playback and mute are applied from the caller's per-url VideoState, so a page only reflects what
 * the view model feeds back in. The shared autoAdvanced flag links one page's end event to the
 * next settled-page report.
 */
package app.player3

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.media3.common.Player
import app.player.ExoPlayerFactory
import app.player.MediaSources
import app.verticalvideo.VerticalVideoViewModel
import app.verticalvideo.ui.VerticalVideoControls
import app.verticalvideo.ui.VerticalVideoGradient
import app.verticalvideo.ui.VerticalVideoViewer
import jalvero.tordeno.base.service.VerticalVideoInformationScreenConfigurationDO
import kotlinx.coroutines.launch
import verticalvideo.VerticalVideoRoute

/**
 * The vertical video screen: one page per route, swiped vertically. Only the settled page plays;
 * a video that ends moves on to the next page, which is then reported as autoplayed.
 */
@Composable
fun VerticalVideoScreen(
    modifier: Modifier = Modifier,
    state: VerticalVideoViewModel.VerticalVideoState,
    initialVideoIndex: Int,
    exoPlayerProvider: ExoPlayerFactory,
    onClose: () -> Unit,
    onVideoSwiped: (String, Int, Boolean) -> Unit,
    onMuteToggled: (String) -> Unit,
    onPauseToggled: (String) -> Unit,
    onShare: (String) -> Unit,
    onPlayingStateChanged: (String, Boolean, Long, Long, Boolean) -> Unit,
    onMutedStateChanged: (String, Boolean) -> Unit,
    configuration: VerticalVideoInformationScreenConfigurationDO?,
    onInfoPageUrlClicked: (String) -> Unit,
    onInformationScreenShown: (Int) -> Unit,
) {
    // The page count is read from state.videos each time it is needed, so a longer list grows the
    // pager without new state; initialVideoIndex only counts when the state is first created.
    val pagerState = rememberPagerState(initialPage = initialVideoIndex) { state.videos.size }
    // A scope tied to this composition, so the pager can be animated from the end callback, which
    // is a plain lambda and not a coroutine.
    val scope = rememberCoroutineScope()
    // Set when a video ends and the pager moves on by itself; read once by the next settled page.
    val autoAdvanced = remember { booleanArrayOf(false) }
    // The collector below lives across recompositions, so it reads the list through this holder
    // rather than the list captured when it was launched.
    val videos = rememberUpdatedState(state.videos)

    // Keyed on the pager state, so the collection starts once and is not restarted by each
    // recomposition.
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current value first and then only changes, so the initial page
        // and every new settled page are each reported once.
        snapshotFlow { pagerState.settledPage }.collect { page ->
            when (val item = videos.value.getOrNull(page)) {
                is VerticalVideoRoute.VerticalVideoScreen -> item.verticalVideo.media?.url
                    ?.let { onVideoSwiped(it, page, autoAdvanced[0]) }
                is VerticalVideoRoute.VerticalVideoInformationScreen -> onInformationScreenShown(page)
                // An index past the end of the current list reports nothing.
                null -> Unit
            }
            // Cleared after every settle, so a manual swipe after an auto advance reads false.
            // Example: video 2 ends and the flag is set; page 3 settles and reports true; the user
            // then swipes to 4, which reports false.
            autoAdvanced[0] = false
        }
    }

    // The close button is declared after the pager, so it is drawn over the pages.
    Box(modifier = modifier.background(Color.Black)) {
        // Each video page's player exists only while that page is composed.
        VerticalPager(state = pagerState, modifier = Modifier.fillMaxSize()) { page ->
            when (val item = state.videos[page]) {
                is VerticalVideoRoute.VerticalVideoScreen -> {
                    // A route with no media falls back to an empty url, which also keys the state
                    // lookup and the player.
                    val url = item.verticalVideo.media?.url.orEmpty()
                    // isCurrent is measured against the settled page, so during a drag or an
                    // animation the old page keeps playing until the new one settles.
                    VideoPage(
                        url = url,
                        title = item.verticalVideo.title,
                        videoState = state.states[url],
                        isCurrent = pagerState.settledPage == page,
                        exoPlayerProvider = exoPlayerProvider,
                        onEnded = {
                            if (page + 1 < pagerState.pageCount) {
                                // Set before the scroll starts, so the report for page + 1 reads
                                // true.
                                autoAdvanced[0] = true
                                // The guard above leaves the last video on its own page once it
                                // ends.
                                scope.launch { pagerState.animateScrollToPage(page + 1) }
                            }
                        },
                        onMuteToggled = onMuteToggled,
                        onPauseToggled = onPauseToggled,
                        onShare = onShare,
                        onPlayingStateChanged = onPlayingStateChanged,
                        onMutedStateChanged = onMutedStateChanged,
                    )
                }
                is VerticalVideoRoute.VerticalVideoInformationScreen ->
                    InformationPage(configuration, onInfoPageUrlClicked)
            }
        }

        IconButton(
            onClick = onClose,
            modifier = Modifier.align(Alignment.TopEnd).statusBarsPadding(),
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null, tint = Color.White)
        }
    }
}

/**
 * One video page: it owns a player for its url, forwards the player's events through the
 * callbacks, and draws the viewer, title and controls from videoState. With a null videoState the
 * controls are disabled, and the video plays unmuted whenever it is current.
 */
@Composable
private fun VideoPage(
    url: String,
    title: String?,
    videoState: VerticalVideoViewModel.VideoState?,
    isCurrent: Boolean,
    exoPlayerProvider: ExoPlayerFactory,
    onEnded: () -> Unit,
    onMuteToggled: (String) -> Unit,
    onPauseToggled: (String) -> Unit,
    onShare: (String) -> Unit,
    onPlayingStateChanged: (String, Boolean, Long, Long, Boolean) -> Unit,
    onMutedStateChanged: (String, Boolean) -> Unit,
) {
    // Keyed on url, so a new url creates a new player, and the effect keyed on this instance
    // releases the old one.
    val instance = remember(url) { exoPlayerProvider.createPlayer() }
    val player = instance.player
    // The listener below is added once per player, so it calls the newest onEnded through this
    // holder instead of the lambda captured when it was added.
    val ended = rememberUpdatedState(onEnded)

    // Runs once per player instance: it sets the source, prepares the player and adds the
    // listener, and onDispose undoes this when the url changes or the page leaves composition.
    DisposableEffect(instance) {
        // Uri.parse accepts any string without checking it.
        player.setMediaSource(MediaSources.createMediaSource(Uri.parse(url), instance.sourceFactory))
        // Loading begins here even for a page that is not current; playWhenReady below decides
        // whether it plays.
        player.prepare()
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Position and duration are read at the moment the playing state flips; the
                // duration can still be C.TIME_UNSET if the player does not know it yet.
                onPlayingStateChanged(url, isPlaying, player.currentPosition, player.duration, true)
            }

            override fun onVolumeChanged(volume: Float) {
                // Muted means a volume of exactly 0; the effect below only sets 0 or 1.
                onMutedStateChanged(url, volume == 0f)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Only the ended state is handled; idle, buffering and ready are ignored.
                if (playbackState == Player.STATE_ENDED) ended.value()
            }
        }
        player.addListener(listener)
        onDispose {
            // Removing the listener before release stops callbacks from reaching the caller for a
            // released player.
            player.removeListener(listener)
            player.release()
        }
    }

    // Only the settled page plays, unless the user paused it; the video's mute is its volume.
    LaunchedEffect(player, isCurrent, videoState?.userPaused, videoState?.isActuallyMuted) {
        // When the view model reports muted, the volume goes to 0, and the listener above then
        // reports muted back.
        player.volume = if (videoState?.isActuallyMuted == true) 0f else 1f
        // Example: page 3 is settled and userPaused is false, so it plays; after a tap the view
        // model sets userPaused true, and playWhenReady turns false. Page 4, which is not settled,
        // stays false whatever its state.
        player.playWhenReady = isCurrent && videoState?.userPaused != true
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // A tap only asks the caller to toggle pause; the effect above applies it once the new
        // videoState comes back.
        VerticalVideoViewer(
            exoPlayer = player,
            defaultAspectRatio = 9f / 16f,
            onVideoAspectRatioKnown = {},
            onTap = { onPauseToggled(url) },
        )
        VerticalVideoGradient(modifier = Modifier.align(Alignment.BottomCenter)) {
            Row(
                modifier = Modifier.fillMaxSize().navigationBarsPadding().padding(16.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Weights of 1 against 0.25 give the title 80% of the row width and the controls
                // 20%.
                Text(
                    text = title.orEmpty(),
                    color = Color.White,
                    modifier = Modifier.weight(1f),
                )
                // The controls show the view model's mute and play state rather than the player's
                // own; with no videoState they are disabled and show neither muted nor playing.
                VerticalVideoControls(
                    modifier = Modifier.weight(0.25f),
                    videoUrl = url,
                    isMuted = videoState?.isActuallyMuted == true,
                    isPlaying = videoState?.isActuallyPlaying == true,
                    isDisabled = videoState == null,
                    showShare = videoState?.isSharingAvailable == true,
                    onMuteClick = onMuteToggled,
                    onPauseClick = onPauseToggled,
                    onShareClick = onShare,
                )
            }
        }
    }
}

/**
 * The information page: an optional supertitle and title from the configuration, and a button only
 * when there is a link. A null configuration leaves an empty centred column.
 */
@Composable
private fun InformationPage(
    configuration: VerticalVideoInformationScreenConfigurationDO?,
    onInfoPageUrlClicked: (String) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        configuration?.suptitle?.let { Text(text = it, color = Color.White, textAlign = TextAlign.Center) }
        configuration?.title?.let { Text(text = it, color = Color.White, textAlign = TextAlign.Center) }
        // Copied into a local so the null check below smart-casts it for the click lambda.
        val link = configuration?.link
        if (link != null) {
            Button(onClick = { onInfoPageUrlClicked(link) }, modifier = Modifier.padding(top = 24.dp)) {
                // With a link but no label, the button is shown with empty text.
                Text(text = configuration?.button.orEmpty())
            }
        }
    }
}
