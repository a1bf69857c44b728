package login2

import app.android.ListModuleType
import kotlin.Function0
import kotlin.Pair

/**
 * Only title, message and the negative button pair may be null; the positive button and both
 * callbacks are required.
 */
data class LoginPopupModel(
    val title : ListModuleType?,
    val message : ListModuleType?,
    val positiveButtonText : ListModuleType,
    val onPositiveButtonClicked : Function0<Unit>,
    val onDismissRequest : Function0<Unit>,
    val negativeButtonConfiguration : Pair<ListModuleType, Function0<Unit>>? = null
)
