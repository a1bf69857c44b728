/*
 * Plays the welcome page's intro. From a ViewUtils.doAfterLayout callback, the logo slides up to
 * the top guideline, and then the welcome title fades in. Unlike the other pages, it extends
 * BaseFragment directly, so it gets no Lottie pause and resume handling.
 */
package jalvero.tordeno.app.startup.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.brideria.android.lapressemobile.R

import layout.ViewUtils

import fragment.BaseFragment

internal class OnboardingWelcomeFragment : BaseFragment() {
    /**
     * Runs at the end of the logo animation; if the fragment's view is gone by then, nothing
     * happens.
     */
    private fun showWelcomeTitle() {
        view?.apply {
            this.rootView?.findViewById<View>(R.id.onboarding_welcomeTitle)
                ?.apply {
                    this.alpha = 0f
                    visibility = View.VISIBLE
                    this.animate()
                        .alpha(1f)
                        .setDuration(500)
                }
        }
    }

    private fun scheduleLogoAnimation() {
        view?.apply {
            val logo = this.rootView.findViewById<View>(R.id.onboarding_logoBrideria)
            val guideline = this.rootView.findViewById<View>(R.id.welcome_topGuideline)

            ViewUtils.doAfterLayout(this.rootView) {
                animateLogoToGuideline(logo, guideline)
            }
        }
    }

    private fun animateLogoToGuideline(
        logo: View,
        guideline: View,
    ) {
        // The offset uses the views' positions at the moment this runs. With logo.top 800 and
        // guideline.top 200 it is -600, lifting the logo 600 px over 1000 ms after a 500 ms delay.
        logo.animate()
            .setStartDelay(500)
            .translationY(-(logo.top - guideline.top).toFloat())
            .withEndAction(::showWelcomeTitle)
            .setDuration(1000)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.onboarding_0_welcome_fragment,
            container,
            false
        )

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        scheduleLogoAnimation()
    }
}
