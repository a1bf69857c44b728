/*
 * Maps pointer positions into a TextLayoutResult's coordinate space for offset lookup and hit
 * testing. The two optional LayoutCoordinates, selectionStart and selectionEnd, define the
 * mapping. When both are attached, positions move between their coordinate spaces; when either is
 * missing or detached, positions pass through unchanged. getOffsetForPosition and
 * isPositionInBounds first apply OffsetTransform with the box from transformOffset, then
 * adjustPosition, then query the layout.
 */
package text.editing

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextLayoutResult

/**
 * A class to help calculate the offset based on the given position input.
 * It encapsulates the common logic and calculation for text layout, position and offset.
 */
internal class TextSelectionState(
    val layout: TextLayoutResult,
    var selectionStart: LayoutCoordinates? = null,
    var selectionEnd: LayoutCoordinates? = null
) {

    /**
     * Uses the bounding box of start in end's local space only when selectionStart is attached. A
     * null or detached selectionStart, or a null selectionEnd, gives Rect.Zero.
     */
    private fun transformOffset(originalPositionFromUI: Offset): Offset {
        val offset = if (selectionStart == null) {
            Rect.Zero
        } else {
            val start = selectionStart
            val end = selectionEnd
            if (start?.isAttached == true) {
                end?.localBoundingBoxOf(start) ?: Rect.Zero
            } else {
                Rect.Zero
            }
        }
        return OffsetTransform.apply(originalPositionFromUI, offset)
    }

    /**
     * Get the offset based on position value.
     */
    fun getOffsetForPosition(position: Offset, returnSelection: Boolean = true): Int {
        // With returnSelection false, the OffsetTransform step is skipped, but adjustPosition
        // still applies.
        val selectionPosition =
            if (returnSelection) transformOffset(position) else position
        val adjustedPosition = adjustPosition(selectionPosition)
        return layout.getOffsetForPosition(adjustedPosition)
    }

    /**
     * Check if the given position is within the text bounds.
     */
    fun isPositionInBounds(position: Offset): Boolean {
        val transformedOffset = transformOffset(position)
        val scrollTransformOffset = adjustPosition(transformedOffset)
        // y alone picks the line, and x must then lie within that line's left and right edges,
        // inclusive. Because the line lookup resolves a y outside the text to a nearby line, a
        // point above or below the text can still count as in bounds.
        val line = layout
            .getLineForVerticalPosition(scrollTransformOffset.y)
        return scrollTransformOffset.x >= layout.getLineLeft(line) &&
                scrollTransformOffset.x <= layout.getLineRight(line)
    }


    /**
     * Converts a position from end's coordinate space into start's, returning the input unchanged
     * when either coordinate set is null or detached.
     */
    fun adjustPosition(position: Offset): Offset {
        val start = selectionStart ?: return position
        if (!start.isAttached) return position
        val end = selectionEnd ?: return position
        if (!end.isAttached) return position
        return start.localPositionOf(end, position)
    }

    /**
     * The reverse of adjustPosition: converts from start's space into end's, with the same
     * fallbacks. While both stay attached, applying the two in turn gives back the original point.
     */
    fun adjustPositionInverse(position: Offset): Offset {
        val start = selectionStart ?: return position
        if (!start.isAttached) return position
        val end = selectionEnd ?: return position
        if (!end.isAttached) return position
        return end.localPositionOf(start, position)
    }


}
