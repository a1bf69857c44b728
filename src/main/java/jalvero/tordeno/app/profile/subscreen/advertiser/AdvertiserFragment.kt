/*
 * Shows an advertiser settings screen by passing a PreferenceViewModel from the injected factory
 * to the Advertiser composable inside a ComposeView. Once the view exists, it relabels the hosting
 * activity's toolbar and switches it to back navigation.
 */
package jalvero.tordeno.app.profile.subscreen.advertiser

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.profile.advertiser.Advertiser
import app.settings2.PreferenceViewModel
import app.settings2.PreferenceViewModelFactory
import ca.brideria.android.lapressemobile.R
import injection.Injector
import javax.inject.Inject

class AdvertiserFragment : Fragment() {

    @Inject
    lateinit var advertiserViewModelFactory: PreferenceViewModelFactory

    /**
     * Injection runs before super.onAttach so the factory field is set before onCreateView reads
     * it; reading the lateinit field uninjected would throw.
     */
    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Called on every onCreateView, so a recreated view gets whatever instance the factory
        // returns at that moment.
        val viewModel: PreferenceViewModel = advertiserViewModelFactory.createViewModel()
        return ComposeView(requireContext()).apply {
            setContent {
                Advertiser(viewModel = viewModel)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar lives in the activity layout; activity?.let skips this setup when no
        // activity is attached, and back pops this fragment's navigation stack.
        activity?.let {
            it.findViewById<TextView>(R.id.profile_activity_toolbar_title).text = it.getString(R.string.advertiser_title)

            val closeButton = it.findViewById<View>(R.id.profile_toolbar_close_button)
            closeButton.visibility = View.GONE
            val backButton = it.findViewById<View>(R.id.profile_toolbar_back_button)
            backButton.visibility = View.VISIBLE
            backButton.setOnClickListener { v -> findNavController().popBackStack() }
        }
    }
}
