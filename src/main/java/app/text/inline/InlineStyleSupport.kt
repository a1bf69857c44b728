package app.text.inline

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.isSpecified

/**
 * Inline style names that InlineStyleApplier handles outside its per-style branches: text
 * transforms, lists, leading icons and the font properties.
 */
internal fun supportedInlineStyles(): Set<String> =
    setOf("textTransform", "list", "iconOpenUrl", "iconMailTo", "fontFamily", "fontWeight", "fontStyle")

/** The spans already on the builder that overlap start..end and set a font size of their own. */
internal fun getNestedSpanStyles(
    builder: AnnotatedString.Builder,
    start: Int,
    end: Int,
): List<AnnotatedString.Range<SpanStyle>> =
    builder.toAnnotatedString().spanStyles
        .filter { it.start < end && it.end > start && it.item.fontSize.isSpecified }
