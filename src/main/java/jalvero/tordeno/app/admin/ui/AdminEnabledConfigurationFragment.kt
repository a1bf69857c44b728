/*
 * Shows the admin enabled-configuration screen. After dependency injection at attach time, it
 * builds a view model from the injected factory and binds it to an inflated data-binding layout.
 * It then retitles the host activity's toolbar and reveals its actions container. The view model
 * is created before the binding, so the binding has it when it first reads it.
 */
package jalvero.tordeno.app.admin.ui

import admindatabinding.FragmentAdminEnabledConfigurationBinding
import adminviewmodel.AdminEnabledConfigurationViewModel
import adminviewmodel.AdminEnabledConfigurationViewModelFactory
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import inject.Injector
import javax.inject.Inject
import jalvero.tordeno.app.R
import jalvero.tordeno.base.NavigationDirector
import dagger.android.support.AndroidSupportInjection

class AdminEnabledConfigurationFragment : Fragment() {

    lateinit var injector: Injector
    @Inject
    lateinit var adminEnabledConfigurationViewModelFactory: AdminEnabledConfigurationViewModelFactory

    private lateinit var binding: FragmentAdminEnabledConfigurationBinding
    private lateinit var adminEnabledConfigurationVM: AdminEnabledConfigurationViewModel

    @Inject
    lateinit var navigationDirector: NavigationDirector

    /**
     * Injection runs before super.onAttach, so the injected factory and director are set before
     * any later lifecycle callback reads them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new view model comes from the factory each time the view is recreated.
        adminEnabledConfigurationVM = adminEnabledConfigurationViewModelFactory.create()
        binding = FragmentAdminEnabledConfigurationBinding.inflate(inflater, container, false).also {
            // Lifecycle owner is set so bound observable data refreshes only while this fragment's
            // view is active.
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(adminEnabledConfigurationVM)
            // Flushes pending bindings now, so the first frame already shows the view model's
            // values.
            it.executePendingBindings()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Edits views owned by the host activity; with no activity attached, nothing changes.
        activity?.let {
            it.findViewById<TextView>(R.id.toolbar_title).text = it.getString(R.string.admin_button_title)
            it.findViewById<View>(R.id.actions_container).visibility = View.VISIBLE
        }
    }
}
