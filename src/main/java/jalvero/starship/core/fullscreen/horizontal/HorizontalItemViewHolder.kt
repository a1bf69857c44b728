/*
 * Shows one media item in a horizontal fullscreen pager, either as a Lottie animation or as a
 * zoomable GestureImageView picture. bindMedia uses the animation URL when there is one and the
 * image URL otherwise. It skips rebinding the URL already shown. If the animation fails to load,
 * it falls back to the still picture. The picture's placeholder is the drawable taken from the
 * host fragment's placeholder view when one is found, and a plain colour otherwise. Taps on either
 * view go to the host's media tap listener, and trackMediaView reports the URL that is bound.
 */
package jalvero.starship.core.fullscreen.horizontal

import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alexvasilkov.gestures.views.GestureImageView
import fullscreen.FullscreenFragment
import image.loadImage
import media.Media
import resources.ColorIds
import resources.ViewIds
import touch.PictureTouchListener
import com.alexvasilkov.gestures.GestureController

internal class HorizontalItemViewHolder(
  root: View,
  private val hostFragment: FullscreenFragment
) : RecyclerView.ViewHolder(root) {

  private val rootView: View = root
  /**
   * URL of what is bound now: the animation URL when the media has one, otherwise the image URL;
   * bindMedia compares against it and trackMediaView reports it.
   */
  var currentUrl: String = ""
    private set
  private val lifecycleObserver = OnDestroyFragmentLifecycle()

  private val pictureImageView: GestureImageView = root.findViewById(ViewIds.picture)
  private val animationImageView: LottieAnimationView = root.findViewById(ViewIds.animation)

  init {
    hostFragment.lifecycle.addObserver(lifecycleObserver)

    pictureImageView.controller.settings.setFillViewport(true)
    pictureImageView.controller.settings.setExitType(com.alexvasilkov.gestures.Settings.ExitType.SCROLL)

    applyAnimatorDurationScale()

    pictureImageView.controller.setOnGesturesListener(object : GestureController.OnGestureListener {
      override fun onDoubleTap(event: MotionEvent): Boolean {
        // Each double tap sets the max zoom to twice the state's computed max zoom (3 becomes 6);
        // returning false leaves the event unconsumed.
        pictureImageView.controller.settings
          .setMaxZoom(pictureImageView.controller.stateController.getMaxZoom(pictureImageView.controller.state) * 2f)
        return false
      }

      override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        hostFragment.getMediaTapListener().onMediaTapped()
        // Returning true marks the single tap as consumed.
        return true
      }
    })

    animationImageView.setOnClickListener {
      hostFragment.getMediaTapListener().onMediaTapped()
    }

    pictureImageView.setOnTouchListener(PictureTouchListener(pictureImageView))
  }

  private fun applyAnimatorDurationScale() {
    // Honours the system animator duration scale, defaulting to 1.0 when unset: a scale of 0.5
    // gives 150 ms, and 0 gives 0 ms.
    val durationScale =
      Settings.Global.getFloat(rootView.context.contentResolver, "animator_duration_scale", 1.0f)
    pictureImageView.controller.settings.setAnimationsDuration((300 * durationScale).toLong())
  }

  fun trackMediaView() {
    // When the host returns null tracking data, nothing is tracked.
    hostFragment.getTrackingData()?.let {
      hostFragment.getTracker().trackMediaView(hostFragment.getTrackingScreen(), it, currentUrl)
    }
  }

  fun bindMedia(media: Media) {
    val url = media.animationUrl ?: media.imageUrl
    // Rebinding the URL already shown returns early, so nothing is reloaded.
    if (currentUrl == url) return
    currentUrl = url

    if (media.animationUrl != null) {
      // An animation load failure falls back to the still image of the same media.
      showAnimation(currentUrl) {
        showPicture(media.imageUrl)
      }
    } else {
      showPicture(media.imageUrl)
    }
  }

  private fun showAnimation(url: String, onLoadAnimationFailure: () -> Unit) {
    pictureImageView.visibility = View.GONE
    animationImageView.visibility = View.VISIBLE
    with(animationImageView) {
      // The listener is set before loading begins, so load errors reach the fallback.
      setFailureListener { e: Throwable ->
        onLoadAnimationFailure()
      }

      if (url.isNotBlank()) {
        setAnimationFromUrl(url)
        t()
      } else {
        j()
      }
    }
  }

  private fun showPicture(url: String) {
    pictureImageView.visibility = View.VISIBLE
    animationImageView.visibility = View.GONE
    if (url.isNotBlank()) {
      // A ConstraintLayout placeholder gives its first child's drawable when that child is an
      // ImageView, and an ImageView gives its own drawable; in every other case, or when there is
      // no drawable, a placeholder colour is used.
      val drawable = when (val rootView = hostFragment.getPlaceholderView()) {
        is ConstraintLayout -> {
          val view = rootView.getChildAt(0)
          (view as? ImageView)?.drawable ?: ColorDrawable(
            ContextCompat.getColor(pictureImageView.context, ColorIds.placeholder)
          )
        }

        is ImageView -> rootView.drawable ?: ColorDrawable(
          ContextCompat.getColor(pictureImageView.context, ColorIds.placeholder)
        )

        else -> ColorDrawable(ContextCompat.getColor(pictureImageView.context, ColorIds.placeholder))
      }
      pictureImageView.loadImage(
        url = url,
        fullResolution = true,
        placeholder = drawable
      )
    } else {
      // A blank image URL shows the placeholder colour resource without loading anything.
      pictureImageView.setImageResource(ColorIds.placeholder)
    }
  }

  private fun onDestroyAnimation() {
  }

  inner class OnDestroyFragmentLifecycle : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
      onDestroyAnimation()
    }
  }
}
