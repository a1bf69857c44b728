/*
 * Applies a tab-bar visibility change: it toggles topics in the view model, dispatches Hidden only
 * when hiding, then updates bottom navigation.
 */
package jalvero.tordeno.app.home

import jalvero.tordeno.base.TabBarVisibilityChanged

class HomeActivityVisibilityHandler(private val activity: HomeActivity) {
    fun invokeVisible(isVisible: Boolean) {
        activity.homeActivityViewModel.setTopicsEnabled(isVisible)
        if (!isVisible) {
            activity.navigationDirector.dispatch(TabBarVisibilityChanged.Hidden)
        }
        activity.bottomNavigationViewController.setVisible(visible = isVisible)
    }
}
