package jalvero.tordeno.app.home

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import navigation.NavigationEntry
import ca.brideria.android.lapressemobile.R
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

/**
 * Hides the bottom bar on the search screen; on any other screen shows it again after a short delay.
 */
class HomeActivityBottomBarCollector(private val activity: HomeActivity, private val entry: NavigationEntry) {
    suspend fun collect() {
        // The block restarts on every return to STARTED, so the rule is applied again after the
        // app comes back from the background.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            if (entry.id == R.id.fragment_search) {
                activity.binding.bottomBar.containerBottom.visibility = View.GONE
            } else {
                // If the lifecycle drops below STARTED during this wait, the delay is cancelled
                // and the bar stays as it was.
                delay(400.milliseconds)
                activity.binding.bottomBar.containerBottom.visibility = View.VISIBLE
            }
        }
    }
}
