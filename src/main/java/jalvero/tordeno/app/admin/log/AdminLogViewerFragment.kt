/*
 * Hosts the Compose log viewer inside a fragment. Dependencies are injected in onAttach, which
 * runs before onCreateView, so the lateinit view model is set by the time the composed content
 * reads it. The content refreshes the model and renders it inside the app theme.
 */
package jalvero.tordeno.app.admin.log

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import injection.Injector
import javax.inject.Inject
import app.admin.log.LogViewModel
import logviewer.LogViewer
import app.theme2.AppTheme

/**
 * Fragment class that displays a Compose log viewer
 *
 * Dependencies:
 *   androidx fragment library
 */
internal class AdminLogViewerFragment: Fragment() {

    /**
     * Set by Injector.inject in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var logViewerViewModel: LogViewModel


    override fun onAttach(context: Context) {
        super.onAttach(context)

        Injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A new ComposeView is built on each onCreateView, so recreating the view composes again
        // and the refresh effect runs again.
        val composeView = ComposeView(requireContext())
        composeView.apply {
            setContent {
                // Refresh the log entries once when the content is first composed
                LaunchedEffect(key1 = Unit) {
                    logViewerViewModel.refresh()
                }

                AppTheme {
                    LogViewer(logViewerViewModel)
                }
            }
        }
        return composeView
    }
}
