/*
 * Lays out the two-panel screen as a Scaffold whose top bar holds the close action and whose body
 * places the MRAID container, through the shared web view composable, on a full-size coloured
 * background. onClose is passed straight down to the top bar button.
 */
package jalvero.starship.core.brivelin.ui.twopanel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import brivelin.BriveLinWebViewContent as AdGlifWebViewContent
import res.R
import ad.mraid.MraidContainerView

@Composable
internal fun BriveLinTwoPanelContent(
    webView: MraidContainerView,
    viewModel: BriveLinTwoPanelViewModel,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's content padding parameter is ignored, and composeWebView receives a plain
    // Modifier, not the caller's modifier.
    Scaffold(
        modifier = modifier,
        topBar = { composeTopBar(onClose) },
        backgroundColor = colorResource(R.color.two_panel_background),
    ) { _ ->
        composeWebView(webView, viewModel, Modifier)
    }
}

@Composable
private fun composeTopBar(onClose: () -> Unit) {
    // statusBarsPadding pushes the bar below the status bar rather than under it.
    TwoPanelTopBar(onClose = onClose, modifier = Modifier.statusBarsPadding())
}

@Composable
private fun composeWebView(
    webView: MraidContainerView,
    viewModel: BriveLinTwoPanelViewModel,
    modifier: Modifier,
) {
    // The Box paints the content background behind the web view and fills the available space.
    Box(
        modifier = Modifier
            .background(colorResource(R.color.two_panel_content_background))
            .fillMaxSize(),
    ) {
        // The modifier passed in is applied to the web view content.
        AdGlifWebViewContent(webView, viewModel, modifier = modifier.fillMaxSize())
    }
}
