package app.game.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.dynamicbutton.GameHomeDynamicButton
import app.factory2.maybeSelectableTextObject
import app.factory2.TextModule
import app.game.GameContent
import app.game.container.GameContainerLoadingContent
import app.image.ImageModel
import app.module.assembly.applyPadding
import app.module.assembly.applyStyle
import app.module.assembly.applyStylePadding
import app.textobject.TextObjectModel
import inline.actions.Action
import app.ui.progress.GameProgressIndicator
import game.navigation.Route.GameWebRoute
import game.navigation.Route.HomeRoute
import ixnelia.IxneLiaPhoto

/**
 * Main game home screen displaying game content, visual, label, and CTA button.
 *
 * @param showBanner Whether the dynamic button is visible
 * @param gameLink Link to the game configuration
 * @param gameContent Game content configuration
 * @param navHostController Navigation controller for screen transitions
 * @param isFullscreen Flag forwarded to the dynamic button
 * @param getVMFactory Provides the factory used to create the view model
 * @param onDynamicButtonTapped Callback for dynamic button interactions
 * @param modifier Optional modifier for the screen
 * @param viewModel ViewModel for managing game home state
 */
@Composable
fun GameHomeScreen(
    showBanner: Boolean,
    gameLink: String,
    gameContent: GameContent,
    navHostController: NavHostController,
    isFullscreen: Boolean,
    getVMFactory: () -> ViewModelProvider.Factory,
    onDynamicButtonTapped: (Action, String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GameHomeViewModel = viewModel(factory = getVMFactory()),
) {
    val state by viewModel.state.collectAsState()
    // Kept with rememberSaveable so that after recreation the flag is already true and the content
    // reappears without fading in again.
    val showAnimation = rememberSaveable { mutableStateOf(false) }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        GameContainerLoadingContent(
            isTitleVisible = false,
        )

        // Only the Loaded state draws anything; every other state leaves the box empty apart from
        // the loading content above.
        when (state) {
            is GameHomeViewModel.HomeState.Loaded -> {
                // The explicit cast is needed because state is a delegated property, so the when
                // branch cannot smart-cast it.
                GameHomeContent(
                    isDynamicButtonVisible = showBanner,
                    currentState = state as GameHomeViewModel.HomeState.Loaded,
                    navHostController = navHostController,
                    onRefresh = viewModel::loadProgression,
                    showAnimation = showAnimation,
                    isDynamicButtonEnabled = isFullscreen,
                    onFooterClick = onDynamicButtonTapped,
                    modifier = Modifier,
                )
            }
            else -> Unit
        }
    }

    // Load game content when screen becomes idle
    LaunchedEffect(state) {
        // This runs again on every state change but loads only while Idle, so content is requested
        // once per return to Idle and not again on Loaded or other states.
        if (state is GameHomeViewModel.HomeState.Idle) {
            viewModel.showGameContent(gameLink, gameContent)
        }
    }
}

/**
 * Main layout composition for the game home screen.
 *
 * Arranges visual, label, CTA button, and dynamic button in a vertical layout
 * with proper spacing and adapts to screen dimensions.
 *
 * @param currentState Loaded state containing all game home data
 * @param navHostController Navigation controller for handling button clicks
 * @param onRefresh Called when the home route becomes the current destination
 * @param showAnimation State controlling visibility animation of the entire content
 * @param onFooterClick Callback for dynamic button interactions
 * @param modifier Optional modifier for the content
 */
@Composable
fun GameHomeContent(
    isDynamicButtonVisible: Boolean,
    currentState: GameHomeViewModel.HomeState.Loaded,
    navHostController: NavHostController,
    onRefresh: () -> Unit,
    showAnimation: MutableState<Boolean>,
    isDynamicButtonEnabled: Boolean,
    onFooterClick: (Action, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val currentConfiguration = LocalConfiguration.current
    val screenHeight = currentConfiguration.screenHeightDp.dp
    val screenWidth = currentConfiguration.screenWidthDp.dp
    // Recomputed only when the screen height changes; a width-only change keeps the old
    // dimensions.
    val gameHomeScreenDimensions = remember(screenHeight) {
        GameHomeScreenDimensions.createScaled(screenHeight.value)
    }
    val navState = navHostController.currentBackStackEntryAsState()

    CompositionLocalProvider(
        dimensionsState provides gameHomeScreenDimensions,
    ) {
        // Animate entire content visibility
        AnimatedVisibility(
            visible = showAnimation.value,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Column(
                modifier = modifier.fillMaxSize()
                    .applyStyle(currentState.background)
                    .padding(horizontal = gameHomeScreenDimensions.visualHorizontalPadding)
                    .verticalScroll(state = rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(modifier = Modifier.height(gameHomeScreenDimensions.containerVerticalSpace))

                // Main game visual with optional label
                GameHomeVisual(
                    visual = currentState.visual,
                    label = currentState.label,
                    progressionLabel = currentState.progressionLabel,
                    progress = currentState.progression,
                    backgroundColorOverlay = currentState.backgroundColorOverlay,
                )

                // With no info, neither the spacer nor the text is added.
                currentState.info?.let {
                    Spacer(modifier = Modifier.height(gameHomeScreenDimensions.infoTopSpacing))
                    TextModule(textObject = it, modifier = Modifier)
                }

                Spacer(modifier = Modifier.height(gameHomeScreenDimensions.buttonTopSpacing))

                // Call-to-action button
                GameHomeButton(
                    buttonText = currentState.buttonText,
                ) { navHostController.navigate(GameWebRoute.path) { launchSingleTop = true } }

                Spacer(modifier = Modifier.height(gameHomeScreenDimensions.dynamicButtonTopSpacer))

                // Dynamic button (optional additional content)
                if (isDynamicButtonVisible) {
                    // Push the footer button to the bottom of the screen
                    currentState.dynamicButton?.let {
                        // The column is padded on both sides, so the button gets the remaining
                        // width, e.g. 360dp screen with 16dp padding gives 328dp.
                        val buttonWidth = screenWidth - gameHomeScreenDimensions.visualHorizontalPadding * 2
                        // Takes the remaining vertical space so the dynamic button sits below it,
                        // at the bottom of the column.
                        Spacer(modifier = Modifier.weight(1F))
                        GameHomeDynamicButton(
                            dynamicButtonState = it,
                            isEnabled = isDynamicButtonEnabled,
                            height = gameHomeScreenDimensions.dynamicButtonHeight,
                            screenWidth = buttonWidth,
                            shape = RoundedCornerShape(gameHomeScreenDimensions.dynamicButtonRadius),
                            onTapped = onFooterClick,
                        )
                        // Matches the top spacer so the bottom margin equals the top margin.
                        Spacer(modifier = Modifier.height(gameHomeScreenDimensions.containerVerticalSpace))
                    }
                }
            }
        }
    }

    // Enable entrance animation
    LaunchedEffect(Unit) { showAnimation.value = true }

    // Refresh progression when navigating back to home
    val navBackStackEntry = navState.value
    // Keyed on the route, so this fires on first composition and on every destination change, and
    // refreshes only while the home route is current.
    LaunchedEffect(navBackStackEntry?.destination?.route) {
        if (navState.value?.destination?.route == HomeRoute.path) {
            onRefresh()
        }
    }
}

/**
 * Clickable call-to-action button showing the given text.
 */
@Composable
private fun GameHomeButton(
    buttonText: TextObjectModel,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Reads the dimensions provided in GameHomeContent, so this must be composed inside that
    // provider.
    val dimensions = dimensionsState.current
    val backgroundColor = buttonText.style.backgroundColor
    Box(
        modifier = modifier.height(dimensions.buttonHeight)
            .clip(RoundedCornerShape(dimensions.buttonCornerRadius))
            .background(if (backgroundColor != null) Color(backgroundColor) else Color.Transparent)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // The style padding is applied around the text inside the button, in addition to the fixed
        // button height.
        maybeSelectableTextObject(buttonText, Modifier.applyPadding(buttonText.style.padding))
    }
}

/**
 * Game visual with its progression overlay, followed by the optional label.
 */
@Composable
private fun GameHomeVisual(
    visual: ImageModel?,
    label: TextObjectModel?,
    progressionLabel: TextObjectModel?,
    progress: Float,
    backgroundColorOverlay: Int?,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth()
            .clip(RoundedCornerShape(dimensionsState.current.visualCornerRadius)),
    ) {
        // With no visual and no label the column is empty and takes no height.
        if (visual != null) {
            GameHomeVisualPhoto(
                visual.url,
                with(GameHomeViewModel.HomeState.Loaded) { visual.calculateProgressionRatio() },
                progress,
                progressionLabel,
                backgroundColorOverlay,
            )
        }
        if (label != null) {
            GameHomeLabel(label)
        }
    }
}

@Composable
private fun GameHomeVisualPhoto(
    url: String,
    aspectRatio: Float,
    progress: Float,
    progressionLabel: TextObjectModel?,
    backgroundColorOverlay: Int?,
    modifier: Modifier = Modifier,
) {
    // The progression overlay is only shown once some progress exists
    val showProgression = remember(progress) { progress > 0F }
    Box(
        modifier = modifier.aspectRatio(aspectRatio).fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        IxneLiaPhoto(url, showProgression, backgroundColorOverlay)
        AnimatedVisibility(
            visible = showProgression,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            GameHomeProgression(progress, progressionLabel)
        }
    }
}

@Composable
private fun GameHomeProgression(
    progress: Float,
    label: TextObjectModel?,
    modifier: Modifier = Modifier,
) {
    val dimensions = dimensionsState.current
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            GameProgressIndicator(progress)
            // Padding on an empty Spacer makes it twice the spacing in each direction, e.g. 8dp
            // gives a 16dp gap.
            Spacer(modifier = Modifier.padding(dimensions.gameProgressionLabelTopSpace))
            maybeSelectableTextObject(
                label ?: TextObjectModel.default,
                Modifier.padding(horizontal = dimensions.gameProgressionLabelHorizontalPadding),
            )
        }
    }
}

@Composable
private fun GameHomeLabel(
    label: TextObjectModel,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = Modifier.fillMaxWidth()
            .applyStyle(label.style)
            .applyStylePadding(label.style),
        contentAlignment = Alignment.Center,
    ) {
        maybeSelectableTextObject(label, modifier)
    }
}
