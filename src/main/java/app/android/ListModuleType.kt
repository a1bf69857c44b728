package app.android

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * A text for a dialog or popup: a string resource, a formatted string resource, or a plain string.
 */
sealed class ListModuleType {

    data class Res(@StringRes val id: Int) : ListModuleType()

    class ResFormat(@StringRes val id: Int, vararg val args: Any) : ListModuleType()

    data class Str(val value: String) : ListModuleType()

    @Composable
    fun asString(): String = when (this) {
        is Res -> stringResource(id)
        is ResFormat -> stringResource(id, *args)
        is Str -> value
    }
}
