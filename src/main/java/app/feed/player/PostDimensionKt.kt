/*
 * Maps each PostLayout variant to a fixed width-to-height ratio through Compose aspectRatio, so a
 * post's height follows from its width.
 */
package app.feed.player

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.Modifier

// Sizes the post with the aspect ratio of its dimension.
public fun Modifier.applyPostDimension(
    postDimension: PostLayout,
): Modifier {
    // Ratios above one make the post wider than tall, while MediumLayout and StackLayout give
    // posts taller than wide.
    return when (postDimension) {
        is PostLayout.CompactLayout -> aspectRatio(1.94117647f)
        is PostLayout.MiniCompactLayout -> aspectRatio(2.75f)
        is PostLayout.SemiCompactLayout -> aspectRatio(1.05263158f)
        is PostLayout.MediumLayout -> aspectRatio(0.75f)
        is PostLayout.StackLayout -> aspectRatio(0.86842105f)
    }
}
