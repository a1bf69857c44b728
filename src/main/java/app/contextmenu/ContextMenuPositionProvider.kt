/*
 * Positions a popup so that its top-left corner starts at a point given relative to the anchor's
 * top-left corner. Each axis is passed through fitPopupAxis together with the popup size and
 * window size. An optional callback receives the final menu rectangle.
 */
package app.contextmenu

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * anchorProvider is invoked on every position calculation, so a lambda can supply an offset that
 * changes between layouts.
 */
class ContextMenuPositionProvider(
    private val anchorProvider: () -> IntOffset,
    private val onPositionChanged: ((anchor: IntOffset, menuRect: IntRect) -> Unit)? = null
) : PopupPositionProvider {
    /**
     * Wraps a fixed offset in a lambda that always returns that same value.
     */
    constructor(
        anchor: IntOffset,
        onPositionChanged: ((anchor: IntOffset, menuRect: IntRect) -> Unit)? = null
    ) : this({ anchor }, onPositionChanged)

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // Compute offset
        val offset = anchorProvider.invoke()
        // For example, anchor left 100 plus offset x 20 gives 120 as the starting coordinate; only
        // this axis also receives whether the layout is left-to-right.
        val x = fitPopupAxis(
            anchorBounds.left + offset.x,
            popupContentSize.width,
            windowSize.width,
            layoutDirection == LayoutDirection.Ltr
        )
        val y = fitPopupAxis(
            anchorBounds.top + offset.y,
            popupContentSize.height,
            windowSize.height
        )
        val menuPosition = IntOffset(x, y)
        // Notify of changes
        onPositionChanged?.invoke(offset, IntRect(menuPosition, popupContentSize))
        // The callback gets the raw offset from anchorProvider, not the fitted position, together
        // with the rectangle built from the fitted position and the content size.
        return menuPosition
    }
}
