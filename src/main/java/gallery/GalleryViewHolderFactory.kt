package gallery

import app.binding.GalleryBinding
import app.carddetail.photo.CardPhotoController
import app.module.ModuleViewHolder

/**
 * Makes the row of a gallery module; both layouts (photo under or over its texts) share it.
 */
class GalleryViewHolderFactory(private val galleryAdapterFactory: GalleryAdapterFactory) {

    fun create(cardPhotoController: CardPhotoController, binding: GalleryBinding): ModuleViewHolder =
        CardGalleryPresenter(cardPhotoController, binding, galleryAdapterFactory)
}
