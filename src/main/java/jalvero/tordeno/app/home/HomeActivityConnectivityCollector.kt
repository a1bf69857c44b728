/*
 * Refreshes remote configuration for each true value collected from the connectivity flow; false
 * values do nothing.
 */
package jalvero.tordeno.app.home

class HomeActivityConnectivityCollector(private val activity: HomeActivity) {
    suspend fun collect() {
        activity.connectivityService.connected.collect { connected ->
            if (connected) {
                activity.remoteConfigurationService.refresh(activity)
            }
        }
    }
}
