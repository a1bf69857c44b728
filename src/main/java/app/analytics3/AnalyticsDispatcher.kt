/*
 * Forwards each BaseEvent to every provider in the injected set whose name the
 * AnalyticsEventFilter enables, but only when the test-lab check made at construction returned
 * false.
 */
package app.analytics3

import android.content.Context
import app.android.isFirebaseTestLab
import app.analytics4.AnalyticsEvent
import context.event.BaseEvent
import jalvero.tordeno.analytics.service.configuration.AnalyticsEventFilter

class AnalyticsDispatcher(
    context: Context,
    private val providers: Set<@JvmSuppressWildcards AnalyticsEvent>,
    private val analyticsConfigurationProvider: AnalyticsEventFilter
) {

    /**
     * Read once at construction, so later changes are not seen.
     */
    private val enabled: Boolean = context.isFirebaseTestLab()

    fun dispatchEvent(event: BaseEvent) {
        if (!enabled) {
            providers
                .filter { analyticsConfigurationProvider.isEventEnabled(it, event.name) }
                .forEach { it.track(event) }
        }
    }
}
