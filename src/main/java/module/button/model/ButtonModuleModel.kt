/*
 * Defines the two button model variants, each carrying a label plus light, dark, container and
 * background styles. Light styles default to StyleModel.default, while the nullable dark styles
 * default to StyleModel.placeholder.
 */
package module.button.model

import app.style.StyleModel
import app.textobject.TextObjectModel
import inline.actions.Action
import app.module.BaseModuleModel

/**
 * Models of the button module.
 */
sealed class ButtonModuleModel : BaseModuleModel() {

    /**
     * topicId and both message texts have no defaults, so callers must always supply them; this
     * variant carries no action.
     */
    data class SubscriptionButtonModuleModel(
        override val text: TextObjectModel = TextObjectModel.default,
        val topicId: String,
        val subscriptionMsg: TextObjectModel,
        val unsubscriptionMsg: TextObjectModel,
        override val style: StyleModel = StyleModel.default,
        override val darkStyle: StyleModel? = StyleModel.placeholder,
        override val containerStyle: StyleModel = StyleModel.default,
        override val backgroundStyle: StyleModel = StyleModel.default,
        override val darkContainerStyle: StyleModel? = StyleModel.placeholder,
        override val darkBackgroundStyle: StyleModel? = StyleModel.placeholder,
    ) : ButtonModuleModel()

    /**
     * ButtonModelAssembler produces this model and also returns it with all defaults for an
     * unknown module type; with a null action the button ignores clicks.
     */
    data class DefaultButtonModuleModel(
        override val text: TextObjectModel = TextObjectModel.default,
        val action: Action? = null,
        override val style: StyleModel = StyleModel.default,
        override val darkStyle: StyleModel? = StyleModel.placeholder,
        override val containerStyle: StyleModel = StyleModel.default,
        override val backgroundStyle: StyleModel = StyleModel.default,
        override val darkContainerStyle: StyleModel? = StyleModel.placeholder,
        override val darkBackgroundStyle: StyleModel? = StyleModel.placeholder
    ) : ButtonModuleModel()
    /**
     * Both variants override this, so the label is present on every button model.
     */
    abstract val text: TextObjectModel
}
