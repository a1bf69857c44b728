package viewmodel

import android.graphics.drawable.Drawable
import app.feed.nativead.NativeCustomAdModel
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * What the startup ad shows, from the native ad's model. [onImagesLoaded] runs once both the
 * background and the logo are ready, so the ad slides in complete; if one fails it never runs and
 * the ad's display timeout ends the splash.
 */
class StartupAdViewModel(
    nativeCustomAdModel: NativeCustomAdModel,
    private val onImagesLoaded: () -> Unit,
) {
    val background = nativeCustomAdModel.background
    val logo = nativeCustomAdModel.logo
    val title = nativeCustomAdModel.title
    val theme = nativeCustomAdModel.theme

    private var loadedImages = 0

    val imageLoadListener = object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            loadedImages++
            if (loadedImages == IMAGE_COUNT) onImagesLoaded()
            return false
        }
    }

    private companion object {
        const val IMAGE_COUNT = 2
    }
}
