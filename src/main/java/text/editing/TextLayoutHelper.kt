/*
 * Helpers that inspect an existing TextLayoutResult. isLayoutUnchanged decides whether a previous
 * layout can be reused for a new set of inputs. getCursorX returns the left edge of the line that
 * holds a given text offset, not the x position of the offset itself.
 */
package text.editing

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Returns true only when all of these hold: fonts are not stale, every layout input matches, and
 * minWidth is equal. In addition, either the max constraints cannot affect the result or both
 * maxWidth and maxHeight match. Style is compared only on layout-affecting attributes, so
 * attributes that do not affect layout may differ.
 */
internal fun isLayoutUnchanged(layout: TextLayoutResult, text: AnnotatedString, style: TextStyle, placeholders: List<AnnotatedString.Range<Placeholder>>, maxLines: Int, softWrap: Boolean, overflow: TextOverflow, density: Density, layoutDirection: LayoutDirection, fontFamilyResolver: FontFamily.Resolver, constraints: Constraints): Boolean {
    val input = layout.layoutInput

    //fonts resolved for the old layout are stale
    if (layout.multiParagraph.intrinsics.hasStaleResolvedFonts) {
        return false
    }

    //same everything, check constraint
    if (input.text == text && input.style.hasSameLayoutAffectingAttributes(style) && input.placeholders == placeholders && input.maxLines == maxLines && input.softWrap == softWrap && input.overflow == overflow && input.density == density && input.layoutDirection == layoutDirection && input.fontFamilyResolver == fontFamilyResolver) {

        //must be same minWidth
        if (constraints.minWidth != input.constraints.minWidth) {
            return false
        }
        //without softwrap and ellipsis, the max constraints don't matter
        if (!softWrap && overflow != TextOverflow.Ellipsis) {
            return true
        }
        // With wrapping or ellipsis on, both max dimensions must match exactly; a change in
        // maxHeight alone forces a new layout.
        if (constraints.maxWidth == input.constraints.maxWidth && constraints.maxHeight == input.constraints.maxHeight) {
            return true
        }
    }
    // Any mismatched input, including the text itself, ends here.
    return false
}

/**
 * Returns 0 for a negative offset, for empty text, or for an offset past the end of its line.
 */
internal fun getCursorX(layout: TextLayoutResult, offset: Int): Float {
    if (offset < 0) {
        return 0f
    }
    if (layout.layoutInput.text.isEmpty()) {
        return 0f
    }

    // Clamps the line index to the last line in case getLineForOffset reports one beyond lineCount
    // - 1.
    val line = minOf(layout.multiParagraph.getLineForOffset(offset),
        layout.multiParagraph.lineCount - 1)
    if (offset > layout.multiParagraph.getLineEnd(line)) {
        return 0f
    }
    return layout.multiParagraph.getLineLeft(line)
}
