package app.android

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text for a dialog or popup: a string resource, a formatted string resource, or a plain string.
 */
sealed class DialogText {

    data class Res(@StringRes val id: Int) : DialogText()

    class ResFormat(@StringRes val id: Int, vararg val args: Any) : DialogText()

    data class Str(val value: String) : DialogText()

    @Composable
    fun asString(): String = when (this) {
        is Res -> stringResource(id)
        is ResFormat -> stringResource(id, *args)
        is Str -> value
    }
}
