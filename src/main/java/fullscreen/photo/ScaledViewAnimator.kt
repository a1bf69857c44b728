/*
 * Copies the image of a tapped view inside a scaled-down container into the full-size
 * img_fullscreen overlay, places the overlay over the on-screen image at the same scale, then
 * animates it to scale 1 before calling back. prepareTransition hides the pager and delete button,
 * takes or draws a bitmap and sizes the overlay to the displayed bitmap. animateIntoPlace then
 * applies scale and margins, shows the overlay and, after a layout pass, starts the scale-up. The
 * scale-up's end restores the hidden views and calls runFullscreenAnimation. The fragment property
 * must be set before any call.
 */
package fullscreen.photo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.imageloading.parentHierarchy
import photofullscreen.PhotoFullscreenFragment
import remoteimage.R
import app.imageloading.awaitLayout
import kotlin.math.roundToInt

class ScaledViewAnimator {

    /**
     * Set by PhotoFullscreenController.enterFullscreen before prepareTransition is called.
     */
    lateinit var fragment: PhotoFullscreenFragment

    private val hostActivity: FragmentActivity?
        get() = fragment.activity

    // Offset of the drawn image inside its ImageView
    private fun computeImageOffset(imageView: ImageView): Pair<Int, Int> {
        // Matrix entries 0 and 4 are the X and Y scales; the drawable is assumed centered, since
        // translation entries are not read. Example: a 400-wide view showing a 200-wide drawable
        // at scale 1.5 draws 300 wide, so left = (400 - 300) / 2 = 50.
        val pieces = FloatArray(9)
        imageView.imageMatrix.getValues(pieces)
        val matrixScaleX = pieces[0]
        val matrixScaleY = pieces[4]
        val scaledWidth = (imageView.drawable.intrinsicWidth * matrixScaleX).roundToInt()
        val scaledHeight = (imageView.drawable.intrinsicHeight * matrixScaleY).roundToInt()
        val left = (imageView.width - scaledWidth) / 2
        val top = (imageView.height - scaledHeight) / 2
        return Pair(left, top)
    }

    private fun computeScaleFactors(imageView: View): Pair<Float, Float> {
        // Uses the view's own scale if below 1, else the first scaled-down ancestor's, else 1,1.
        // Only scaleX decides, and scaleY comes from the same view.
        return if (imageView.scaleX < 1)
            imageView.scaleX to imageView.scaleY
        else {
            val scaled = imageView.parentHierarchy().filterIsInstance<View>()
                .firstOrNull { it.scaleX < 1 }
            if (scaled != null)
                scaled.scaleX to scaled.scaleY
            else
                1f to 1f
        }
    }

    private fun getStatusBarHeight(): Int {
        val rect = Rect()
        // With no activity or content view the rect stays empty and the height is 0.
        hostActivity?.findViewById<View>(android.R.id.content)
            ?.getGlobalVisibleRect(rect)
        return rect.top
    }

    private fun setViewScale(scaleFactorX: Float, scaleFactorY: Float) {
        val scalable =
            fragment.requireView().findViewById<View>(R.id.img_fullscreen)
        scalable.scaleX = scaleFactorX
        scalable.scaleY = scaleFactorY
    }

    private fun resizeToBitmap(scalable: ImageView, imageView: ImageView) {
        val drawable = scalable.drawable as BitmapDrawable
        val bitmap = drawable.bitmap
        val pieces = FloatArray(9)
        imageView.imageMatrix.getValues(pieces)
        val params = scalable.layoutParams
        // Sizes the overlay as the bitmap is displayed before container scaling: a 1000x800 bitmap
        // at matrix scale 0.3 becomes 300x240.
        params.width = (bitmap.width * pieces[0]).toInt()
        params.height = (bitmap.height * pieces[4]).toInt()
    }

    private fun animateIntoPlace(imageView: ImageView, runFullscreenAnimation: (Any) -> Unit) {
        val (scaleFactorX, scaleFactorY) = computeScaleFactors(imageView)
        // Scale is set before positioning, because the margins compensate for the pivot shift that
        // this scale causes.
        setViewScale(scaleFactorX, scaleFactorY)
        positionOverlay(imageView, scaleFactorX, scaleFactorY)
        fragment.requireView()
            .findViewById<View>(R.id.img_fullscreen)
            .visibility = View.VISIBLE

        // The scale-up starts only after imageView's next layout pass.
        imageView.awaitLayout {
            animateScaleUp(runFullscreenAnimation)
        }
    }

    private fun animateScaleUp(runFullscreenAnimation: (Any) -> Unit) {
        // Animates the overlay from the container's scale to 1 over 100 ms, accelerating.
        fragment.requireView().findViewById<ImageView>(R.id.img_fullscreen)
            .animate()
            .scaleX(1f)
            .scaleY(1f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(100)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Shows the delete button and pager hidden in prepareTransition, then hands
                    // over to the fullscreen transition.
                    fragment.requireView().findViewById<View>(R.id.img_delete_photo)
                        .visibility = View.VISIBLE
                    fragment.requireView().findViewById<View>(R.id.pager_image)
                        .visibility = View.VISIBLE
                    runFullscreenAnimation(Any())
                }
            }).start()
    }

    // Places the overlay over the on-screen image, compensating for the scale pivot and status bar
    private fun positionOverlay(imageView: ImageView, scaleFactorX: Float,
                                scaleFactorY: Float) {
        val statusBarHeight = getStatusBarHeight()
        val rect = Rect()
        imageView.getGlobalVisibleRect(rect)
        val (left, top) = computeImageOffset(imageView)

        val params = fragment.requireView().findViewById<ImageView>(R.id.img_fullscreen)
            .layoutParams as ViewGroup.MarginLayoutParams

        // Scaling about the center moves the left edge in by (w - w*s)/2, which is subtracted
        // here. Example: w 300, s 0.5, rect.left 100, offset 20 gives 100 + 10 - 75 = 35, so the
        // scaled edge lands at 35 + 75 = 110 = 100 + 10.
        params.leftMargin = (rect.left + left * scaleFactorX - (params.width - params.width *
                scaleFactorX) / 2).toInt()
        // The top uses the same pivot correction and also subtracts the status bar height to move
        // from global coordinates to margins.
        params.topMargin = (rect.top + top * scaleFactorY - (params.height -
                params.height * scaleFactorY) / 2).toInt() - statusBarHeight
    }

    fun prepareTransition(scaledView: View, runFullscreenAnimation: (Any) -> Unit) {
        // A non-ImageView must be a ViewGroup whose first child is an ImageView, or the cast
        // throws.
        val transitor: ImageView = if (scaledView is ImageView)
            scaledView
        else
            (scaledView as ViewGroup).getChildAt(0) as ImageView

        fragment.requireView().findViewById<View>(R.id.img_delete_photo)
            .visibility = View.GONE
        fragment.requireView().findViewById<View>(R.id.pager_image)
            .visibility = View.GONE
        // INVISIBLE keeps the overlay in layout, so size and margins apply before it is shown.
        fragment.requireView().findViewById<View>(R.id.img_fullscreen)
            .visibility = View.INVISIBLE

        // Non-bitmap drawables are captured by drawing the whole view at its measured size into a
        // new ARGB_8888 bitmap.
        val bitmap = if (transitor.drawable is BitmapDrawable)
            (transitor.drawable as BitmapDrawable).bitmap
        else {
            val bmp = Bitmap.createBitmap(transitor.measuredWidth,
                transitor.measuredHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            transitor.draw(canvas)
            bmp
        }

        val scalable =
            fragment.requireView().findViewById<ImageView>(R.id.img_fullscreen)
        // setImageBitmap gives the overlay the BitmapDrawable that resizeToBitmap casts to.
        scalable.setImageBitmap(bitmap)
        resizeToBitmap(scalable, transitor)
        animateIntoPlace(transitor, runFullscreenAnimation)
    }
}
