/*
 * Binds a gesture transition animator to the photo page currently shown in a horizontal
 * RecyclerView. When the animator requests a view for a url, the binder takes the first visible
 * holder, finds its picture_image view and registers it as the 'to' view for that url. On
 * initialisation it also attaches a CenterSnapScrollListener, so later page snaps re-enter the
 * same animator.
 */
package fullscreen.photo

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import com.alexvasilkov.gestures.views.interfaces.AnimatorView
import fullscreen.horizontal.PictureViewHolder
import remoteimage.R

class HorizontalPhotoBinder(
    private val horizontalRecyclerView: RecyclerView,
    private val animateOnSnap: Boolean
) : ViewsTransitionAnimator.RequestListener<String>() {

    private lateinit var holder: PictureViewHolder

    private fun bindPhoto(url: String) {
        val manager =
            horizontalRecyclerView.layoutManager as LinearLayoutManager
        // The page is chosen by visible position, not by url, so the url is bound to whatever page
        // is on screen.
        val position = manager.findFirstVisibleItemPosition()

        // Throws if that position has no holder yet or the holder is not a PictureViewHolder.
        holder = horizontalRecyclerView.findViewHolderForAdapterPosition(position)
                as PictureViewHolder
        val imageView = holder.itemView
            .findViewById<android.view.View>(R.id.picture_image) as AnimatorView
        val animator = getAnimator()
        animator.setToView(url, imageView)
    }

    override fun onRequestView(state: String) {
        showPhoto(state as String)
    }

    override fun initAnimator(animator: ViewsTransitionAnimator<String>) {
        super.initAnimator(animator)
        // Each initAnimator call adds one more scroll listener to the list.
        horizontalRecyclerView.addOnScrollListener(CenterSnapScrollListener(animator, animateOnSnap))
    }

    fun showPhoto(photoUrl: String) {
        bindPhoto(photoUrl)
    }
}
