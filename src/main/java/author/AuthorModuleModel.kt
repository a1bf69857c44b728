/*
 * Immutable result of assembling an author module: photo, name and agency texts, mapped actions,
 * an optional subscription button, and the light and dark styles it overrides from
 * BaseModuleModel.
 */
package author

import app.photo.PhotoModel
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.module.BaseModuleModel
import inline.actions.ActionModel
import module.button.model.ButtonModuleModel

data class AuthorModuleModel(
        val photo: PhotoModel,
        val name: TextObjectModel,
        val agency: TextObjectModel,
        val actions: List<ActionModel>,
        val subscriptionButton: ButtonModuleModel.SubscriptionButtonModuleModel?,
        override val style: StyleModel,
        override val darkStyle: StyleModel?,
        override val containerStyle: StyleModel,
        override val backgroundStyle: StyleModel,
        override val darkContainerStyle: StyleModel?,
        override val darkBackgroundStyle: StyleModel?) : BaseModuleModel() {

    /**
     * Computed once on first use. Because it is declared in the body, it is left out of the data
     * class equals, hashCode and copy.
     */
    private val hasActionsLazy: Lazy<Boolean> = lazy { actions.isNotEmpty() }
    fun hasActions(): Boolean = hasActionsLazy.value

}
