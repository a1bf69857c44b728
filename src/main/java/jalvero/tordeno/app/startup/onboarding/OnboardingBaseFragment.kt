/*
 * Pauses and resumes the Lottie view with id onboarding_anim for each page that extends this
 * class; pages without that view, or with no view yet, are left untouched.
 */
package jalvero.tordeno.app.startup.onboarding

import com.airbnb.lottie.LottieAnimationView

import ca.brideria.android.lapressemobile.R

import com.airbnb.lottie.RenderMode

import fragment.BaseFragment

internal abstract class OnboardingBaseFragment : BaseFragment() {
    override fun onPause() {
        super.onPause()
        // stop the onboarding animation
        view?.findViewById<LottieAnimationView>(R.id.onboarding_anim)
            ?.cancelAnimation()
    }

    override fun onResume() {
        super.onResume()
        // start the onboarding animation with hardware rendering
        view?.findViewById<LottieAnimationView>(R.id.onboarding_anim)?.let {
            it.playAnimation()
            it.setRenderMode(RenderMode.HARDWARE)
        }
    }
}
