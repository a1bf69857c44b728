/*
 * Builds the first news-feed onboarding page and draws part of its title in the bold font; the
 * page animation comes from the base class.
 */
package jalvero.tordeno.app.startup.onboarding

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ca.brideria.android.lapressemobile.R

import span.CustomTypefaceSpan

import androidx.core.content.res.ResourcesCompat

internal class OnboardingNewsFeedFragment : OnboardingBaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(
            R.layout.onboarding_1_newsfeed_fragment,
            container,
            false
        )

        val titleString = getString(R.string.onboarding_newsfeedTitle)
        val t = SpannableStringBuilder(titleString)
        val typeface = ResourcesCompat.getFont(view.context, R.font.rubrik_bold)
        // The offsets are fixed and the end is exclusive, so characters 20 to 32, thirteen of
        // them, turn bold. The title resource must have at least 33 characters or setSpan throws.
        t.setSpan(
            CustomTypefaceSpan("", typeface!!),
            20,
            33,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        view.findViewById<TextView>(R.id.onboarding_newsfeedTitle).text = t
        return view
    }
}
