package app.picture

import android.graphics.Point
import android.view.View
import android.webkit.URLUtil
import android.widget.ImageView
import app.model.AnimationModel
import app.android.dpToPx
import app.photo.PhotoModel
import app.carddetail.photo.PhotoModuleModel
import app.imageloading.ImageScaleType
import app.imageloading.loadImage
import app.imageloading.whenAttached
import app.imageloading.whenGlobalLayout
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference
import logging.Logger
import remoteimage.ThemeColorToken
import lifecycle.ResumeScheduler

/**
 * EN: Binds picture module model to ImageView, handling both regular image loading
 * and optional Lottie animation with fallback behavior.
 *
 * FR: Assure le binding de modèle picture vers ImageView, en gérant à la fois
 * le chargement d'image régulier et l'animation Lottie optionnelle avec fallback.
 */
class PictureBinder(
    pictureImageView: ImageView,
    lottieAnimationView: LottieAnimationView
) {
    /**
     * The views are held weakly so the binder does not keep them alive. Each use reads the
     * reference again and stops silently once a view is gone.
     */
    private val pictureRef = WeakReference(pictureImageView)
    private val animationRef = WeakReference(lottieAnimationView)

    /**
     * This is the last bound model, which rebind() replays. It stays null until bind() has run
     * once.
     */
    private var model: PhotoModuleModel? = null


    fun bind(model: PhotoModuleModel) {
        this.model = model

        // With an animation, the picture appears only through the fallback. Without one, the
        // picture is shown directly.
        model.animation?.let { animation ->
            loadAnimation(animation) { renderPicture(model) }
        } ?: showModel(model.photo)
    }

    fun rebind() {
        model?.let(::bind)
    }

    /**
     * EN: Fallback used when the animation cannot be shown.
     * Delegates to showModel() which handles visibility and image loading.
     *
     * FR: Fallback utilisé quand l'animation ne peut pas être affichée.
     * Délègue à showModel() qui gère la visibilité et le chargement d'images.
     */
    private fun renderPicture(model: PhotoModuleModel) =
        showModel(model.photo)

    private fun loadPicture(photo: PhotoModel) {
        val imageView = pictureRef.get() ?: return

        // Before attach, the load is deferred. It then restarts from the top, so every check runs
        // again.
        if (!imageView.isAttachedToWindow) {
            imageView.whenAttached { retryLoadPicture(photo) }
            return
        }

        // A zero measured width means layout has not run yet. The load waits for a layout pass,
        // then retries.
        if (imageView.measuredWidth == 0) {
            // Ensure measurement/layout happens before loading bitmap to avoid 0x0 target skips
            ResumeScheduler.schedule { requestLayoutThenLoad(photo) }
            return
        }

        setPictureFromModel(photo)
    }

    private fun retryLoadPicture(photo: PhotoModel) = loadPicture(photo)

    private fun requestLayoutThenLoad(photo: PhotoModel) {
        pictureRef.get()?.requestLayout()
        pictureRef.get()?.whenGlobalLayout { loadWhenLaidOut(photo) }
    }

    private fun loadWhenLaidOut(photo: PhotoModel) = loadPicture(photo)

    /**
     * EN: Loads the picture with a target size taken from the model dimensions (in dp).
     *
     * FR: Charge l'image avec une taille cible tirée des dimensions du modèle (en dp).
     */
    private fun setPictureFromModel(photo: PhotoModel) {
        val imageView = pictureRef.get() ?: return
        val context = imageView.context
        // Model sizes are in dp. For example, 100 dp at density 2.0 gives a 200 px target.
        val width = dpToPx(photo.width, context).toInt()
        val height = dpToPx(photo.height, context).toInt()

        imageView.loadImage(
            photo.url,
            ImageScaleType.CENTER_INSIDE,
            Point(width, height)
        )
    }

    /**
     * EN: Loads Lottie animation from URL. Falls back to the picture if the URL is invalid
     * or loading fails, and hides the picture once the animation is loaded.
     *
     * FR: Charge animation Lottie depuis URL. Fallback vers picture si URL invalide
     * ou en cas d'erreur, et cache picture une fois l'animation chargée.
     */
    private fun loadAnimation(animation: AnimationModel, fallback: () -> Unit) {
        try {
            // An invalid URL throws here and reaches the catch below, so the animation view is
            // never touched.
            require(URLUtil.isValidUrl(animation.url))

            animationRef.get()?.apply {
                setAnimationFromUrl(animation.url)
                addLottieOnCompositionLoadedListener { onAnimationReady(this, it) }
                setFailureListener { runFallback(fallback, it) }
            }
        } catch (e: IllegalArgumentException) {
            // This shows the picture and hides the animation view.
            fallback()
            Logger.error(e, "Invalid animation URL: ${animation.url}")
        }
    }

    private fun onAnimationReady(view: LottieAnimationView, composition: com.airbnb.lottie.LottieComposition) {
        // Hide the static image once the animation is loaded
        pictureRef.get()?.visibility = View.INVISIBLE
        view.visibility = View.VISIBLE
        view.playAnimation()
    }

    private fun runFallback(fallback: () -> Unit, error: Throwable) = fallback()

    /**
     * EN: Displays the picture and hides animation view.
     *
     * FR: Affiche l'image et cache le view animation.
     */
    private fun showModel(photo: PhotoModel) {
        // The animation view is hidden first so it never stays over the picture.
        animationRef.get()?.visibility =
            View.INVISIBLE

        pictureRef.get()
            ?.visibility =
            View.VISIBLE

        val img = photo.url
        val pictureView = pictureRef.get() ?: return

        // A blank URL skips loading and shows the theme placeholder instead.
        if (img.isNotBlank()) {
            loadPicture(photo)
            return
        }

        pictureView.setImageResource(
            ThemeColorToken.placeholder
        )
    }

}
