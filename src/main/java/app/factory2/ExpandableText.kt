package app.factory2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.textobject.TextObjectModel

/**
 * Lines a collapsed text shows.
 */
private const val COLLAPSED_MAX_LINES = 2

/**
 * A text object that shows all its lines when expanded and its first lines when collapsed.
 */
@Composable
internal fun ExpandableText(
    textModel: TextObjectModel,
    isExpanded: Boolean,
    modifier: Modifier = Modifier,
) {
    TextModule(
        textModel,
        modifier,
        maxLines = if (isExpanded) Int.MAX_VALUE else COLLAPSED_MAX_LINES,
        fillWidth = true,
    )
}
