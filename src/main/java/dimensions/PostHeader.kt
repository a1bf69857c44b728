package dimensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.factory2.TextModule
import app.feed.player.postHeader
import app.model.HeaderModel
import app.textobject.TextObjectModel
import arrow.core.Either

/**
 * A post's label line: the header in the theme's style, or a single line of plain text.
 */
@Composable
fun PostHeader(
    header: Either<HeaderModel, TextObjectModel>,
    isDarkMode: Boolean,
    modifier: Modifier = Modifier
) {
    when (header) {
        is Either.Left -> postHeader(modifier, header.value, isDarkMode)
        is Either.Right -> TextModule(header.value, modifier, maxLines = 1)
    }
}
