/*
 * Hosts an MraidContainerView inside Compose and keeps its SettingsView delegate informed of two
 * values: the percent of its height inside the window's visible frame, and whether the lifecycle
 * is resumed. A global-positioning modifier reports the percent on layout changes. A
 * DisposableEffect registers a BriveLinLifecycleObserver, and the LifecycleObserverHandle it
 * returns removes that observer again. Each path calls setProgress with its own new value plus the
 * last stored value of the other.
 */
package brivelin

import android.graphics.Rect
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.ad.webview.SettingsView
import ad.mraid.MraidContainerView

@Composable
internal fun BriveLinWebViewContent(
    webView: MraidContainerView,
    ngAdViewStatusListenerDelegate: SettingsView,
    modifier: Modifier = Modifier,
) {
    val view = LocalView.current
    // Starts true, so percent reports sent before any pause or resume are treated as visible.
    var isVisible by remember { mutableStateOf(true) }
    // Remembers the last percent so that a lifecycle change can resend it; it stays 0 until the
    // first layout pass.
    var animatedHeight by remember { mutableFloatStateOf(0f) }

    observeLifecycle { visible ->
        isVisible = visible
        ngAdViewStatusListenerDelegate.setProgress(animatedHeight, visible)
    }

    Box(
        modifier = modifier.fillMaxWidth().applyVisibilityTracking({ view }) { percent ->
            animatedHeight = percent
            ngAdViewStatusListenerDelegate.setProgress(percent, isVisible)
        },
    ) {
        AndroidView(
            factory = { webView },
            modifier = modifier,
        )
    }
}

@Composable
private fun observeLifecycle(onVisibilityChanged: (Boolean) -> Unit) {
    val view = LocalView.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on view and lifecycle owner: if either changes, dispose removes the old observer and a
    // new one is added.
    DisposableEffect(view, lifecycleOwner) {
        registerLifecycleObserver(lifecycleOwner) { visible -> onVisibilityChanged(visible) }
    }
}

private fun registerLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    onVisibilityChanged: (Boolean) -> Unit,
): DisposableEffectResult {
    val observer = BriveLinLifecycleObserver { visible -> onVisibilityChanged(visible) }
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleObserverHandle(lifecycleOwner, observer)
}

private fun Modifier.applyVisibilityTracking(
    getView: () -> View,
    onVisibilityChanged: (Float) -> Unit,
): Modifier = this then Modifier.onGloballyPositioned { layoutCoordinates ->
    reportVisiblePercent(getView, onVisibilityChanged, layoutCoordinates)
}

// Reports how much of the layout's height lies inside the window's visible frame, in percent.
private fun reportVisiblePercent(
    getView: () -> View,
    onVisibilityChanged: (Float) -> Unit,
    layoutCoordinates: LayoutCoordinates,
) {
    val composeView = getView()
    val viewRect = Rect().apply {
        composeView.getWindowVisibleDisplayFrame(this)
    }
    val bounds = layoutCoordinates.boundsInWindow()
    // For example, bounds 100..500 against a visible frame 0..300 give top 100 and bottom 300, so
    // 200 visible of a 400 height is 50. A layout fully outside the frame clamps to 0, and a zero
    // height yields 0 instead of dividing.
    val top = maxOf(bounds.top, viewRect.top.toFloat())
    val bottom = minOf(bounds.bottom, viewRect.bottom.toFloat())
    val visibleHeight = (bottom - top).coerceAtLeast(0f)
    val height = bounds.bottom - bounds.top
    val visiblePercent = if (height > 0f) visibleHeight / height * 100f else 0f
    onVisibilityChanged(visiblePercent)
}
