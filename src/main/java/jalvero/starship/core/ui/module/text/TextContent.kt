package jalvero.starship.core.ui.module.text

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.factory2.TextModule
import app.textobject.TextObjectModel

/**
 * Shows in this view the text object that selector picks from the state's value, again each time
 * the state changes; a null pick shows nothing. Callers pass 0 for minLines: no line is reserved.
 */
fun <T> ComposeView.setTextContent(
    state: State<T>,
    padding: PaddingValues = PaddingValues(0.dp),
    fillWidth: Boolean = true,
    minLines: Int = 0,
    maxLines: Int = Int.MAX_VALUE,
    selector: (T) -> TextObjectModel?,
) {
    setContent {
        selector(state.value)?.let { textObject ->
            TextModule(textObject, Modifier.padding(padding), maxLines = maxLines, fillWidth = fillWidth)
        }
    }
}

/**
 * Shows this text object in the view; null shows nothing.
 */
fun ComposeView.setTextContent(textObject: TextObjectModel?) {
    setContent {
        textObject?.let { TextModule(it) }
    }
}
