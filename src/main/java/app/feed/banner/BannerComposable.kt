package app.feed.banner

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.viewinterop.AndroidView

import design.R
import icons.R as IconsR
import ad.feed.BannerViewModel.LoadedBanner

/**
 * Lays out the banner slot: the loaded banner, if any, with a placement label and a divider
 * overlaid when both a placement id and the dismiss flag are present. Dimension values such as
 * thumbnailHeight come from the Dimensioner supplied here.
 */
@Composable
fun banner(
    modifier: Modifier = Modifier,
    placementId: String,
    hasDismiss: Boolean,
    banner: LoadedBanner?,
    onDeepLinkReceived: (Uri) -> Unit,
    onDismissCallback: () -> Unit
) = ProvideDimensioner(Dimensioner.create()) {
    with(LocalDimensioner.current) {

        // The label is shown only when both conditions hold; an empty placementId hides it even
        // when hasDismiss is true.
        val hasPlaceId = placementId.isNotEmpty() && hasDismiss
        // With no banner and no label, the slot keeps a fixed thumbnailHeight so the space stays
        // reserved. In every other case it wraps its content.
        Box(
            modifier = modifier.fillMaxWidth().then(
                if (banner == null && !hasPlaceId) Modifier.height(thumbnailHeight) else Modifier.wrapContentHeight()
            )
        ) {
            // A null banner draws nothing here, though the label below can still appear.
            banner?.let { banner ->
                bannerContent(banner, onDeepLinkReceived, onDismissCallback)
            }
            if (hasPlaceId) {
                bannerPlacement(
                    Modifier.align(Alignment.TopCenter),
                    placementId = placementId
                )
                // The divider sits at the bottom edge of the same Box, so it overlays the banner
                // content rather than following it.
                Divider(
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = colorResource(id = R.color.banner_placement)
                )
            }
        }
    }
}

@Composable
private fun bannerContent(
    banner: LoadedBanner,
    onDeepLinkReceived: (Uri) -> Unit,
    onDismissCallback: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The banner is revealed once its page has finished loading.
    var isShown by remember { mutableStateOf(false) }
    // This maps the load flag to a 0 or 1 target. It is read only as the target of the scale
    // animation below.
    val alpha by remember { derivedStateOf { if (isShown) 1f else 0f } }
    // The value animates from 0 to 1 with tween()'s default timing once isShown becomes true. It
    // starts at 0 because isShown starts false.
    val scale by animateFloatAsState(alpha, tween(), label = "banner_height")

    Box(
        modifier = modifier.fillMaxWidth().clipToBounds()
    ) {
        // Scaling in graphicsLayer only changes drawing, not measurement. The WebView keeps its
        // full layout size while it grows from scale 0 to 1, and the outer clipToBounds keeps the
        // drawing inside that size.
        Box(
            modifier = Modifier
                .graphicsLayer {
                    this.scaleY = scale
                    this.scaleX = scale
                }
        ) {
            // The callback passed here runs when the page finishes loading, not on dismissal. It
            // is what flips isShown and starts the reveal.
            bannerView(
                Modifier,
                banner = banner,
                onDeepLinkReceived = onDeepLinkReceived,
                onDismissCallback = {
                    isShown = true
                }
            )
            // The dismiss button is a sibling inside the scaled Box, so it grows in together with
            // the page.
            if (banner.hasDismissButton) {
                dismissButton(Modifier.align(Alignment.TopEnd), onDismissCallback = onDismissCallback)
            }
        }
    }
}

/**
 * Draws a rounded chip with the fixed "Banner:" prefix, followed by the placement id in italics.
 */
@Composable
private fun bannerPlacement(modifier: Modifier = Modifier, placementId: String) = with(LocalDimensioner.current) {
    Box(
        modifier = modifier.background(colorResource(id = R.color.banner_placement), RoundedCornerShape(rounded))
    ) {
        Row(
            modifier = Modifier.padding(horizontal = space)
        ) {
            Text(
                text = "Banner:  ",
                color = colorResource(id = R.color.banner_placement_text),
                fontSize = mediumText
            )
            Text(
                text = placementId,
                color = colorResource(id = R.color.banner_placement_text),
                fontSize = mediumText,
                fontStyle = FontStyle.Italic
            )
        }
    }
}

/**
 * A circular tap target whose click goes straight to the caller's onDismissCallback. The alpha is
 * applied both to the background and again to the icon.
 */
@Composable
private fun dismissButton(
    modifier: Modifier = Modifier,
    onDismissCallback: () -> Unit
) = with(LocalDimensioner.current) {
    Box(
        modifier = modifier
            .padding(
                top = dismissButtonTop,
                end = dismissButtonEnds,
            )
            .size(dismissButtonSize)
            .alpha(dismissAlpha)
            .background(colorResource(id = R.color.banner_dismiss_background), CircleShape)
            .clickable(onClick = onDismissCallback),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = IconsR.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .size(sixth)
                .alpha(dismissAlpha),
            tint = colorResource(id = R.color.banner_dismiss_icon)
        )
    }
}

@Composable
private fun bannerView(
    modifier: Modifier = Modifier,
    banner: LoadedBanner,
    onDeepLinkReceived: (Uri) -> Unit,
    onDismissCallback: () -> Unit
) {
    val localContext = LocalContext.current
    // Keyed on the HTML, so a new WebView is built and loaded only when the markup changes.
    // Recompositions with the same HTML reuse the existing view.
    val localView = remember(banner.html) {
        WebView(localContext).apply {
            // 0 is a fully transparent ARGB colour, so the composable's background shows through
            // behind the page.
            setBackgroundColor(0)
            tag = "KEEP_WEB_VIEW_TAG"
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT
            )
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from navigating on its own. Every link the page
                // tries to open is handed to onDeepLinkReceived instead. A request with no URL is
                // still blocked but is not forwarded.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    request?.url?.let {
                        onDeepLinkReceived(it)
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Here the page-load finish is reported through the parameter named
                    // onDismissCallback, which bannerContent uses to reveal the banner.
                    onDismissCallback()
                }
            }
            // The HTML is loaded with a null base URL and UTF-8 encoding.
            loadDataWithBaseURL(null, banner.html, "text/html", "UTF-8", null)
        }
    }
    // The factory returns the remembered instance, so this AndroidView hosts the WebView created
    // above instead of creating a new one.
    AndroidView(
        factory = { localView },
        modifier = modifier
    )
}
