/*
 * Draws a one-row audio player: a play/pause icon, elapsed time, a seek bar and total duration,
 * all tinted to contrast with the module's background. AudioContainer wraps the row in a styled
 * Container and hands the model's audio to the view model once. AudioControls then reads the view
 * model's uiState, so each new state redraws the icon, the time texts and the bar position. Taps
 * and drags on the bar go back to the view model through seekTo as a 0..100 value. The four
 * children are placed by the shared constraintSet through layout ids that must match the strings
 * used in AudioControls.
 */
package app.audio.model

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.audio.model.AudioPlayerViewModel.PlayingState
import app.audio.model.AudioPlayerViewModel.UiState
import app.analytics2.ContentSource
import settings.FeatureFlags
import app.module.assembly.Container
import app.style.StyleModel
import app.ui.R
import app.imageloading.isDark

object AudioComposable {

    /**
     * Lays the four ids out as a horizontal chain, each centered vertically. Only the time bar
     * uses fillToConstraints, so it takes whatever width the two fixed-width texts and the icon
     * leave.
     */
    private val constraintSet = ConstraintSet {
        val actionButton = createRefFor("ACTION_BUTTON")
        val elapsedTime = createRefFor("TEXT_ELAPSED_TIME")
        val timeBar = createRefFor("TIME_BAR")
        val duration = createRefFor("TEXT_DURATION")
        constrain(actionButton) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(elapsedTime.start)
        }
        constrain(elapsedTime) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(actionButton.end)
            end.linkTo(timeBar.start)
        }
        constrain(timeBar) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(elapsedTime.end)
            end.linkTo(duration.start)
            width = Dimension.fillToConstraints
        }
        constrain(duration) {
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
            start.linkTo(timeBar.end)
            end.linkTo(parent.end)
        }
    }

    @Composable
    fun AudioContainer(
        model: AudioModuleModel,
        viewModel: AudioPlayerViewModel,
        audioStyle: StyleModel
    ) {
        // Everything below reads its sizes from LocalAudioControlsDimensions, so this provider
        // must wrap both the container and the controls.
        CompositionLocalProvider(LocalAudioControlsDimensions provides AudioControlsDimensions.defaultAudioControlsDimensions()) {
            Container(
                audioStyle,
                Modifier
                    .fillMaxWidth()
                    .height(LocalAudioControlsDimensions.current.audioContainerHeight)
            ) {
                // Keyed on Unit, so setAudio runs once when this enters composition and not again
                // if a later recomposition passes a different model.
                LaunchedEffect(Unit) {
                    viewModel.setAudio(model.audioObjectModel, ContentSource.SERIE)
                }

                // The tint is worked out from the style's background color, so icon, texts and bar
                // all share one contrasting color.
                AudioControls(
                    viewModel = viewModel,
                    activeTrackColor = trackColor(audioStyle.backgroundColor)
                )
            }

            AudioPlayerLifecycle(onStart = {})
        }
    }

    @Composable
    private fun AudioControls(
        viewModel: AudioPlayerViewModel,
        activeTrackColor: Color
    ) {
        ConstraintLayout(
            constraintSet = constraintSet,
            modifier = Modifier.fillMaxWidth()
        ) {
            // Read on each recomposition of this layout and passed down only to pick the bar's
            // inactive track color.
            val isDarkTheme = FeatureFlags.isDarkTheme()
            // collectAsState turns the view model's state stream into Compose state, so each
            // emission recomposes these controls.
            val state by viewModel.uiState.collectAsState()

            // Shows pause while the state is Playing and play otherwise; a click only tells the
            // view model, and the icon changes when the next state arrives.
            Image(
                painter = getActionIcon(state),
                contentDescription = stringResource(R.string.audio_action_button),
                modifier = Modifier
                    .size(LocalAudioControlsDimensions.current.iconActionSize)
                    .layoutId("ACTION_BUTTON")
                    .clickable { viewModel.onButtonClick() },
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(activeTrackColor)
            )

            Text(
                text = viewModel.formatTime(state.currentPosition),
                modifier = Modifier
                    .width(LocalAudioControlsDimensions.current.elapsedTimeWidth)
                    .layoutId("TEXT_ELAPSED_TIME"),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = activeTrackColor,
                    fontSize = LocalAudioControlsDimensions.current.textSize
                )
            )

            // The bar is driven from state.progress, and user seeks go out through seekTo. It
            // never holds its own position across recompositions.
            AudioSlider(
                modifier = Modifier
                    .layoutId("TIME_BAR")
                    .height(LocalAudioControlsDimensions.current.sliderHeight),
                activeTrackColor = activeTrackColor,
                isDarkTheme = isDarkTheme,
                value = state.progress,
                seekTo = viewModel::seekTo
            )

            Text(
                text = viewModel.formatTime(state.duration),
                modifier = Modifier
                    .width(LocalAudioControlsDimensions.current.durationWidth)
                    .layoutId("TEXT_DURATION"),
                textAlign = TextAlign.Center,
                style = TextStyle(
                    color = activeTrackColor,
                    fontSize = LocalAudioControlsDimensions.current.textSize
                )
            )
        }
    }

    @Composable
    fun AudioSlider(
        modifier: Modifier,
        activeTrackColor: Color,
        isDarkTheme: Boolean,
        value: Float,
        seekTo: (Float) -> Unit
    ) {
        // Both are kept across recompositions with remember, so the collector below keeps writing
        // into the same list.
        val interactionSource = remember { MutableInteractionSource() }
        val interactions = remember { mutableStateListOf<Interaction>() }
        // A plain local rather than state: it is reset to the incoming value on every
        // recomposition.
        var sliderValue = value

        // Keeps interactions holding only the presses and drags still in progress: a Release or
        // Cancel removes the Press it refers to, and a drag Stop or Cancel removes its Start.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                when (interaction) {
                    is PressInteraction.Press -> interactions.add(interaction)
                    is PressInteraction.Release -> interactions.remove(interaction.press)
                    is PressInteraction.Cancel -> interactions.remove(interaction.press)
                    is DragInteraction.Start -> interactions.add(interaction)
                    is DragInteraction.Stop -> interactions.remove(interaction.start)
                    is DragInteraction.Cancel -> interactions.remove(interaction.start)
                }
            }
        }

        // Maps the pressed pointer's x position to a 0..100 progress and seeks there
        val sliderModifier = modifier.pointerInput(Unit) {
            awaitPointerEventScope {
                while (true) {
                    // Loops for as long as the bar is on screen and looks at every pointer change
                    // while a pointer is down, so both a tap and each step of a drag trigger a
                    // seek.
                    val event = awaitPointerEvent()
                    event.changes.forEach { change ->
                        if (change.pressed) {
                            // Divides the x offset by the bar's pixel width, then clamps it.
                            // Example: x = 150 on a 300 px bar gives 50; x = -20 gives 0 and x =
                            // 320 gives 100.
                            sliderValue = (change.position.x / size.width * 100f).coerceIn(0f, 100f)
                            seekTo(sliderValue)
                            // Marks the change consumed after seeking, so handlers that check for
                            // consumption ignore it.
                            change.consume()
                        }
                    }
                }
            }
        }

        val colors = SliderDefaults.colors(
            thumbColor = activeTrackColor,
            activeTrackColor = activeTrackColor,
            inactiveTrackColor = getInactiveTrackColor(isDarkTheme)
        )

        // Both callbacks do nothing, so the thumb moves only when a new value comes back through
        // state. The custom modifier always sends seekTo a value in 0..100, whatever range the
        // dimensions set here.
        Slider(
            value = sliderValue,
            onValueChange = { },
            modifier = sliderModifier,
            enabled = true,
            valueRange = LocalAudioControlsDimensions.current.rangeMinSlider..LocalAudioControlsDimensions.current.rangeMaxSlider,
            onValueChangeFinished = { },
            interactionSource = interactionSource,
            colors = colors
        )
    }

    @Composable
    private fun getActionIcon(state: UiState): Painter {
        return if (state.playingState is PlayingState.Playing) {
            painterResource(R.drawable.ic_pause)
        } else {
            painterResource(R.drawable.ic_play)
        }
    }

    /**
     * A null background counts as dark and gives white. Otherwise isDark decides: white on dark,
     * black on light.
     */
    private fun trackColor(bannerBgColor: Int?): Color {
        val isDarkBg = bannerBgColor?.let(::isDark) ?: true
        return if (isDarkBg) Color.White else Color.Black
    }

    @Composable
    private fun getInactiveTrackColor(isDarkTheme: Boolean): Color {
        return if (isDarkTheme) {
            colorResource(R.color.audio_inactive_track_dark)
        } else {
            colorResource(R.color.audio_inactive_track_light)
        }
    }

    /**
     * Runs from fully clear black at the top to black at 0.48 alpha at the bottom, with two
     * in-between stops at one and two thirds of the height.
     */
    @Composable
    fun gradient(): Brush {
        return Brush.verticalGradient(
            colorStops = *arrayOf(
                0.00f to Color.Black.copy(alpha = 0.0f),
                0.33f to Color.Black.copy(alpha = 0.0768f),
                0.67f to Color.Black.copy(alpha = 0.3168f),
                1.00f to Color.Black.copy(alpha = 0.48f)
            )
        )
    }

    @Composable
    private fun AudioPlayerLifecycle(onStart: () -> Unit) {
        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed on the lifecycle owner: if the owner changes, onDispose removes the old observer
        // before a new one is added. The same removal runs when this leaves composition.
        DisposableEffect(lifecycleOwner) {
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    // Fires on every ON_START the owner sends. Because AndroidX lifecycles replay
                    // past events to a newly added observer, this also fires right away if the
                    // owner is already started.
                    onStart()
                }
            }
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
