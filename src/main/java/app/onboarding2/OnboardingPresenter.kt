/*
 * Hands the injected pager adapter to the activity's onboarding pager when start is called; the
 * constructor only stores its arguments.
 */
package app.onboarding2

import androidx.viewpager.widget.ViewPager
import app.onboarding3.OnboardingPagerAdapter
import ca.brideria.android.lapressemobile.R
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import jalvero.tordeno.base.AppEventBus

/**
 * Starts the legacy onboarding: puts its pages into the activity's pager.
 */
class OnboardingPresenter(
    private val activity: OnboardingActivity,
    private val navigationDirector: AppEventBus,
    private val pagerAdapter: OnboardingPagerAdapter,
) {
    fun start() {
        // The activity's layout must already be set, or the view is not found and this assignment
        // throws.
        activity.findViewById<ViewPager>(R.id.onboarding_pager).adapter = pagerAdapter
    }
}
