/*
 * Measures what percentage of a composable's area is on screen and passes it to a callback. The
 * modifier adds a disposable effect that registers an AttachStateListener on the current view, so
 * detaching reports 0. It also adds a global-position listener that recomputes the value on each
 * layout pass. The value is the child's height visible inside the parent view's on-screen
 * rectangle, times its width clipped to the parent layout's width, divided by the child's full
 * area.
 */
package app.android

import android.graphics.Rect
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import kotlin.math.max
import kotlin.math.min

fun Modifier.onVisibilityChanged(
    viewProvider: () -> View,
    onVisibilityChanged: (Float) -> Unit
) = then(Modifier.composed {
    composedVisibility(onVisibilityChanged, viewProvider)
})

@Composable
private fun Modifier.composedVisibility(
    onVisibilityChanged: (Float) -> Unit,
    viewProvider: () -> View
): Modifier {
    val view = LocalView.current

    // Keyed on Unit, so the listener is added once and keeps the first callback; leaving
    // composition removes it.
    DisposableEffect(Unit) {
        attachListener(view, onVisibilityChanged)
    }

    return onGloballyPositioned { childCoords ->
        reportVisibleFraction(viewProvider, view, onVisibilityChanged, childCoords)
    }
}

private fun DisposableEffectScope.attachListener(
    view: View,
    onVisibilityChanged: (Float) -> Unit
): DisposableEffectResult {
    val listener = AttachStateListener(onVisibilityChanged)
    view.addOnAttachStateChangeListener(listener)
    return AttachDisposable(view, listener)
}

/**
 * @param onVisibilityChanged 0 - 100
 */
private fun reportVisibleFraction(
    viewProvider: () -> View,
    view: View,
    onVisibilityChanged: (Float) -> Unit,
    childCoords: LayoutCoordinates
) {
    val parentView = viewProvider()
    // If the composable, the local view or the provided parent view is detached, the composable
    // counts as fully hidden.
    if (!childCoords.isAttached || !view.isAttachedToWindow || !parentView.isAttachedToWindow) {
        onVisibilityChanged(0f)
        return
    }

    val childBoundsInWindow = childCoords.boundsInWindow()

    val visibleRect = Rect()
    // Fills visibleRect with the parent's on-screen part and returns false when none of it shows.
    val isParentVisible = parentView.getGlobalVisibleRect(visibleRect)

    if (!isParentVisible) {
        onVisibilityChanged(0f)
        return
    }

    val intersectTop = max(childBoundsInWindow.top, visibleRect.top.toFloat())
    val intersectBottom = min(childBoundsInWindow.bottom, visibleRect.bottom.toFloat())

    // A child spanning 100..300 against a visible rect of 0..200 gives 200 - 100 = 100 visible
    // pixels; no overlap goes negative and is clamped to 0.
    val verticalIntersection = (intersectBottom - intersectTop).coerceAtLeast(0f)

    // Horizontal extent of the child, clipped to the width of its parent
    val parentCoords = childCoords.parentCoordinates
        ?: run {
            onVisibilityChanged(0f)
            return
        }
    val childBoundsInRoot = childCoords.boundsInRoot()

    val parentWidth = parentCoords.size.width.toFloat()

    // Child root bounds -50..150 with parent width 100 give 100 - 0 = 100 visible of 200 total.
    val visibleLeft = max(0f, childBoundsInRoot.left)
    val visibleRight = min(childBoundsInRoot.right, parentWidth)
    val horizontalIntersection = (visibleRight - visibleLeft).coerceAtLeast(0f)

    val totalWidth = (childBoundsInRoot.right - childBoundsInRoot.left).coerceAtLeast(0f)

    // Height comes from window bounds, width from root bounds.
    val totalArea = totalWidth * (childBoundsInWindow.bottom - childBoundsInWindow.top).coerceAtLeast(0f)
    val intersectionArea = horizontalIntersection * verticalIntersection

    // A zero-size child would divide by zero, so it reports 0; half the width and the full height
    // visible gives 50.
    val visibilityPercentage = if (totalArea > 0) {
        (intersectionArea / totalArea) * 100f
    } else {
        0f
    }

    // Clamped to 0..100, matching the percentage scale of the other reports.
    onVisibilityChanged(visibilityPercentage.coerceIn(0f, 100f))
}
