/*
 * Adapts a list of fullscreen photo models to PictureViewHolder pages. Each page is inflated from
 * the picture item layout and gets the owning fragment, so holders can reach its controllers and
 * director.
 */
package fullscreen.horizontal

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import photo.FullscreenPhotoModel
import photofullscreen.PhotoFullscreenFragment
import remoteimage.ResourceLayouts

class MediaAdapter(private val fragment: PhotoFullscreenFragment) : RecyclerView.Adapter<PictureViewHolder>() {

    /**
     * Only stored here; nothing in this adapter reads it.
     */
    var selectedPosition = 0
    var items = emptyList<FullscreenPhotoModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(ResourceLayouts.pictureItem, parent, false)
        return PictureViewHolder(itemView, fragment)
    }

    override fun getItemCount() = items.count()

    override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
        // The holder skips work when the model's url matches the one it already shows.
        holder.bind(items[position])
    }
}
