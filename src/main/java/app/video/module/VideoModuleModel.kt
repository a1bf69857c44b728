/*
 * Holds a video module's assembled video object and fullscreen flag, plus the light and dark
 * module, container and background styles that BaseModuleModel declares.
 */
package app.video.module

import app.module.BaseModuleModel
import app.style.StyleModel

data class VideoModuleModel(
    val videoObjectModel: VideoObjectModel,
    val allowFullscreen: Boolean,
    override val style: StyleModel,
    override val darkStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val darkContainerStyle: StyleModel?,
    override val darkBackgroundStyle: StyleModel?
) : BaseModuleModel()
