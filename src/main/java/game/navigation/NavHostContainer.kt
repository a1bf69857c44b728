/*
 * Hosts the game's two-screen navigation. NavHostContainer paints a full-size background, opens a
 * NavHost on the caller's controller at startDestination, and passes every input to buildNavGraph.
 * buildNavGraph registers the home and web-game destinations, each built from the shared
 * GameContent and the same callbacks. The four private transition helpers pair up so that going
 * from home to the web game slides both screens left over 500 ms, while going back slides them
 * right with the default animation.
 */
package game.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import app.design.R
import app.game.GameContent
import app.game.home.GameHomeScreen
import game.web.GameWebScreen
import events.GameEventsDelegate
import inline.actions.Action

/**
 * isUserLogged reaches the home screen as showBanner, and showAds reaches it as isFullscreen.
 */
@Composable
internal fun NavHostContainer(
    isUserLogged: Boolean,
    gameSlug: String,
    content: GameContent,
    showAds: Boolean,
    gameEventsDelegate: GameEventsDelegate,
    navHostController: NavHostController,
    getViewModelFactory: () -> ViewModelProvider.Factory,
    triggerDynamicButton: (Action, String) -> Unit,
    modifier: Modifier = Modifier,
    startDestination: Route = Route.HomeRoute,
) {
    // This caller modifier sizes and colours the host; GameWebScreen gets a plain Modifier.
    val commonModifier = modifier
        .fillMaxSize()
        .background(color = colorResource(id = R.color.game_background))

    // startDestination.path must equal a route registered in buildNavGraph; since Route has only
    // HomeRoute and GameWebRoute, any value passed meets this.
    NavHost(
        modifier = commonModifier,
        navController = navHostController,
        startDestination = startDestination.path
    ) {
        buildNavGraph(
            showBanner = isUserLogged,
            gameLink = gameSlug,
            gameContent = content,
            navHostController = navHostController,
            isFullscreen = showAds,
            gameEventsDelegate = gameEventsDelegate,
            getVMFactory = getViewModelFactory,
            onDynamicButtonTapped = triggerDynamicButton,
            modifier = Modifier,
        )
    }
}

private fun NavGraphBuilder.buildNavGraph(
    showBanner: Boolean,
    gameLink: String,
    gameContent: GameContent,
    navHostController: NavHostController,
    isFullscreen: Boolean,
    gameEventsDelegate: GameEventsDelegate,
    getVMFactory: () -> ViewModelProvider.Factory,
    onDynamicButtonTapped: (Action, String) -> Unit,
    modifier: Modifier,
) {
    // Home enters with the default rightward slide and leaves with the slow leftward one. No pop
    // transitions are given, so the navigation library reuses these when the stack pops, and
    // returning from the web game slides home in moving right.
    composable(
        route = Route.HomeRoute.path,
        enterTransition = { defaultEnterTransition() },
        exitTransition = { slowExitTransition() }
    ) {
        GameHomeScreen(
            showBanner = showBanner,
            gameLink = gameLink,
            gameContent = gameContent,
            navHostController = navHostController,
            isFullscreen = isFullscreen,
            getVMFactory = getVMFactory,
            onDynamicButtonTapped = onDynamicButtonTapped,
        )
    }
    composable(
        route = Route.GameWebRoute.path,
        enterTransition = { slowEnterTransition() },
        exitTransition = { defaultExitTransition() }
    ) {
        // The web screen takes its id from gameWeb.type, its URL from gameWeb.url and adInfo from
        // telriZaInfo.
        GameWebScreen(
            gameId = gameContent.gameWeb.type,
            adInfo = gameContent.telriZaInfo,
            eventsDelegate = gameEventsDelegate,
            getVMFactory = getVMFactory,
            gameUrl = gameContent.gameWeb.url,
            onDynamicButtonTapped = onDynamicButtonTapped,
            modifier = modifier,
        )
    }
}

/**
 * Default helpers slide right with the library's standard spec, while slow helpers slide left over
 * a 500 ms tween.
 */
private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultEnterTransition() =
    slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right)

private fun AnimatedContentTransitionScope<NavBackStackEntry>.defaultExitTransition() =
    slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Right)

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slowEnterTransition() =
    slideIntoContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(durationMillis = 500)
    )

private fun AnimatedContentTransitionScope<NavBackStackEntry>.slowExitTransition() =
    slideOutOfContainer(
        towards = AnimatedContentTransitionScope.SlideDirection.Left,
        animationSpec = tween(durationMillis = 500)
    )
