/*
 * Hosts the admin panel in Compose and connects the injected AdminViewModel to this fragment's
 * view and navigation. Injection happens in onAttach, after super.onAttach. When the composition
 * starts, it passes the fragment's root view and the NavController found from the ComposeView to
 * the view model. When the composition is disposed, it clears that root view again. onViewCreated
 * sets the toolbar title and shows a close button that triggers the activity's back action.
 */
package jalvero.tordeno.app.admin.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import admin.AdminViewModel
import adminscreens.AdminPanel
import fragment.BaseFragment
import injection.Injector
import javax.inject.Inject
import androidx.navigation.Navigation
import app.theme2.AppTheme
import ca.brideria.android.lapressemobile.R
import com.okta.oidc.clients.web.WebAuthClient
import jalvero.tordeno.base.AppEventBus

internal class AdminPanelFragment : BaseFragment() {

    @Inject
    lateinit var settings: AppEventBus

    @Inject
    lateinit var webAuthClient: WebAuthClient

    @Inject
    lateinit var adminViewModel: AdminViewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes after super.onAttach here. The fields are still set before onCreateView
        // and the composition read them.
        Injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                // this@apply is the ComposeView itself, and it is later used as the starting point
                // for looking up the NavController.
                PanelContent(this@apply)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            with(activity) {
                findViewById<TextView>(R.id.admin_activity_toolbar_title).text = getString(R.string.admin_panel_app_bar_title)
                findViewById<View>(R.id.admin_toolbar_close_button).apply {
                    isVisible = true
                    setOnClickListener {
                        onCloseClicked(activity = activity, fragment = it)
                    }
                }
            }
        }
    }

    @Composable
    private fun PanelContent(view: View) {
        // DisposableEffect(Unit) runs once when the composition enters. Its onDispose clears the
        // root view held by the view model when the composition is torn down.
        DisposableEffect(Unit) { onDispose { adminViewModel.clearRootView() } }
        // Keyed on adminViewModel, this runs when the composition starts and again only if a
        // different instance is passed. Composition happens once the ComposeView is attached,
        // after onCreateView has returned, so requireView() has a view to return.
        LaunchedEffect(adminViewModel) {
            adminViewModel.onViewCreated(
                rootView = requireView(),
                viewLookup = Navigation.findNavController(view),
            )
        }
        AppTheme { PanelBody() }
    }

    @Composable
    private fun PanelBody() {
        AdminPanel(adminViewModel)
    }

    private fun onCloseClicked(activity: FragmentActivity, fragment: View) {
        activity.onBackPressed()
    }
}
