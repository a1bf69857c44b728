/*
 * Shows the notification settings for one topic, named by the "id" argument, in a Compose screen
 * driven by the injected NotificationCenterViewModel. The view model's state feeds both the screen
 * and a coroutine that writes the topic's name into the activity toolbar. Categories refresh on
 * each lifecycle start the composition observes, and notification preferences refresh on each
 * resume. The screen's actions go either to the view model or to the settings navigator.
 */
package jalvero.tordeno.app.profile.subscreen.notifications

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.profile.notifications.NotificationCategoryScreen
import app.settings.NotificationSettingsNavigator
import ca.brideria.android.lapressemobile.R
import injection.Injector
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import loading.NotificationCenterViewModel
import notification.NotificationChannel as NotificationChannelType

class NotificationCategoryFragment : Fragment() {

    @Inject
    lateinit var viewModel: NotificationCenterViewModel

    @Inject
    lateinit var notificationDelegate: NotificationSettingsNavigator

    /**
     * Lazy, so the arguments are read on first use rather than at construction; missing arguments
     * or a missing key fall back to "".
     */
    private val topicId by lazy { arguments?.getString("id") ?: "" }

    /**
     * Holds the toolbar-title collector; it starts in onStart and is cancelled and cleared in
     * onStop, so it only runs while the fragment is started.
     */
    private var toolbarTitleJob: Job? = null

    override fun onAttach(context: Context) {
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                val lifecycleOwner = LocalLifecycleOwner.current
                // Refresh the categories each time the hosting lifecycle starts
                DisposableEffect(lifecycleOwner) {
                    val observer = LifecycleEventObserver { _, event ->
                        if (event == Lifecycle.Event.ON_START) {
                            viewModel.refreshCategories()
                        }
                    }
                    lifecycleOwner.lifecycle.addObserver(observer)
                    // Disposal runs when the composition leaves or lifecycleOwner changes; it
                    // clears the selection and removes the observer so a stale owner triggers no
                    // further refreshes.
                    object : DisposableEffectResult {
                        override fun dispose() {
                            viewModel.clearSelection()
                            lifecycleOwner.lifecycle.removeObserver(observer)
                        }
                    }
                }

                NotificationCategoryScreen(
                    state = viewModel.state,
                    topicId = topicId,
                    openPersonalizedSettings = { notificationDelegate.openChannelSettings(NotificationChannelType.PERSONALIZED) },
                    openChannelSettings = notificationDelegate::openNotificationSettings,
                    toggleTopicEnabled = viewModel::toggleTopicEnabled
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Toolbar setup sits in onStart to pair with the cancellation in onStop, so each start
        // gets a fresh collector.
        setupToolbar()
    }

    override fun onStop() {
        toolbarTitleJob?.cancel()
        toolbarTitleJob = null
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so preferences are re-read each time this screen returns to the
        // foreground.
        viewModel.refreshNotificationPreferences()
    }

    private fun setupToolbar() {
        val activity = requireActivity()
        // Cancelling any earlier collector first means repeated calls never leave two coroutines
        // writing the title.
        toolbarTitleJob?.cancel()
        toolbarTitleJob = lifecycleScope.launch {
            // Each state emission repeats the lookup by topicId; a null category or empty name
            // leaves the current title untouched, otherwise a name like "Alerts" is shown as
            // "ALERTS".
            viewModel.state.collect {
                val category = viewModel.findCategoryById(topicId)
                category?.name?.takeIf { it.isNotEmpty() }?.let {
                    activity.findViewById<TextView>(R.id.profile_activity_toolbar_title).text = it.uppercase()
                }
            }
        }

        // Hides close and shows back, wired to pop the navigation stack, like the other
        // toolbar-switching subscreens.
        activity.findViewById<View>(R.id.profile_toolbar_close_button).visibility = View.GONE
        activity.findViewById<View>(R.id.profile_toolbar_back_button).apply {
            visibility = View.VISIBLE
            setOnClickListener { findNavController().popBackStack() }
        }
    }
}
