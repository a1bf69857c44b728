/*
 * Bundles the three info states into a Triple in the order HomeActivityBinder.bindAndInvoke
 * destructures them.
 */
package jalvero.tordeno.app.home

import home2.HomeViewModel

object HomeActivityCombiner {
    fun createWith(
        appInfo: HomeViewModel.AppInfoState,
        feedInfo: HomeViewModel.FeedAndCardInfoState,
        snowPlowInfo: HomeViewModel.SnowPlowInfoState
    ) = Triple(appInfo, feedInfo, snowPlowInfo)
}
