/*
 * Holds the assembled text models for a collapsible module's title, caption and content, together
 * with the style models used to draw it, and fills the style slots of BaseModuleModel.
 */
package app.collapsible

import app.module.BaseModuleModel
import app.style.StyleModel
import app.textobject.TextObjectModel

class CollapsibleModuleModel(
    val title: TextObjectModel,
    val caption: TextObjectModel,
    val content: TextObjectModel,
    override val style: StyleModel,
    override val captionStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val iconStyle: StyleModel?,
    override val dividerStyle: StyleModel?,
) : BaseModuleModel()
