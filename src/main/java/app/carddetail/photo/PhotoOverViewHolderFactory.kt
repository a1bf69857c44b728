/*
 * Builds the row for a photo module whose texts lie over the photo, sharing one sizer across rows.
 */
package app.carddetail.photo

import app.binding.LottieBinding
import app.module.ModuleViewHolder
import app.sizing.PhotoSizer
import gesture.FullscreenGestureHandler
import rx.bridge.SubscribeBridgeImpl

/**
 * Makes the row of a photo module whose texts lie over the photo.
 */
class PhotoOverViewHolderFactory(private val resizePhotoUseCase: PhotoSizer) {

    /**
     * Each call creates a new SubscribeBridgeImpl and a new FullscreenGestureHandler tied to the
     * binding's root context, while resizePhotoUseCase is the same for every row this factory
     * makes.
     */
    fun create(
        cardPhotoController: CardPhotoController,
        binding: LottieBinding,
        presenter: PhotoModulePresenter
    ): ModuleViewHolder = PhotoLayoutOverViewHolder(
        SubscribeBridgeImpl(),
        cardPhotoController,
        binding,
        presenter,
        FullscreenGestureHandler(binding.root.context),
        resizePhotoUseCase
    )
}
