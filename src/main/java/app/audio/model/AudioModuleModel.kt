/*
 * Bundles one audio module's audio object with the light, dark, container, background and
 * secondary styles that BaseModuleModel declares.
 */
package app.audio.model

import app.style.StyleModel
import app.module.BaseModuleModel

class AudioModuleModel(
    val audioObjectModel: AudioObjectModel,
    override val style: StyleModel,
    override val darkStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val secondaryStyle: StyleModel?,
    override val secondaryDarkStyle: StyleModel?,
) : BaseModuleModel()
