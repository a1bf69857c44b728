/*
 * Feeds a fixed list of photo models into a RecyclerView, with one image-only row per item. Each
 * holder is built by the injected factory, which also receives the adapter's click callback. The
 * holder sends touches on its root to a fullscreen gesture listener. When that listener requests
 * fullscreen, the holder calls the click callback with the root view. Binding loads the image and
 * styles the container with a placeholder chosen by the dark-mode flag.
 */
package gallery

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageOnlyBinding
import settings.FeatureFlags
import app.imageloading.ImageScaleType
import app.imageloading.loadImage
import app.module.assembly.FullscreenRequestListener
import app.photo.PhotoModel
import app.style2.resolveDarkPlaceholder
import jalvero.starship.core.ui.widget.ContainerConstraintLayout
import ui.border.ContainerStyler

public class GalleryAdapter(
    private val items: List<PhotoModel>,
    private val onPhotoClickListener: (View) -> Unit,
    private val photoViewHolderFactory: PhotoViewHolderFactory
) : RecyclerView.Adapter<GalleryAdapter.PhotoViewHolder>() {

    class PhotoViewHolder(
        private val binding: ImageOnlyBinding,
        private val onPhotoClickListener: (View) -> Unit,
        private val fullscreenRequestListener: FullscreenRequestListener
    ) : RecyclerView.ViewHolder(binding.root) {

        private val container: ContainerConstraintLayout = binding.contentLayout
        private val cardRenderer: ContainerStyler = ContainerStyler()
        init {
            // The callback passes on the root view, not the request origin.
            fullscreenRequestListener.setOnFullscreenRequested { notifyPhotoClicked(it) }
            binding.root.setOnTouchListener(this::onPhotoTouch)
        }

        private fun notifyPhotoClicked(event: FullscreenRequestListener.Origin) {
                onPhotoClickListener(binding.root)
        }

        private fun onPhotoTouch(view: View?, event: MotionEvent?): Boolean {
            // A null event throws here. The returned flag tells the view whether the touch was
            // consumed, so gestures the listener does not take keep their normal handling.
            val isFullscreenEventDispatched = fullscreenRequestListener.onGestureEvent(event!!, FullscreenRequestListener.Origin.Picture)
            return isFullscreenEventDispatched
        }

        fun bind(model: PhotoModel) = with(binding) {
            imageView.loadImage(model.url, ImageScaleType.FIT_CENTER, crossFade = false)

            // The outline depends on the global dark-mode flag read at bind time, so rows bound
            // before the flag changes keep their old styling.
            val outline = model.resolveDarkPlaceholder(FeatureFlags.darkModeEnabled())
            cardRenderer.applyStyle(
                container,
                outline
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val photoBinding = ImageOnlyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The factory supplies the holder's fullscreen listener, so gesture behaviour is set
        // there, not here.
        return photoViewHolderFactory.create(photoBinding, onPhotoClickListener)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }
}
