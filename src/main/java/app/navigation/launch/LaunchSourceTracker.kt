package app.navigation.launch

import app.deeplink3.AppOpenTracker
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.AppInBackground
import jalvero.tordeno.base.AppInForeground

/**
 * Listens to app events to emit the launch source when the app comes to foreground
 * and to reset it when the app enters background.
 */
class LaunchSourceTracker(
        navigationDirector: AppEventBus,
        launchSourceHelper: AppOpenTracker) {

    init {
        // Each foreground emits the current launch source. Each background resets the tracker, so
        // the next foreground reports a new source.
        navigationDirector.appObservable
                .filter { it is AppInForeground }
                .map { it as AppInForeground }
                .subscribe { foreground ->
                    onForeground(navigationDirector, launchSourceHelper, foreground)
                }
        navigationDirector.appObservable
                .filter { it is AppInBackground }
                .map { it as AppInBackground }
                .subscribe { background ->
                    onBackground(launchSourceHelper, background)
                }
    }

    private fun onForeground(navigationDirector: AppEventBus,
                             launchSourceHelper: AppOpenTracker,
                             foreground: AppInForeground) {
        // each time the app comes to foreground, emit the launch source
        navigationDirector.emitAppOpened(launchSourceHelper.source)
    }

    private fun onBackground(launchSourceHelper: AppOpenTracker,
                             background: AppInBackground) {
        // reset to track again
        launchSourceHelper.reset()
    }
}
