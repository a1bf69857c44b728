/*
 * Shows a game video ad that is driven by the state flow of TelriZaViewModel. While the state is
 * Idle it shows a loading overlay, and it asks the view model to start once. While
 * state.isStarted() holds, the content slides up from the bottom. That content is a media3
 * PlayerView with a mute button, followed by either an image beside a message (when
 * state.isVerticalAd()) or a stacked image, message and description. Sizes come from
 * TelriZaDimensions through LocalTelriZaDimensions, host resume and pause events go to the view
 * model, and the caller hears about visibility after each state change.
 */
package app.telriza

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.ui.PlayerView
import app.designsystem.R as DesignSystemR
import app.game.TelriZaInfo
import app.gameresources.R as GameR
import app.login.components.showLoading as LoadingIndicator
import app.theme2.ThemePalette.loadingOverlayColor as LoadingBackgroundColor
import fonts.AppFontFamily
import coil.compose.AsyncImage

/**
 * The default viewModel argument calls getVMFactory() on every composition, even when viewModel()
 * returns an instance that already exists, so the factory lambda should be cheap.
 */
@Composable
fun TelriZaScreen(
    gameType: String,
    telriZaInfo: TelriZaInfo,
    getVMFactory: () -> ViewModelProvider.Factory,
    onAdVisibilityChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: TelriZaViewModel = viewModel(factory = getVMFactory())
) {
    val state by viewModel.state.collectAsState()
    // Remembered per state value, so it is only recomputed when the state object changes; only the
    // visibility callback at the end reads it.
    val isIdle = remember(state) { state is TelriZaViewModel.TelriZaState.Idle }

    // Children read their sizes from LocalTelriZaDimensions, so those lookups only work inside this
    // provider.
    CompositionLocalProvider(LocalTelriZaDimensions provides TelriZaDimensions.defaults()) {
        // The overlay is emitted only while the state is Idle and disappears on the first
        // recomposition after the state leaves Idle.
        if (state is TelriZaViewModel.TelriZaState.Idle) {
            LoadingIndicator(modifier = Modifier.background(LoadingBackgroundColor))
        }
        // initialOffsetY = { it } passes the full content height, so the content starts one height
        // below its place and slides up; targetOffsetY slides it back down on exit.
        AnimatedVisibility(
            visible = state.isStarted(),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            // The caller's modifier is applied to this content only, not to the loading overlay.
            TelriZaScreenContent(
                state = state,
                telriZaInfo = telriZaInfo,
                playerView = viewModel.getPlayerView(),
                onSoundButtonClicked = viewModel::onSoundButtonClicked,
                modifier = modifier
            )
        }

        // Keyed on Unit, so it runs each time this composable enters composition. It reads
        // state.value instead of the collected snapshot, so a view model that has already left
        // Idle is not started a second time.
        LaunchedEffect(Unit) {
            if (viewModel.state.value is TelriZaViewModel.TelriZaState.Idle) {
                viewModel.startTelriZa(telriZaInfo, gameType)
            }
        }

        TelriZaPlayerLifecycle(
            onResume = { viewModel.resumeAd() },
            onPause = { viewModel.pauseAd() }
        )
    }

    // Runs once per new state value and reports true when the state is started or Idle, false for
    // any other state.
    LaunchedEffect(state) {
        onAdVisibilityChanged(state.isStarted() || isIdle)
    }
}

@Composable
fun TelriZaScreenContent(
    state: TelriZaViewModel.TelriZaState,
    telriZaInfo: TelriZaInfo,
    playerView: PlayerView,
    onSoundButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(DesignSystemR.color.ad_background)),
    ) {
        // In vertical mode weight(1f) gives the player the height left over after the content
        // below, and aspectRatio fits the width to it. Otherwise the player fills the width and
        // the height follows: a 360dp wide column with a ratio of 16f/9f gets a 202.5dp tall
        // player.
        TelriZaPlayer(
            state = state,
            playerView = playerView,
            onSoundButtonClicked = onSoundButtonClicked,
            modifier = (if (state.isVerticalAd()) Modifier.weight(1f) else Modifier.fillMaxWidth())
                .align(Alignment.CenterHorizontally)
                .aspectRatio(state.getAspectRatio())
        )
        // A null imageUrl, message or description falls back to an empty string, so the image gets
        // an empty model and the texts render blank instead of being left out.
        if (state.isVerticalAd()) {
            GameVerticalContent(
                imageUrl = telriZaInfo.imageUrl ?: "",
                message = telriZaInfo.message ?: ""
            )
        } else {
            GameHorizontalContent(
                imageUrl = telriZaInfo.imageUrl ?: "",
                description = telriZaInfo.description ?: "",
                message = telriZaInfo.message ?: ""
            )
        }
    }
}

/**
 * Stacks image, message and description, each centered, with gaps taken from the provided
 * dimensions.
 */
@Composable
private fun GameHorizontalContent(
    imageUrl: String,
    description: String,
    message: String,
    modifier: Modifier = Modifier
) {
    val dims = LocalTelriZaDimensions.current

    Column(modifier = modifier) {
        Spacer(Modifier.height(dims.adImageTopSpacer))
        // The height is fixed and aspectRatio derives the width as height times ratio; for
        // example, 100dp high at 1.5 gives 150dp wide. clip rounds the corners of that resulting
        // box.
        TelriZaImage(
            imageUrl = imageUrl,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(dims.adImageCornerRadius))
                .height(dims.adImageHeight)
                .aspectRatio(dims.adImageRatios)
        )
        Spacer(Modifier.height(dims.adMessageTopSpacer))
        Text(
            text = message,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = dims.adMessageHorizontalPadding),
            color = colorResource(GameR.color.game_ad_message),
            fontSize = dims.adMessageFontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
        Spacer(Modifier.height(dims.adDescriptionTopSpacer))
        Text(
            text = description,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(horizontal = dims.adDescriptionHorizontalPadding),
            color = colorResource(GameR.color.game_ad_description),
            fontSize = dims.adDescriptionFontSize,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Lays out the image and the message side by side, both centered vertically.
 */
@Composable
private fun GameVerticalContent(
    imageUrl: String,
    message: String,
    modifier: Modifier = Modifier
) {
    val dims = LocalTelriZaDimensions.current

    Row(
        modifier = modifier.padding(dims.adVerticalContentContainerPadding)
    ) {
        TelriZaImage(
            imageUrl = imageUrl,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .clip(RoundedCornerShape(dims.adImageCornerRadius))
                .height(dims.adVerticalImageHeight)
                .aspectRatio(dims.adImageRatios)
        )
        // The container padding value is reused here as the gap between the image and the text.
        Text(
            text = message,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = dims.adVerticalContentContainerPadding),
            color = colorResource(GameR.color.game_ad_message),
            fontSize = dims.adMessageFontSize,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFontFamily,
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Outside previews, Coil's AsyncImage loads imageUrl and crops it to the bounds set by the
 * modifier. Neither branch sets a content description.
 */
@Composable
private fun TelriZaImage(
    imageUrl: String,
    modifier: Modifier = Modifier
) {
    // Previews show a local placeholder instead of loading the remote image
    if (LocalInspectionMode.current) {
        Image(
            painter = painterResource(DesignSystemR.drawable.image_placeholder),
            contentDescription = null,
            modifier = modifier,
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop
        )
    } else {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * Shows the player view only in the Started state and a white spinner for every other state. The
 * sound button is declared last, so it draws above both in the bottom end corner.
 */
@Composable
private fun TelriZaPlayer(
    state: TelriZaViewModel.TelriZaState,
    playerView: PlayerView,
    onSoundButtonClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val dims = LocalTelriZaDimensions.current

    Box(
        modifier = modifier.background(colorResource(DesignSystemR.color.ad_background)),
        contentAlignment = Alignment.Center
    ) {
        if (state is TelriZaViewModel.TelriZaState.Started) {
            // The factory ignores context and returns the existing playerView. It runs each time
            // this AndroidView enters composition, and an Android View can have only one parent,
            // so playerView must be detached from any earlier parent by then.
            AndroidView(
                factory = { context ->
                    playerView
                }
            )
        } else {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = Color.White
            )
        }
        IconButton(
            onClick = onSoundButtonClicked,
            modifier = Modifier.align(Alignment.BottomEnd)
        ) {
            // Shows ic_sound_off when state.isAdMuted() is true. The click only calls back, so the
            // icon changes only after the view model emits a new state.
            Image(
                painter = painterResource(
                    id = if (state.isAdMuted()) GameR.drawable.ic_sound_off else GameR.drawable.ic_sound_on
                ),
                contentDescription = null,
                modifier = Modifier.padding(dims.adIconPadding)
            )
        }
    }
}

/**
 * Forwards the host lifecycle's ON_RESUME and ON_PAUSE events to the two callbacks and ignores all
 * other events.
 */
@Composable
private fun TelriZaPlayerLifecycle(
    onResume: () -> Unit,
    onPause: () -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner: a new owner disposes the old observer and registers a fresh one. The
    // callbacks captured at registration stay in use until that happens.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                else -> Unit
            }
        }
        // AndroidX replays events up to the current state to a newly added observer, so if the
        // host is already resumed, onResume fires right away.
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose stops pause and resume calls once this leaves
            // composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
