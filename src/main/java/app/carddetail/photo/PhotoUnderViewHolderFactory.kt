package app.carddetail.photo

import app.binding.LottieImageBinding
import app.module.ModuleViewHolder

/**
 * Makes the row of a photo module whose texts lie under the photo.
 */
class PhotoUnderViewHolderFactory {

    fun create(
        cardPhotoController: CardPhotoController,
        binding: LottieImageBinding,
        presenter: PhotoModulePresenter
    ): ModuleViewHolder = PhotoLayoutUnderViewHolder(cardPhotoController, binding, presenter)
}
