/*
 * Inflates the returning-to-feed onboarding page, and its animation is handled by the shared base
 * class on resume and pause.
 */
package jalvero.tordeno.app.startup.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.brideria.android.lapressemobile.R

internal class OnboardingReturningToFeedFragment : OnboardingBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here; the container adds the returned view itself.
        val view = inflater.inflate(
            R.layout.onboarding_4_returningtofeed_fragment,
            container,
            false
        )

        return view
    }
}
