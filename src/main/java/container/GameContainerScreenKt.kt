/*
 * Renders the game container screen from the view model's two state flows: a top bar, either a
 * loading screen or the game's navigation host, and a network-down banner laid over the content.
 * The screen also starts loading: an effect keyed on the container state calls loadGame while that
 * state is Idle. The view model then moves the state through Loading to Success or Error, and each
 * change recomposes the body shown here.
 */
package container

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import app.analytics2.DrawableIds
import app.game.container.showLoadingScreen
import container.GameContainerViewModel.GameContainerState
import container.GameContainerViewModel.GameContainerState.Companion.extractGameInfo
import game.navigation.GameContainerTopBar
import game.navigation.NavHostContainer
import androidx.compose.foundation.layout.systemBarsPadding
import inline.actions.Action
import network.NetworkDownBanner
import jalvero.tordeno.base.NetworkDown

@Composable
fun GameContainerScreen(
    gameLink: String,
    navigation: NavHostController,
    isFeatureFlagEnabled: Boolean,
    viewModel: GameContainerViewModel,
    showFooter: Boolean,
    dependencies: () -> ViewModelProvider.Factory,
    onCloseClicked: () -> Unit,
    onActionClicked: (Action, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Both flows are collected as Compose state, so every new value the view model emits
    // recomposes this function.
    val gameContainerState by viewModel.state.collectAsState()
    val networkState by viewModel.networkState.collectAsState()

    Scaffold(
        modifier = modifier
            .background(color = colorResource(DrawableIds.background))
            .systemBarsPadding(),
        topBar = {
            GameContainerTopBar(
                navigation, gameContainerState.extractGameInfo(), onCloseClicked
            )
        },
        content = { innerPadding ->
            Box {
                // Idle, Loading and Error all show the same loading screen, and the state is
                // passed along so that screen can tell them apart. Only Success shows the game.
                when (gameContainerState) {
                    is GameContainerState.Idle, is GameContainerState.Loading, is GameContainerState.Error -> {
                        showLoadingScreen(gameContainerState, modifier = Modifier.padding(innerPadding))
                    }

                    is GameContainerState.Success -> {
                        // The explicit cast is needed because a delegated property cannot be smart
                        // cast. Note that showFooter is passed as isUserLogged and the feature
                        // flag as showAds.
                        NavHostContainer(
                            isUserLogged = showFooter,
                            gameSlug = gameLink,
                            content = (gameContainerState as GameContainerState.Success).gameContent,
                            showAds = isFeatureFlagEnabled,
                            gameEventsDelegate = viewModel.gameEventsDelegate,
                            navHostController = navigation,
                            getViewModelFactory = dependencies,
                            triggerDynamicButton = onActionClicked,
                            modifier = Modifier.padding(innerPadding)
                        )
                    }
                }

                // The banner is drawn after the content inside the Box, so it sits on top of it.
                // It shows only when the network state is NetworkDown.
                NetworkDownBanner((networkState is NetworkDown))
            }
        }
    )

    // This effect reruns on every state change, but it loads only while the state is Idle. For
    // example, moving from Loading to Success does not trigger a second load.
    LaunchedEffect(gameContainerState) {
        if (gameContainerState == GameContainerState.Idle) {
            viewModel.loadGame(gameLink)
        }
    }
}
