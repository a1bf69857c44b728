/*
 * Inflates the navigation onboarding page, and its animation is driven by the shared base class on
 * resume and pause.
 */
package jalvero.tordeno.app.startup.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.brideria.android.lapressemobile.R

internal class OnboardingNavigationFragment : OnboardingBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the container attaches the returned view itself.
        val view = inflater.inflate(
            R.layout.onboarding_3_navigation_fragment,
            container,
            false
        )
        return view
    }
}
