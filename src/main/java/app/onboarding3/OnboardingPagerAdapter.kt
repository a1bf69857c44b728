/*
 * Supplies the seven onboarding pages for a pager: six fixed intro fragments, then a login page.
 * That login page's skip callback ends onboarding and opens the home screen.
 */
package app.onboarding3

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import ca.brideria.android.lapressemobile.R
import app.support.LoginCore
import app.support.LoginState
import jalvero.tordeno.app.startup.onboarding.OnboardingActivity
import jalvero.tordeno.app.startup.onboarding.OnboardingNavigationFragment
import jalvero.tordeno.app.startup.onboarding.OnboardingNewsFeed2Fragment
import jalvero.tordeno.app.startup.onboarding.OnboardingNewsFeedFragment
import jalvero.tordeno.app.startup.onboarding.OnboardingReturningToFeedFragment
import jalvero.tordeno.app.startup.onboarding.OnboardingSectionFragment
import jalvero.tordeno.app.startup.onboarding.OnboardingWelcomeFragment
import jalvero.tordeno.base.AppEventBus

class OnboardingPagerAdapter(
  activity: OnboardingActivity,
  private val navigationDirector: AppEventBus
) : FragmentPagerAdapter(activity.supportFragmentManager, 1) {
  /**
   * Both strings are read once from the activity when the adapter is built. They are then reused
   * for every login page it creates.
   */
  private val loginSubtitle = activity.getString(R.string.login_subtitle)
  private val skipLabel = activity.getString(R.string.cta_login_skip)

  override fun getCount() = 7

  override fun getItem(position: Int): Fragment = when (position) {
    0 -> OnboardingWelcomeFragment()
    1 -> OnboardingNewsFeedFragment()
    2 -> OnboardingNewsFeed2Fragment()
    3 -> OnboardingNavigationFragment()
    4 -> OnboardingReturningToFeedFragment()
    5 -> OnboardingSectionFragment()
    else -> LoginCore.createMainLoginFragment(loginSubtitle, LoginState.LoginStateError(skipLabel), ::skipOnboarding)
  }

  /**
   * Runs only when the login page calls back through its skip action.
   */
  private fun skipOnboarding() {
    navigationDirector.emitOnboardingCompleted(null)
    navigationDirector.startHomeActivity()
  }
}
