/*
 * Returns a copy of a photo module model with a new photo; serves as a lens setter.
 */
package app.carddetail.photo

import app.photo.PhotoModel

object PhotoModelUpdater: (PhotoModuleModel, PhotoModel) -> PhotoModuleModel {

    fun withPhoto(photoModuleModel: PhotoModuleModel, value: PhotoModel) = photoModuleModel.copy(photo = value)

    override fun invoke(photoModuleModel: PhotoModuleModel, value: PhotoModel) = withPhoto(photoModuleModel, value)

}
