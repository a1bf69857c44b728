package app.factory2

import app.module.BaseModuleModel
import app.style.StyleModel
import app.textobject.TextObjectModel

/**
 * The text module of a card: one styled text in its container. ModuleAdapter shows it with
 * TextViewHolder.
 */
data class PlaceholderModel(
    val text: TextObjectModel,
    val id: String?,
    override val style: StyleModel,
    override val darkStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val darkContainerStyle: StyleModel?,
    override val darkBackgroundStyle: StyleModel?,
) : BaseModuleModel()
