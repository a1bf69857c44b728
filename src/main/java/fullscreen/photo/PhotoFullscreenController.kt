/*
 * Runs the transition between a tapped photo view and the fullscreen photo list. enterFullscreen
 * stores the fragment, source view, url and animate flag and hides the pager. A scaled-down source
 * is first handed to ScaledViewAnimator; otherwise the transition starts at once. startTransition
 * waits until the selected url's page is laid out, builds the transition from the source image or
 * from nothing, and routes its position updates into applyAlpha, which fades the background and
 * pager and toggles views at either end. enterFullscreen must run before the other methods, since
 * they read the lateinit fragment.
 */
package fullscreen.photo

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.NO_POSITION
import app.imageloading.parentHierarchy
import app.imageloading.withAlpha
import fullscreen.horizontal.PictureViewHolder
import photofullscreen.FullscreenDirector
import photofullscreen.FullscreenLifecycle
import photofullscreen.PhotoFullscreenFragment
import remoteimage.R
import com.alexvasilkov.gestures.transition.GestureTransitions
import com.alexvasilkov.gestures.transition.ViewsTransitionAnimator
import app.imageloading.awaitLayout

class PhotoFullscreenController(
    private val photoFullscreenFragmentLifecycle: FullscreenLifecycle,
    private val scaledViewToUnscaleAnimator: ScaledViewAnimator,
    private val fullscreenDirector: FullscreenDirector
) {
    /**
     * The tapped view; its scale decides whether the transition must start from the overlay.
     */
    private var selectedView: View? = null

    private var animator: ViewsTransitionAnimator<String>? = null

    /**
     * Transition source: null means from nothing, an ImageView is used directly, and any other
     * view must be a ViewGroup whose first child is used.
     */
    private var transitionView: View? = null

    private var currentView: View? = null

    private lateinit var fragment: PhotoFullscreenFragment

    private var animate = false

    private var selectedUrl: String = ""

    /**
     * Called with each position value from the transition. Background and pager follow the value.
     * At 0 with the flag false the list becomes visible; at 0 with the flag true the director is
     * told the animation ended; at 1 the overlay is hidden, and with the flag true the orientation
     * is restored.
     */
    private fun applyAlpha(alpha: Float, enter: Boolean) {
        if (fragment.view == null)
            return

        fragment.view?.setBackgroundColor(withAlpha(Color.BLACK, alpha))
        fragment.requireView().findViewById<View>(R.id.pager_image).alpha = alpha
        if (isFadingIn(alpha, enter))
            fragment.requireView().findViewById<View>(R.id.recycler_view)
                .visibility = View.VISIBLE
        else if (isFadingOut(alpha, enter))
            fullscreenDirector.emitPhotoFullscreenAnimationEnded(fragment.photoId)

        if (alpha == 1f)
            fragment.requireView().findViewById<View>(R.id.img_fullscreen)
                .visibility = View.GONE

        if (alpha == 1f && enter)
            photoFullscreenFragmentLifecycle.restoreOrientation()
    }

    /**
     * Returns the completely visible page's view only if it shows url. Returns null when there is
     * no list, no completely visible item, a holder of another type, or a different url.
     */
    private fun findViewByUrl(url: String): View? {
        val photos = fragment.view?.findViewById<RecyclerView>(R.id.recycler_view)
        if (photos != null) {
            val manager =
                photos.layoutManager as LinearLayoutManager
            val position = manager.findFirstCompletelyVisibleItemPosition()
            if (position != NO_POSITION) {
                val holder =
                    photos.findViewHolderForAdapterPosition(position) as? PictureViewHolder
                if (holder != null && holder.currentUrl == url)
                    return holder.itemView
            }
        }
        return null
    }

    /**
     * Both require alpha 0 and differ only in the flag, so the two ends of the fade are told apart
     * by it.
     */
    private fun isFadingOut(alpha: Float, enter: Boolean) =
        enter && alpha == 0f

    private fun isFadingIn(alpha: Float, enter: Boolean) =
        !enter && alpha == 0f

    // True when the view or any of its parents is scaled down
    private fun isScaledDown(view: View?): Boolean {
        if (view == null)
            return false

        // Only scaleX is checked, for the view and for each parent.
        if (view.scaleX < 1f)
            return true

        return view.parentHierarchy().any { item ->
            item is View && item.scaleX < 1f
        }
    }

    private fun startTransition() {
        val currentView = findViewByUrl(selectedUrl)
        if (currentView == null) {
            // The selected photo isn't laid out yet, try again once it is
            val view = fragment.requireView().findViewById<View>(R.id.root)
            view.awaitLayout { startTransition() }
            return
        }

        val builder = when (transitionView) {
            null ->
                GestureTransitions.fromNone<String>()
            is ImageView ->
                GestureTransitions.from<String>(transitionView as ImageView)
            else ->
                GestureTransitions.from<String>((transitionView as ViewGroup).getChildAt(0))
        }

        val root = fragment.requireView().findViewById<View>(R.id.root)
        val photos = root.findViewById<RecyclerView>(R.id.recycler_view)

        // The binder receives the list and the animate flag; its initAnimator attaches the snap
        // listener.
        val transitionBinder = builder.into(HorizontalPhotoBinder(photos, animate))

        transitionBinder.addPositionUpdateListener { alpha, enter -> applyAlpha(alpha, enter) }
        // Animates only when there is a source view; from nothing it enters without animation.
        transitionBinder.enter(selectedUrl, transitionView != null)
        // Stored only after entering, so close and refreshCurrentView do nothing before the first
        // transition starts.
        animator = transitionBinder
    }

    fun refreshCurrentView() {
        // If the source view has become scaled down since entering, the 'from' side is dropped for
        // the url.
        if (isScaledDown(selectedView))
            animator?.setFromNone(selectedUrl)

        currentView = findViewByUrl(selectedUrl)

        if (animator?.requestedId != null)
            // Pins the transition at position 1 (fully entered) without animation.
            animator?.toView?.positionAnimator?.setState(1f, false, false)
    }

    /**
     * Runs the exit transition; its end reports the photo's card to the director.
     */
    fun close() {
        animator?.exit(true)
    }

    fun enterFullscreen(fragment: PhotoFullscreenFragment, selectedView: View?, selectedPhotoUrl: String, animate: Boolean) {
        this.fragment = fragment
        scaledViewToUnscaleAnimator.fragment = fragment
        this.selectedView = selectedView
        this.selectedUrl = selectedPhotoUrl
        this.animate = animate

        val view = fragment.requireView()
        // Root transparent and pager at alpha 0 until applyAlpha fades them in with the
        // transition.
        view.findViewById<View>(R.id.root).setBackgroundColor(Color.TRANSPARENT)
        view.findViewById<View>(R.id.pager_image).alpha = 0f

        if (isScaledDown(selectedView)) {
            transitionView = view.findViewById<View>(R.id.img_fullscreen)
            // selectedView is non-null here because isScaledDown(null) returns false;
            // startTransition runs only after the overlay finishes scaling up.
            scaledViewToUnscaleAnimator.prepareTransition(selectedView!!) { startTransition() }
            return
        }

        val imgFullscreen = view.findViewById<ImageView>(R.id.img_fullscreen)
        // Hides and clears the overlay so an image from an earlier scaled-down entry cannot show.
        imgFullscreen.visibility = View.GONE
        imgFullscreen.setImageDrawable(null)

        transitionView = selectedView
        startTransition()
    }
}
