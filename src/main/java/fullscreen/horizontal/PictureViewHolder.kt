/*
 * Shows one fullscreen media page as either a zoomable picture or a Lottie animation. The
 * constructor wires the gestures. Single taps on the picture and clicks on the animation toggle
 * the fragment's overlay. Double taps raise the zoom limit. A GestureTouchListener lets the
 * enclosing RecyclerView take horizontal drags. bind prefers the animation url, falls back to the
 * picture when the animation fails, and records the shown url in currentUrl, which
 * persistSelection reports to the fragment's fullscreen director.
 */
package fullscreen.horizontal

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.imageloading.ImagePlaceholder
import app.imageloading.ImageScaleType
import app.imageloading.loadImage
import com.airbnb.lottie.LottieAnimationView
import com.alexvasilkov.gestures.views.GestureImageView
import photo.FullscreenPhotoModel
import photofullscreen.PhotoFullscreenFragment
import remoteimage.Ids
import remoteimage.ThemeColorToken
import com.alexvasilkov.gestures.GestureController

class PictureViewHolder(
    private val root: View,
    private val fragment: PhotoFullscreenFragment,
) : RecyclerView.ViewHolder(root) {

    /**
     * One observer per holder, registered on the fragment's lifecycle when the holder is created.
     */
    private val lifecycleObserver: PictureLifecycleObserver = PictureLifecycleObserver()
    /**
     * Cached on the first double tap so later taps double the original limit rather than
     * compounding. For example, a base of 3 gives a limit of 6 on every tap, not 12.
     */
    private var baseMaxZoom: Float? = null
    private val pictureImageView: GestureImageView = root.findViewById(Ids.pictureImage)
    private val animationImageView: LottieAnimationView = root.findViewById(Ids.animationImage)

    init {
        fragment.lifecycle.addObserver(lifecycleObserver)

        pictureImageView.controller.settings.setFillViewport(true)
        pictureImageView.controller.settings.setExitType(com.alexvasilkov.gestures.Settings.ExitType.SCROLL)
        applyAnimationScale()
        pictureImageView.controller.setOnGesturesListener(object : GestureController.SimpleOnGestureListener() {
            override fun onDoubleTap(e: MotionEvent): Boolean {
                val base = baseMaxZoom ?: pictureImageView.controller.stateController.getMaxZoom(pictureImageView.controller.state).also { baseMaxZoom = it }
                pictureImageView.controller.settings.setMaxZoom(base * 2f)
                // Leaving the event unconsumed lets the controller go on handling the double tap
                // under the raised limit.
                return false // event has not been consumed
            }

            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                fragment.photoFullscreenController.toggleOverlayVisibility()
                return true
            }
        })
        animationImageView.setOnClickListener {
            fragment.photoFullscreenController.toggleOverlayVisibility()
        }
        // The listener returns false for every event, so the image view still receives all touches
        // for its own panning.
        pictureImageView.setOnTouchListener(GestureTouchListener(pictureImageView))
    }

    inner class PictureLifecycleObserver() : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            clearState()
        }
    }


    private fun clearState() {
    }

    private fun applyAnimationScale() {
        // Follows the system animator duration scale and defaults to 1 when the setting is
        // missing. For example, a scale of 0.5 turns the 300 ms base into 150 ms, and 0 gives 0
        // ms.
        val duration: Float =
            Settings.Global.getFloat(root.context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        pictureImageView.controller.settings.setAnimationsDuration((300L * duration).toLong())
    }


    private fun showPicture(s: String) {
        pictureImageView.visibility = View.VISIBLE
        animationImageView.visibility = View.GONE

        // A blank url skips loading and shows the placeholder resource.
        if (s.isNotBlank()) {
            val pictureSmall = fragment.smallView

            // The fragment's small view supplies the placeholder while the full image loads. For a
            // ConstraintLayout, the drawable of its first child ImageView is used; for an
            // ImageView, its own drawable is used. Any other view or a missing drawable falls back
            // to a solid placeholder colour.
            val smallView: Drawable = when (pictureSmall) {
                is ConstraintLayout    -> (pictureSmall.getChildAt(0) as? ImageView)?.drawable ?: ColorDrawable(ContextCompat.getColor(root.context, ThemeColorToken.placeholder))
                is ImageView           -> pictureSmall.drawable ?: ColorDrawable(ContextCompat.getColor(root.context, ThemeColorToken.placeholder))
                else                   -> ColorDrawable(ContextCompat.getColor(root.context, ThemeColorToken.placeholder))
            }

            pictureImageView.loadImage(
                imageUrl = s,
                scaleType = ImageScaleType.FIT_CENTER,
                placeholder = ImagePlaceholder.Drawable(smallView)
            )
        } else {
            pictureImageView.setImageResource(ThemeColorToken.placeholder)
        }
    }

    private fun showAnimation(s: String, onFailure: () -> Unit) {
        pictureImageView.visibility = View.GONE
        animationImageView.visibility = View.VISIBLE

        // Set before loading so that a failure of this url triggers the caller's fallback.
        animationImageView.setFailureListener { onFailure() }

        if (s.isNotBlank()) {
            animationImageView.setAnimationFromUrl(s)
            animationImageView.playAnimation()
        } else {
            // A blank url stops any animation left from an earlier bind.
            animationImageView.cancelAnimation()
        }
    }


    /**
     * Only bind changes this, and only to the url it is about to show.
     */
    var currentUrl: String = ""
        private set

    /**
     * Does nothing while the fragment has no source callback.
     */
    fun persistSelection() {
        fragment.sourceCallback?.also { fullscreenActivity ->
            fragment.fullscreenDirector.onPhotoTapped(
                tag = fragment.photoId,
                photoLight = fullscreenActivity,
                url = currentUrl
            )
        }
    }

    fun bind(media: FullscreenPhotoModel) {
        // The animation url wins when present; otherwise the picture url is used.
        var s = media.animationUrl ?: media.pictureUrl


        // Rebinding the same url returns early and keeps the current view state, including zoom
        // and a running animation.
        if (currentUrl == s) {
            return
        }
        currentUrl = s

        when {
            media.animationUrl != null -> {
                // If the animation fails to load, the page switches to the picture view with the
                // model's picture url.
                showAnimation(currentUrl) {
                    showPicture(media.pictureUrl)
                }
            }

            else                       -> {
                showPicture(media.pictureUrl)
            }
        }
    }

}
