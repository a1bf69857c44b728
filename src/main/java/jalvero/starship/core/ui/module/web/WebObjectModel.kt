/*
 * Settings for the embedded page: its URL, height in pixels, tap action, and light and dark
 * styles.
 */
package jalvero.starship.core.ui.module.web

import app.style.StyleModel
import inline.actions.Action

data class WebObjectModel(
    val url: String,
    val height: Int,
    val actionTargetModel: Action?,
    val style: StyleModel,
    val darkStyle: StyleModel?
)
