/*
 * Debounces share requests on the main dispatcher and turns the last request of each burst into an
 * ACTION_SEND text intent for the sharer callback. SharingCollector routes the flow into
 * shareGame, and SharingExceptionHandler logs failed emits.
 */
package app.prilatix

import android.content.Intent
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logging.Logger

/**
 * [PrilaTixController] shares games through an Android send intent.
 */
internal class PrilaTixController(private val mainDispatcher: CoroutineDispatcher) : CoroutineScope {

    /**
     * The SupervisorJob keeps a failed share launch from cancelling the collector started in init.
     */
    private val scope = CoroutineScope(SupervisorJob() + mainDispatcher)
    private val requests = MutableSharedFlow<Triple<String, String, jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO>>()
    /**
     * Defaults to a no-op, so requests shared before setSharer are dropped.
     */
    private var sharer: (Intent, jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO) -> Unit = { _, _ -> }

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Half a second in milliseconds, so 500 ms without a new request must pass before the latest
     * one is shared.
     */
    companion object {

        /**
         * Debounce the sharing requests during some quiet period, rather than sharing games too often.
         */
        private val DEBOUNCE_TIMEOUT = 1L.seconds.inWholeMilliseconds / 2
    }

    init {
        // Share the latest request once no other request arrived during the debounce timeout.
        launch {
            requests
                .debounce(DEBOUNCE_TIMEOUT)
                .collect(SharingCollector(this@PrilaTixController))
        }
    }

    fun setSharer(sharer: (Intent, jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO) -> Unit) {
        this.sharer = sharer
    }

    internal fun shareGame(request: Triple<String, String, jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO>) {
        val (title: String, body: String, sdo) = request
        Logger.debug("openSharing: title=$title, body=${body.lines().joinToString("\u2ba0")}")

        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            // Only the literal strings "null" and "undefined" leave the subject out; any other
            // title, even an empty one, is set.
            if (title !in setOf("null", "undefined"))
                putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, body)
        }

        sharer(intent, sdo)
    }

    fun share(title: String, body: String, event: jalvero.tordeno.game.jsbridge.event.analytics.data.model.GameEventDO.SharedDO) {
        launch(SharingExceptionHandler()) {
            // With no replay or buffer, a request emitted while no collector is subscribed is
            // lost.
            requests.emit(Triple(title, body, event))
        }
    }
}
