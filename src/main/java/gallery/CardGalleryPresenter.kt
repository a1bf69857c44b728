/*
 * Adapts the shared gallery view holder for card detail: binding turns fullscreen on only when the
 * module's layout is OVER, and selecting a position collapses the arrow state before the base
 * class handles it.
 */
package gallery

import app.binding.GalleryBinding
import app.module.ModuleModel
import app.photo.Position
import app.carddetail.photo.CardPhotoController

internal class CardGalleryPresenter(
        cardPhotoController: CardPhotoController,
        binding: GalleryBinding,
        galleryAdapterFactory: GalleryAdapterFactory
) : GalleryItemViewHolder(cardPhotoController, binding, galleryAdapterFactory) {

    override fun onPositionSelected(position: Int) {
        getArrowExpandedState().value = false
        super.onPositionSelected(position)
    }

    override fun bind(model: ModuleModel) {
        // The cast throws if the model is not a GalleryModule.
        isFullscreen = (model as GalleryModule).layout == Position.OVER
        super.bind(model)
    }
}
