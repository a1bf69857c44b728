/*
 * Holds what a web module needs to render: a hidden flag, the embedded page settings, and light
 * and dark styles for its content, container and background.
 */
package jalvero.starship.core.ui.module.web

import app.module.BaseModuleModel
import app.style.StyleModel

class WebModel(
    val isHidden: Boolean,
    val web: WebObjectModel,
    override val style: StyleModel,
    override val darkStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val darkContainerStyle: StyleModel?,
    override val darkBackgroundStyle: StyleModel?
) : BaseModuleModel()
