/*
 * Describes a photo module for card detail: its photo, optional animation, fullscreen permission
 * and layout Position, plus light styles and nullable dark styles for module, container and
 * background.
 */
package app.carddetail.photo

import app.model.AnimationModel
import app.photo.PhotoModel
import app.photo.Position
import app.module.BaseModuleModel
import app.style.StyleModel

data class PhotoModuleModel(

    val photo: PhotoModel,

    val animation: AnimationModel?,

    val allowFullscreen: Boolean,

    val layout: Position,

    override val style: StyleModel,

    override val darkStyle: StyleModel?,

    override val containerStyle: StyleModel,

    override val backgroundStyle: StyleModel,

    override val darkContainerStyle: StyleModel?,

    override val darkBackgroundStyle: StyleModel?

) : BaseModuleModel() {

    /**
     * The empty companion lets extension functions be declared on PhotoModuleModel.Companion.
     */
    companion object
}
