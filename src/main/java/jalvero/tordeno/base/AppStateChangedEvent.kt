/*
 * Global event pairing an analytics event with the application state it produces; both fields are
 * required.
 */
package jalvero.tordeno.base

import app.analytics2.Event
import javax.inject.Singleton
import jalvero.tordeno.base.context.ApplicationState

@Singleton
data class AppStateChangedEvent(
    val event: Event,
    val newState: ApplicationState,
) : GlobalEvent
