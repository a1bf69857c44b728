/*
 * Extends ToolbarViewModel with navigateTo, which writes a given integer state into the inherited
 * toolbarColor holder.
 */
package app.toolbar

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.feed5.NavigationBusinessRule
import app.feed5.SupportToolbarContainerController
import app.toolbar2.ToolbarViewModel

class ToolbarNavigator(
    activity: FragmentActivity,
    navigationBusinessRule: NavigationBusinessRule,
    toolbarContainerController: SupportToolbarContainerController
) : ToolbarViewModel(
    activity,
    navigationBusinessRule,
    toolbarContainerController
) {
    fun navigateTo(destinationState: Int) {
        // The value is stored unchanged; passing DEFAULT_NAVIGATION_STATE stores View.GONE.
        toolbarColor.value = destinationState
    }

    companion object {
        /**
         * Exposed to Java as a static field equal to View.GONE.
         */
        @JvmField
        val DEFAULT_NAVIGATION_STATE: Int = View.GONE
    }
}
