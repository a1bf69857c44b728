/*
 * Draws a feed post's visual: a cropped image for plain media, a video for video media and nothing
 * for styled media, with an optional gradient on top. PostVisual picks the branch. VideoVisual
 * draws the thumbnail underneath and adds VideoPlayer only while autoplay is on, playback is not
 * suspended and no error was reported. VideoPlayer binds an ExoPlayer from VideoController into a
 * native view and shares isPlaying, playCount and the holder with PlayerListener and
 * PlayerEffectHandle. Outside PLAY mode, a short start is made to get a first frame, which the
 * listener then pauses.
 */
package app.feed.player

import android.content.Context
import android.view.View
import app.feed.player.VideoSurfaceBinder as ExoPlayerHolder
import app.feed.player.VideoSurfaceView as VideoPlayerView
import app.feed.player.LocalPostVisualDimensions as LocalVideoDimens
import app.feed.player.handlePlayerStatus as playerControls
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import app.article.GradientStyle
import app.article.MediaSource
import app.article.PlainMediaSource
import app.article.StyledMediaSource
import app.article.VideoMediaSource
import logging.Logger
import app.player.DurationFormatter
import fonts.appFontFamily
import ad.feed.VideoController
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay
import app.colors.R as ColorsR
import app.icons.R as IconsR
import app.preview.R as PreviewR

/**
 * Badge over the video that shows an animated icon while autoplay works and a static play icon
 * otherwise, followed by the formatted duration.
 */
@Composable
private fun VideoAutoPlayDurationContainer(
    playerAction: MutableState<PlaybackState>,
    durationText: String,
    isAutoPlay: Boolean,
    modifier: Modifier = Modifier,
    playbackUnavailable: Boolean,
) {
    val dimens = LocalVideoDimens.current
    // RoundedCornerShape(50) sets the corner radius to 50 percent, so the translucent background
    // has fully rounded ends.
    Row(
        modifier = modifier
            .padding(start = dimens.blocIndicatorVideoPaddingStart, top = dimens.blocIndicatorVideoPaddingTop)
            .clip(RoundedCornerShape(50))
            .background(Color.Black.copy(alpha = 0.6f)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // playbackUnavailable is true on an error or while playback is suspended, so the static
        // icon replaces the animation even when autoplay is on.
        if (isAutoPlay && !playbackUnavailable) {
            SignatureVideoLottie(playerAction)
        } else {
            VideoPlayIcon()
        }
        Text(
            text = durationText,
            modifier = Modifier.padding(end = dimens.timeVideoPadding),
            color = Color.White,
            fontSize = dimens.textTimeVideoSize,
            fontWeight = FontWeight.Normal,
            fontFamily = appFontFamily,
        )
    }
}

/**
 * White play icon that uses the same size and padding as the Lottie icon, so the badge keeps its
 * layout when it switches between them.
 */
@Composable
fun VideoPlayIcon() {
    val dimens = LocalVideoDimens.current
    Icon(
        painter = painterResource(IconsR.drawable.ic_video_play),
        contentDescription = null,
        modifier = Modifier.size(dimens.iconLottiePlaySize).padding(dimens.iconLottiePlayPadding),
        tint = Color.White,
    )
}

@Composable
private fun VideoPlayer(playerAction: MutableState<PlaybackState>,
                visualVideoModel: VideoMediaSource,
                videoController: VideoController,
                firstId: Int,
                visible: Boolean,
                isBackground: Boolean,
                onFinished: (Boolean) -> Unit,
                resizeMode: Int,
                modifier: Modifier = Modifier,
                ) {
    // Visible posts create the player for the url, the others reuse the existing one.
    val exoPlayer = if (visible) {
        videoController.createPlayer(visualVideoModel.url)
    }
    else {
        videoController.getPlayer(visualVideoModel.url)
    }

    // All four states are keyed on the url, so a new url starts with no holder, isPlaying false
    // and playCount 0. showShutter keeps the view's holder for the retry effect and for disposal.
    val showShutter = remember(visualVideoModel.url) { mutableStateOf<ExoPlayerHolder?>(null) }
    // Records the firstId the view was last bound with, so the update block can tell when the same
    // url comes back under another firstId.
    val firstIdOfUrl = remember(visualVideoModel.url) { mutableIntStateOf(firstId) }
    val isPlaying = remember(visualVideoModel.url) { mutableStateOf(false) }
    val playCount = remember(visualVideoModel.url) { mutableIntStateOf(0) }

    // The factory builds the view once. The update block runs after that and again whenever a
    // state it reads changes.
    AndroidView(factory = { context ->
        VideoPlayerView(context, resizeMode)
    }, modifier = modifier.playerControls(playerAction, exoPlayer).clipToBounds(),
        update = { playerView ->
        run {
            // A null tag, or a tag of another type, makes this cast throw.
            val holder = playerView.tag as ExoPlayerHolder
            showShutter.value = holder
            holder.setResizeMode(resizeMode)
            holder.setPlayer(exoPlayer)
            // Example: a stored 3 and a new firstId of 5 clear the player from the holder and
            // record 5, so the setExoPlayer call below binds it again.
            if (firstIdOfUrl.intValue != firstId) {
                holder.clearExoPlayer(exoPlayer)
                firstIdOfUrl.intValue = firstId
            }
            // The shutter and priming state are reset only when setExoPlayer returns true.
            if (holder.setExoPlayer(exoPlayer)) {
                holder.setShutterVisibility(View.VISIBLE)
                // isPlaying becomes true only outside PLAY mode. It marks a start that the
                // listener ends with a pause at the first frame, while in PLAY mode playWhenReady
                // drives playback.
                isPlaying.value = (playerAction.value != PlaybackState.PLAY)
                playCount.intValue = 0
                // If the player is not ready yet, the listener's onPlaybackStateChanged starts it
                // on STATE_READY instead.
                if (isPlaying.value && exoPlayer.playbackState == Player.STATE_READY) {
                    exoPlayer.play()
                }
            }
        }
    })
    // Keyed on the player: when the player changes, PlayerEffectHandle removes the old listener
    // before a new one is added, so listeners do not pile up.
    DisposableEffect(exoPlayer) {
        val listener = PlayerListener(isPlaying, playerAction, exoPlayer, playCount)
        exoPlayer.addListener(listener)
        PlayerEffectHandle(exoPlayer, listener, showShutter)
    }

    // Re-attaches the player, at most twice, while the first frame is still awaited.
    LaunchedEffect(exoPlayer, firstId, isBackground, playerAction.value, isPlaying.value, playCount.intValue) {
        // Returns at once in the background, in PLAY mode, when no start is pending, or once
        // playCount has reached 2.
        if (isBackground || playerAction.value == PlaybackState.PLAY || !isPlaying.value || playCount.intValue >= 2) {
            return@LaunchedEffect
        }
        // Changing any key cancels this coroutine during the wait. The state is still read again
        // afterwards, before the holder is touched.
        delay(120L)
        if (playerAction.value != PlaybackState.PLAY && isPlaying.value) {
            val holder = showShutter.value
            if (holder != null) {
                holder.clearExoPlayer(exoPlayer)
                if (holder.setExoPlayer(exoPlayer)) {
                    holder.setShutterVisibility(View.VISIBLE)
                    if (exoPlayer.playbackState == Player.STATE_READY) {
                        exoPlayer.play()
                    }
                }
            }
            // Changing playCount changes a key, so the effect restarts: 0 becomes 1, then 1
            // becomes 2, and then the guard above stops it unless a first frame has cleared
            // isPlaying earlier.
            playCount.intValue = playCount.intValue + 1
        }
    }

    // Reports no error each time a new player arrives, before the effect below reports the real
    // status.
    LaunchedEffect(exoPlayer) {
        onFinished(false)
    }

    LaunchedEffect(exoPlayer, playerAction.value, isBackground) {
        val error = exoPlayer.playerError
        if (error != null) {
            Logger.e(error, "LaunchedEffect error {${error.message}}")
        }
        Logger.d("LaunchedEffect | Action:${playerAction.value} | Url : ${visualVideoModel.url}")
        // Background or PLAY mode cancels any pending first-frame start, which also ends the retry
        // effect.
        if (isBackground || playerAction.value == PlaybackState.PLAY) {
            isPlaying.value = false
            playCount.intValue = 0
        }
        // Playback runs on its own only in PLAY mode, in the foreground and with no player error.
        // Example: PLAY with isBackground true gives false.
        exoPlayer.playWhenReady = !isBackground && exoPlayer.playerError == null && playerAction.value == PlaybackState.PLAY
        // A non-null error makes VideoVisual set hasError, which removes VideoPlayer from the
        // composition and leaves only the thumbnail.
        onFinished(exoPlayer.playerError != null)
    }
}

/**
 * Combines the thumbnail, the video player and the duration badge for one video post, driven by
 * the controller's autoplay and suspension flows.
 */
@Composable
fun VideoVisual(visualVideoModel: VideoMediaSource,
                videoController: VideoController,
                firstId: Int = 0,
                visible: Boolean = false,
                isBackground: Boolean = false,
                modifier: Modifier,
                resizeMode: Int = 1,
) {
    val autoPlayEnabled by videoController.playbackState.collectAsState()
    // playerAction and hasError are keyed on the url, so a new url starts at STOP with no error.
    val playerAction = remember(visualVideoModel.url) { mutableStateOf(PlaybackState.STOP) }
    val hasError = remember(visualVideoModel.url) { mutableStateOf(false) }
    val playbackSuspended = videoController.currentState.collectAsState()

    // An error stays until the url changes or suspension ends. Example: suspended going from true
    // to false clears hasError and lets VideoPlayer return.
    LaunchedEffect(visualVideoModel.url, playbackSuspended.value) {
        if (!playbackSuspended.value) {
            hasError.value = false
        }
    }

    Box(modifier = modifier) {
        // The thumbnail is always drawn underneath, so it shows while the video loads, after an
        // error and when autoplay is off.
        PhotoVisual(visualVideoModel.thumbnail, Modifier.matchParentSize())
        if (autoPlayEnabled && !playbackSuspended.value && !hasError.value) {
            VideoPlayer(
                playerAction = playerAction,
                visualVideoModel = visualVideoModel,
                videoController = videoController,
                firstId = firstId,
                visible = visible,
                isBackground = isBackground,
                onFinished = { hasError.value = it },
                resizeMode = resizeMode,
                modifier = Modifier.matchParentSize(),
            )
        }
    }

    // A negative duration hides the badge, while zero still shows it. The badge is emitted after
    // the Box, so its placement depends on the caller's layout.
    if (visualVideoModel.duration >= 0L) {
        VideoAutoPlayDurationContainer(
            playerAction = playerAction,
            durationText = DurationFormatter.formatDuration(LocalContext.current, visualVideoModel.duration),
            isAutoPlay = autoPlayEnabled,
            playbackUnavailable = hasError.value || playbackSuspended.value,
        )
    }
}

/**
 * Dispatches on the MediaSource subtype. StyledMediaSource draws nothing here, so only
 * PostVisual's gradient appears for it.
 */
@Composable
private fun VisualContent(visual: MediaSource,
                  videoController: VideoController,
                  firstId: Int,
                  visible: Boolean,
                  isBackground: Boolean,
                  modifier: Modifier,
                  resizeMode: Int) {
    when (visual) {
        is PlainMediaSource -> {
            PhotoVisual(visual.url, modifier)
        }
        is VideoMediaSource -> {
            VideoVisual(
                visualVideoModel = visual,
                videoController = videoController,
                firstId = firstId,
                visible = visible,
                isBackground = isBackground,
                modifier = modifier,
                resizeMode = resizeMode,
            )
        }
        is StyledMediaSource -> {}
    }

}

/**
 * NONE and a null style both mean no overlay.
 */
@Composable
private fun gradientOverVisual( visual: MediaSource): Brush? {
    return when (visual.gradientType) {
        GradientStyle.STANDARD_IN_CAROUSEL -> standardInCarouselGradient()
        GradientStyle.STANDARD_IN_FEED -> standardInFeedGradient()
        GradientStyle.RICH -> richPostGradient()
        GradientStyle.NONE -> null
        null -> null
    }
}

/**
 * Enqueues a request into Coil's shared image loader with no target, so the image is fetched ahead
 * of display. A null url does nothing.
 */
fun preloadImage(context: Context, url:String?) {
    if (url!=null) {
        val request = ImageRequest.Builder(context)
            .data(url).build()
        coil.Coil.imageLoader(context).enqueue(request)
    }
}
/**
 * Top-to-bottom gradient with three stops; the middle color sits at 65 percent of the height.
 */
@Composable
private fun richPostGradient(): Brush = Brush.verticalGradient(
    colorStops = *arrayOf(
        0.0f to colorResource(ColorsR.color.rich_post_gradient_start),
        0.65f to colorResource(ColorsR.color.rich_post_gradient_middle),
        1.0f to colorResource(ColorsR.color.rich_post_gradient_end)
    )
)

/**
 * Same stop positions as the rich gradient, using the carousel colors.
 */
@Composable
private fun standardInCarouselGradient(): Brush = Brush.verticalGradient(
    colorStops = *arrayOf(
        0.0f to colorResource(ColorsR.color.standard_in_carousel_gradient_start),
        0.65f to colorResource(ColorsR.color.standard_in_carousel_gradient_middle),
        1.0f to colorResource(ColorsR.color.standard_in_carousel_gradient_end)
    )
)

/**
 * Two-stop gradient, with the start color at the top and the end color at the bottom.
 */
@Composable
private fun standardInFeedGradient(): Brush = Brush.verticalGradient(
    colorStops = *arrayOf(
        0.0f to colorResource(ColorsR.color.standard_in_feed_gradient_start),
        1.0f to colorResource(ColorsR.color.standard_in_feed_gradient_end)
    )
)

/**
 * Loads the url with Coil, fades it in and crops it to fill the bounds. Success and failure are
 * only logged.
 */
@Composable
fun PhotoVisual(thumbnailUrl: String, modifier: Modifier){
    val context = LocalContext.current

    val imageRequest = ImageRequest.Builder(context).data(thumbnailUrl).crossfade(true).build()

    AsyncImage(model = imageRequest,
        contentDescription = thumbnailUrl,
        modifier = modifier,
        onSuccess = { Logger.d("succeed to load the pic : ${it.result.dataSource.name}}") },
        onError = { Logger.d("An error happened : ${it.result.throwable.message}\n ${it.result.request.data}") },
        contentScale = ContentScale.Crop)
}

/**
 * In inspection mode it draws a placeholder and never touches the controller or loads media.
 */
@Composable
fun PostVisual(modifier: Modifier = Modifier,
               visual: MediaSource,
               videoController: VideoController,
               firstId: Int = 0,
               visible: Boolean = false,
               isBackground: Boolean = false,
               resizeMode: Int = 1,) {
    Box(modifier = modifier) {
        if (LocalInspectionMode.current) {
            // Static placeholder shown in previews.
            Image(
                painter = painterResource(PreviewR.drawable.post_visual_placeholder),
                contentDescription = null,
                modifier = modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        } else {
            VisualContent(visual = visual, videoController = videoController,
                firstId = firstId, visible = visible, isBackground = isBackground,
                modifier = Modifier.matchParentSize(), resizeMode = resizeMode,
            )
        }
        // The gradient is drawn after the content so it sits on top, in previews as well.
        val gradient = gradientOverVisual(visual)
        if (gradient != null) {
            Box(Modifier.matchParentSize().background(gradient))
        }
    }
}



/**
 * Loops the sound animation while the action is PLAY and holds it at its current progress
 * otherwise.
 */
@Composable
fun SignatureVideoLottie(playerAction: MutableState<PlaybackState>) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.Asset("lottie/videoPlayer/soundAvailable/video_sound.json")
    )

    val progress by animateLottieCompositionAsState(
        composition = composition,
        isPlaying = playerAction.value == PlaybackState.PLAY,
        iterations = LottieConstants.IterateForever,
    )

    val dimens = LocalVideoDimens.current

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(dimens.iconLottiePlaySize).padding(dimens.iconLottiePlayPadding)
    )

}
