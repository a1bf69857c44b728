/*
 * Reads a module's photo; as a plain function it serves as the getter for a lens.
 */
package app.carddetail.photo

import app.photo.PhotoModel

object PhotoModelExtractor: (PhotoModuleModel) -> PhotoModel {

    fun getPhotoModel(photoModuleModel: PhotoModuleModel) = photoModuleModel.photo

    override fun invoke(photoModuleModel: PhotoModuleModel) = getPhotoModel(photoModuleModel)

}
