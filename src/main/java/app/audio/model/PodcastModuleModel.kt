/*
 * Holds a podcast module's uid, optional audio, photo and its light, dark, container, background
 * and slider styles for BaseModuleModel.
 */
package app.audio.model

import app.module.BaseModuleModel
import app.photo.PhotoModel
import app.style.StyleModel

class PodcastModuleModel(
    val uid: String,
    val audio: AudioObjectModel?,
    val photo: PhotoModel,
    override val style: StyleModel,
    override val alternateStyle: StyleModel?,
    override val containerStyle: StyleModel,
    override val backgroundStyle: StyleModel,
    override val sliderStartStyle: StyleModel?,
    override val sliderEndStyle: StyleModel?
): BaseModuleModel()
