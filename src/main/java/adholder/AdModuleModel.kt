/*
 * Holds what one ad module needs to render: a title, the ad, light and optional dark styles,
 * targeting key-values, a debug flag and an optional ppid.
 */
package adholder

import app.style.StyleModel
import app.textobject.TextObjectModel
import app.module.BaseModuleModel

data class AdModuleModel(
    val title: TextObjectModel,
    val ad: AdObjectModel,

    override val style: StyleModel,
    override val darkStyle: StyleModel?,

    val debugMode: Boolean,
    val customTargeting: Map<String, String>,
    val ppid: String?,

    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val darkContainerStyle: StyleModel?,
    override val darkBackgroundStyle: StyleModel?,
) : BaseModuleModel()
