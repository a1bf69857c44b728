/*
 * Hosts the admin feature-override screen as a Fragment that builds a Compose list with one
 * AdminFeatureConfigurationSwitch for each entry in the view model state's featureList. Its fields
 * are injected in onAttach, so they are set before onCreateView reads viewModel. Once the view
 * exists, onViewCreated sets the host activity's toolbar title and shows its close button, which
 * goes back.
 */
package jalvero.tordeno.app.admin.ui.featureoverride

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import ca.brideria.android.lapressemobile.R
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceService
import app.theme2.AppTheme as TordenoTheme

internal class AdminFeatureOverrideConfigurationFragment : Fragment() {
    @Inject
    lateinit var viewModel: FeatureOverrideViewModel

    @Inject
    lateinit var baseComponent: AppEventBus

    @Inject
    lateinit var service: PreferenceService

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach and before any view is built; reading a lateinit
        // field before this point would throw UninitializedPropertyAccessException.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context: Context = requireContext()
        // The whole screen is a ComposeView, so there is no XML layout for this fragment.
        return ComposeView(context).apply {
            setContent {
                TordenoTheme {
                    // Collecting the state flow as Compose state recomposes the list whenever the
                    // view model emits a new featureList.
                    val uiState = viewModel.state.collectAsState()
                    LazyColumn(
                        contentPadding = PaddingValues(vertical = 18.dp),
                        modifier = Modifier
                            .fillMaxSize()
                            .background(MaterialTheme.colorScheme.background),
                        content = {
                            items(items = uiState.value.featureList) {
                                // Each switch saves its own changes through its config, so the
                                // fragment passes no click handling down.
                                AdminFeatureConfigurationSwitch(
                                    config = it,
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(bottom = 8.dp),
                                )
                            }
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar views belong to the hosting activity's layout, not to this fragment's view;
        // this block is skipped when no activity is attached.
        activity?.let {
            it.findViewById<TextView>(R.id.admin_activity_toolbar_title).text =
                it.getString(R.string.admin_feature_override_configuration_app_bar_title)
            it.findViewById<View>(R.id.admin_toolbar_close_button).apply {
                visibility = View.VISIBLE
                // The close button hands off to the activity's back handling.
                setOnClickListener { _ -> it.onBackPressed() }
            }
        }
    }
}
