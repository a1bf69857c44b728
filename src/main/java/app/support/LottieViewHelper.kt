package app.support

import androidx.annotation.RawRes
import com.airbnb.lottie.LottieAnimationView

/**
 * Swaps the animation of a Lottie view, for the dark theme.
 */
object LottieViewHelper {
    fun setFallbackAnimation(view: LottieAnimationView, @RawRes animation: Int) {
        view.setAnimation(animation)
    }
}
