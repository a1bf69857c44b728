package app.factory2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.style2.resolveDarkCaption
import app.textobject.TextObjectModel
import app.textobject.toTextStyle

/**
 * A text object that the reader may select when [isSelectable] says so (by default, when the
 * model does). [includeBorder] gives the caption colour of a bordered container; [maxLines] caps
 * its lines.
 */
@Composable
fun maybeSelectableTextObject(
    textObjectModel: TextObjectModel,
    textModifier: Modifier = Modifier,
    isSelectable: Boolean = textObjectModel.isSelectable,
    includeBorder: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
) {
    MaybeSelectable(isSelectable) {
        val textStyle = remember(textObjectModel, includeBorder) {
            textObjectModel.textStyleModel.toTextStyle(textObjectModel.resolveDarkCaption(includeBorder).color)
        }
        TextObject(
            modifier = textModifier,
            text = textObjectModel.text,
            textStyle = textStyle,
            eventFilter = null,
            maxLines = maxLines,
        )
    }
}
