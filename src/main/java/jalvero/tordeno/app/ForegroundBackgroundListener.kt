/*
 * Reacts to a lifecycle's start and stop by telling the navigation director the app moved to the
 * foreground or the background. Each start also refreshes targeting.
 */
package jalvero.tordeno.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import jalvero.tordeno.base.NavigationDirector
import targeting.TargetingService
import targetingdispatch.TargetingDispatcher
import timber.log.Timber

class ForegroundBackgroundListener constructor(
    private val navigationDirector: NavigationDirector,
    private val targetingDispatcher: TargetingDispatcher,
    private val targetingService: TargetingService
) : LifecycleObserver {

  /**
   * Dispatch runs before the service refresh, and this only runs on ON_START, never on ON_STOP.
   */
  private fun refreshTargeting() {
    targetingDispatcher.dispatch()
    targetingService.refresh()
  }

  /**
   * These callbacks only fire once this observer is added to a Lifecycle with addObserver.
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onMoveToBackground() {
    Timber.v("App is now in background")
    navigationDirector.onAppBackground()
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onMoveToForeground() {
    Timber.v("App is now in foreground")
    navigationDirector.onAppForeground()
    refreshTargeting()
  }
}
