package gallery

import android.view.View
import app.photo.PhotoModel

/**
 * Makes the adapter of a gallery's photos each time a gallery module is bound.
 */
class GalleryAdapterFactory(private val photoViewHolderFactory: PhotoViewHolderFactory) {

    fun create(items: List<PhotoModel>, onPhotoClickListener: (View) -> Unit): GalleryAdapter =
        GalleryAdapter(items, onPhotoClickListener, photoViewHolderFactory)
}
