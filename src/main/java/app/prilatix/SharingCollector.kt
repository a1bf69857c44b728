/*
 * Forwards each debounced share request from the flow to shareGame on the collecting coroutine.
 */
package app.prilatix

import kotlinx.coroutines.flow.FlowCollector

internal class SharingCollector(private val controller: PrilaTixController) :
    FlowCollector<Triple<String, String, jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO>> {

    override suspend fun emit(value: Triple<String, String, jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO>) {
        controller.shareGame(value)
    }
}
