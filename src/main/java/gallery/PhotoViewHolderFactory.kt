package gallery

import android.view.View
import app.binding.ImageOnlyBinding
import gesture.FullscreenGestureHandler

/**
 * Makes the photo rows of a gallery, each with its own tap detector.
 */
class PhotoViewHolderFactory {

    fun create(binding: ImageOnlyBinding, onPhotoClickListener: (View) -> Unit): GalleryAdapter.PhotoViewHolder =
        GalleryAdapter.PhotoViewHolder(binding, onPhotoClickListener, FullscreenGestureHandler(binding.root.context))
}
