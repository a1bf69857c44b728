/*
 * Declares a toolbar view model type for this package with no members of its own, passing all
 * three constructor arguments unchanged to ToolbarViewModel.
 */
package feed.search.viewmodel

import androidx.fragment.app.FragmentActivity
import app.toolbar2.ToolbarViewModel
import app.feed5.NavigationBusinessRule
import app.feed5.SupportToolbarContainerController

class MainToolbarHost(
    activity: FragmentActivity, navigationBusinessRule: NavigationBusinessRule, toolbarContainerController: SupportToolbarContainerController
) : ToolbarViewModel(activity, navigationBusinessRule, toolbarContainerController)
