/*
 * Wraps content in a styled box with an optional image background beneath an inner box that holds
 * the content.
 */
package app.module.assembly

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.factory2.ImageBackground
import app.style.StyleModel
import app.textobject.TextObjectModel.BackgroundModel
import androidx.compose.ui.draw.alpha

@Composable
internal fun Container(
    style: StyleModel,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    propagateMinConstraints: Boolean = false,
    background: BackgroundModel? = null,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier
            .applyStyle(style),
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first so it sits under the content, and sized to the outer box.
        background?.let { ImageBackground(it, Modifier.matchParentSize()) }
        // Padding and alpha apply only here, so the background stays full-size and unfaded; the
        // alignment argument positions content inside this box.
        Box(
            modifier = Modifier
                .applyPadding(style.padding)
                .alpha(style.opacity),
            contentAlignment = alignment,
            propagateMinConstraints = propagateMinConstraints,
            content = content
        )
    }
}
