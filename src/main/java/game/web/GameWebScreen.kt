/*
 * Hosts a web-based game in a Compose screen by wrapping a remembered game web view in a
 * FrameLayout. GameWebScreen collects the view model's state and shows a loading overlay, the web
 * container or an error screen, with an optional ad layer drawn on top. The web view's
 * page-finished and error callbacks move the view model to Loaded or Failure. Each change is sent
 * back into the page as a host API event: screen active or inactive, disappeared, and app
 * foreground or background. Session tracking starts when the state is Idle and stops when the
 * screen leaves composition.
 */
package game.web

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.font2.AppFont
import fonts.fontFamily
import game.R
import app.telriza.TelriZaScreen
import events.GameEventsDelegate
import app.login.components.showLoading as LoadingScreen
import app.game.TelriZaInfo
import app.theme2.ThemePalette.loadingOverlayColor as LoadingBackgroundColor
import game.web.GameWebViewModel.GameWebViewState
import inline.actions.OpenUrlAction
import jalvero.tordeno.game.jsbridge.model.HostApiEventParameter
import jalvero.tordeno.game.jsbridge.model.HostApiFunction
import design.R as DesignR

@Composable
internal fun GameWebScreen(
    gameId: String,
    adInfo: TelriZaInfo?,
    eventsDelegate: GameEventsDelegate,
    getVMFactory: () -> ViewModelProvider.Factory,
    gameUrl: String,
    onDynamicButtonTapped: (OpenUrlAction, String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: GameWebViewModel = viewModel(factory = getVMFactory()),
) {
    // The collected state drives both the `when` that picks the content and the key of the
    // LaunchedEffect below, so each new state value recomposes the screen and may re-run that
    // effect.
    val state by viewModel.state.collectAsState()
    // The container and its web view are remembered per gameUrl, so recompositions reuse the same
    // view. The callbacks passed here are captured only when the view is first created for that
    // URL.
    val gameWebViewContainer = rememberGameWebViewContainer(
        url = gameUrl,
        gameEventsDelegate = eventsDelegate,
        onPageFinished = viewModel::setLoaded,
        onReceivedError = viewModel::setFailed,
        onLinkClicked = {
            onDynamicButtonTapped(OpenUrlAction(it), TAP_TYPE_WEB)
        }
    )

    // GameWebErrorScreen reads these dimensions through defaultDimensions.current, so it has to be
    // composed inside this provider.
    CompositionLocalProvider(defaultDimensions provides GameWebDimensions.defaultGameWebDimensions()) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(colorResource(DesignR.color.game_screen_background))
        ) {
            // Idle falls through to `else`, which shows only the background until the effect below
            // moves the state on.
            when (state) {
                is GameWebViewState.Loading -> LoadingScreen(Modifier.background(LoadingBackgroundColor))
                is GameWebViewState.Loaded -> AndroidView(factory = { gameWebViewContainer })
                is GameWebViewState.Failure -> GameWebErrorScreen()
                else -> Unit
            }
            // The ad is drawn after the game content in the same Box, so it is layered above it.
            // The ad's visibility changes go to the view model through setAdVisible.
            adInfo?.let {
                TelriZaScreen(
                    gameType = gameId,
                    telriZaInfo = it,
                    getVMFactory = getVMFactory,
                    onAdVisibilityChanged = viewModel::setAdVisible
                )
            }
        }
    }

    // Keyed on state, so this runs once per distinct state value. If a new Loaded value arrives
    // with different adVisibility, the effect runs again and tells the page whether it is covered.
    LaunchedEffect(state) {
        when (state) {
            is GameWebViewState.Idle -> {
                // The session starts before the move to Loading. The Loading state then re-runs
                // this effect, which does nothing for it.
                eventsDelegate.sessionTracker().start()
                viewModel.setLoading()
            }
            is GameWebViewState.Loaded -> {
                gameWebViewContainer.addJavascriptEventHandler(
                    hostApiFunction = HostApiFunction.SEND_EVENT,
                    parameter = if (state.adVisibility) {
                        HostApiEventParameter.ScreenInactive
                    } else {
                        HostApiEventParameter.ScreenActive
                    }
                )
            }
            else -> Unit
        }
    }
    // Keyed on Unit, so onDispose runs only when GameWebScreen leaves composition, not on state
    // changes.
    DisposableEffect(Unit) {
        onDispose {
            eventsDelegate.sessionTracker().stop()
            gameWebViewContainer.addJavascriptEventHandler(
                hostApiFunction = HostApiFunction.SEND_EVENT,
                parameter = HostApiEventParameter.ScreenDisappeared
            )
        }
    }
}

@Composable
internal fun GameWebErrorScreen(modifier: Modifier = Modifier) {
    // Outside GameWebDimensions' provider this falls back to whatever default the local declares.
    val dimensions = defaultDimensions.current
    Box(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = {})
            .padding(dimensions.errorContainerPadding),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(R.string.game_web_error_message),
            style = TextStyle(
                color = colorResource(R.color.game_web_error_text),
                fontSize = dimensions.errorMessageFontSize,
                fontWeight = FontWeight.Bold,
                fontFamily = fontFamily(AppFont.Heading),
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
internal fun rememberGameWebViewContainer(
    url: String,
    gameEventsDelegate: GameEventsDelegate,
    onPageFinished: () -> Unit,
    onReceivedError: () -> Unit,
    onLinkClicked: (String) -> Unit,
): FrameLayout {
    val context = LocalContext.current
    val gameWebView = rememberGameWebView(
        key = url,
        gameEventsDelegate = gameEventsDelegate,
        onPageFinished = onPageFinished,
        onReceivedError = onReceivedError,
        onLinkClicked = onLinkClicked
    )
    // Keyed on url like the web view, so when the URL changes a new container and a new web view
    // are built together.
    val gameWebViewContainer = remember(url) {
        FrameLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(resources.getColor(R.color.game_web_background, null))
            // The web view may still be attached to a previous container
            gameWebView.removeFromParent()
            addView(gameWebView)
        }
    }
    // Keyed on the URL, so the load runs once each time this enters composition or the URL
    // changes, not on every recomposition.
    LaunchedEffect(url) {
        gameWebView.loadUrl(url)
    }
    return gameWebViewContainer
}

@Composable
internal fun rememberGameWebView(
    key: String,
    gameEventsDelegate: GameEventsDelegate,
    onPageFinished: () -> Unit,
    onReceivedError: () -> Unit,
    onLinkClicked: (String) -> Unit,
): GameWebView {
    val context = LocalContext.current
    // Only the key is watched. A different delegate or different callbacks passed on a later
    // recomposition do not replace the ones captured here.
    val gameWebView = remember(key) {
        GameWebView(context, gameEventsDelegate, onPageFinished, onReceivedError, onLinkClicked).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundColor(resources.getColor(R.color.game_web_background, null))
        }
    }

    // Forwards activity resume and pause to the page as foreground and background events for as
    // long as this web view stays in composition.
    GameWebLifecycle(
        onResume = {
            gameWebView.sendJavascriptEvent(
                HostApiFunction.SEND_EVENT,
                HostApiEventParameter.AppEnterForeground
            )
        },
        onPause = {
            gameWebView.sendJavascriptEvent(
                HostApiFunction.SEND_EVENT,
                HostApiEventParameter.AppEnterBackground
            )
        }
    )
    return gameWebView
}

@Composable
private fun GameWebLifecycle(
    onResume: () -> Unit,
    onPause: () -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner. If the owner changes, the old observer is removed before a new
    // one is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> onResume()
                Lifecycle.Event.ON_PAUSE -> onPause()
                else -> Unit
            }
        }
        // A lifecycle that is already resumed replays its events up to the current state to a
        // newly added observer. That means the page can receive AppEnterForeground right after
        // registration.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

/**
 * Passed as the second argument to onDynamicButtonTapped when a link inside the game page is
 * clicked.
 */
private const val TAP_TYPE_WEB = "web"
