/*
 * Composes a feed post whose body is a web page. WebPost keeps one PostWebView per post key and
 * feeds that view's error reports into a flag and its reported heights into heightState. It
 * reloads the view when reload is true and draws nothing while the flag is set. WebPostContent
 * shows the header above the WebView and keeps the post's declared height until the page reports
 * its own. It lays a click overlay on top when the post does not handle clicks itself.
 */
package jalvero.tordeno.feed.list.articles.web

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import composeutils.clickableOverlay
import dimens.toLayoutHeight
import app.feed.player.Post.WebPost
import app.feed.player.withHeaderStyle
import logging.Logger

@Composable
internal fun WebPost(
    modifier: Modifier = Modifier,
    displayInformation: WebPost,
    reload: Boolean,
    webViewClient: PostWebViewClient,
    isDark: Boolean,
    onWebPostClicked: () -> Unit
) {
    // A reload can clear this flag again, because the next onPageStarted reports false.
    var error by remember { mutableStateOf(false) }
    val context = LocalContext.current
    val heightState = remember { mutableIntStateOf(0) }
    // The view is keyed on the post key only. A later webViewClient, isDark or onWebPostClicked
    // does not reach an existing view, because its callbacks keep the values from the first
    // composition.
    val webView = remember(displayInformation.key) {
        PostWebView(
            context = context,
            webClient = webViewClient,
            errorCallback = { error = it },
            onClick = if (displayInformation.webPostData.clickHandled) null else onWebPostClicked,
            onResizeCallback = { heightState.intValue = toLayoutHeight(it) }
        )
    }

    // Runs once each time reload becomes true (or the view changes), not on every composition.
    LaunchedEffect(webView, reload) {
        if (reload) {
            webView.reload()
        }
    }

    // This returns before WebPostFrame, so the post takes no space. The remembered WebView
    // survives, and a reload can still run.
    if (error) {
        Logger.d("The loading of ${displayInformation.webPostData.url} had an error")
        return
    }

    WebPostFrame {
        WebPostContent(
            modifier = modifier,
            displayInformation = displayInformation,
            isDark = isDark,
            onWebPostClicked = onWebPostClicked,
            heightState = heightState,
            webView = webView
        )
    }
}

@Composable
private fun WebPostContent(
    modifier: Modifier,
    displayInformation: WebPost,
    isDark: Boolean,
    onWebPostClicked: () -> Unit,
    heightState: MutableIntState,
    webView: PostWebView,
) {

    Box(modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        Column(
            modifier = modifier.withHeaderStyle(displayInformation.styleFor(isDark)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Reserve the expected height until the page has reported its own
            val webLoadingModifier = Modifier.let {
                // Reserve the given height until the page reports a positive one, so the layout
                // does not collapse while loading.
                if (displayInformation.webPostData.height != null && heightState.intValue <= 0) {
                    it.height(displayInformation.webPostData.height.dp)
                } else {
                    // The value in heightState is never used as a size here. Once it is positive,
                    // it only switches to wrapContentHeight so the WebView measures itself. For
                    // example, with a declared height of 120, the view is 120.dp while heightState
                    // is 0 and wraps its content afterwards.
                    it.wrapContentHeight()
                }
            }

            WebPostHeader(
                displayInformation = displayInformation,
                isDark = isDark
            )

            // The factory returns the remembered view instead of building a new one, so the same
            // WebView keeps its page across recompositions. The update block runs after the view
            // is created, so the URL is loaded at least once.
            AndroidView(
                factory = { webView },
                modifier = webLoadingModifier.fillMaxWidth(),
                update = {
                    it.loadUrl(displayInformation.webPostData.url)
                }
            )
        }

        // Overlay that takes the clicks when the post is not shown fullscreen
        if (!displayInformation.webPostData.clickHandled) {
            // matchParentSize sizes the overlay to the Box after the Box has measured. It covers
            // both the header and the WebView without changing the layout.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .clickableOverlay { onWebPostClicked() }
            )
        }
    }
}
