package fullscreen.photo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.transition2.TransitionView
import fullscreen.horizontal.HorizontalItemViewHolder
import remoteimage.R
import transition.EmbeddedAssembler

/**
 * Binds a photo to the TransitionView of the page currently first visible in the horizontal list,
 * and snaps the animator as the list scrolls.
 */
class HorizontalPhotoBinder(
    private val horizontalRecyclerView: RecyclerView,
    private val animateOnSnap: Boolean
) : EmbeddedAssembler.PhotoBinder() {

    private lateinit var holder: HorizontalItemViewHolder

    private fun bindPhoto(url: String) {
        val manager =
            horizontalRecyclerView.layoutManager as LinearLayoutManager
        // Partly visible pages count here, unlike the scroll listener, which waits for a
        // completely visible one.
        val position = manager.findFirstVisibleItemPosition()

        holder = horizontalRecyclerView.findViewHolderForAdapterPosition(position)
                as HorizontalItemViewHolder
        val imageView = holder.itemView
            .findViewById<TransitionView>(R.id.img_article_image)
        val animator = animator()
        animator.bindTo(url, imageView)
    }

    override fun bind(state: Any?) {
        // State must be a URL String; any other type throws ClassCastException.
        showPhoto(state as String)
    }

    override fun attach(animator: EmbeddedAssembler) {
        super.attach(animator)
        // The listener uses the animator given to attach and the animateOnSnap flag given at
        // construction.
        horizontalRecyclerView.addOnScrollListener(CenterSnapScrollListener(animator, animateOnSnap))
    }

    fun showPhoto(photoUrl: String) {
        bindPhoto(photoUrl)
    }
}
