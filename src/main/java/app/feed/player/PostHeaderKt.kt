/*
 * Renders a post header from a HeaderModel. postHeader picks the style for the current selection
 * state and hands the model's texts to basePostHeader. basePostHeader stacks type, title and
 * subtitle in a column and places the count text beside them in a row. Two Modifier extensions
 * chain a StyleModel's padding, border, background colour and gradient onto a modifier.
 */
package app.feed.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.factory2.TextModule
import app.model.HeaderModel
import app.model.selectStyle
import app.module.assembly.Container
import app.module.assembly.applyBorder
import app.module.assembly.applyGradientIfPresent
import app.module.assembly.applyPadding
import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * Null optional texts are not emitted at all, so the column shrinks to just the title when type
 * and subtitle are absent.
 */
@Composable
private fun basePostHeader(
    headerStyle: StyleModel,

    title: TextObjectModel,
    modifier: Modifier = Modifier,

    type: TextObjectModel? = null,
    subtitle: TextObjectModel? = null,
    tag: TextObjectModel? = null,
) {
    Container(
        style = headerStyle,
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
    ) {
        Row {
            // Weight 1f gives the column the row width left over after the unweighted tag is
            // measured, so the tag keeps its natural width on the right.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                if (type != null) {
                    TextModule(
                        textObject = type,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }

                TextModule(
                    textObject = title,
                    modifier = Modifier.fillMaxWidth(),
                )

                if (subtitle != null) {
                    TextModule(
                        textObject = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }

            if (tag != null) {
                TextModule(
                    textObject = tag,
                )
            }
        }
    }
}

@Composable
public fun postHeader(
    modifier: Modifier = Modifier,
    header: HeaderModel,
    selected: Boolean,
) {
    // The header's count fills the tag slot, and selectStyle decides which style goes with the
    // selected flag.
    basePostHeader(
        headerStyle = header.selectStyle(selected),
        title = header.title,
        type = header.type,
        subtitle = header.subtitle,
        tag = header.count,
        modifier = modifier,

        )
}

// Applies padding, border, background colour and gradient of the given style.
public fun Modifier.withHeaderStyle(
    style: StyleModel,
): Modifier {
    // Compose applies modifiers in chain order, so reordering these calls changes which area each
    // decoration covers.
    return applyPadding(style.padding)
        .applyBorder(style.border)
        .withOptionalPadding(style.backgroundColor)
        .applyGradientIfPresent(style.gradient)

}

public fun Modifier.withOptionalPadding(backgroundColor: Int?): Modifier {
    // A null colour falls back to Color.Unspecified instead of skipping the background call.
    return background(if (backgroundColor != null) Color(backgroundColor) else Color.Unspecified)

}
