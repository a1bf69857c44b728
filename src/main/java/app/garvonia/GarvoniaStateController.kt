/*
 * Tracks progress for one uid at a time and reports its state through a stored callback. start
 * saves the uid and callback, then runs one parent job that listens on the event bus for
 * GarvoniaStateChanged events for that uid and fetches the current state, publishing it on the bus
 * so the listener passes it on. The progress methods read the same uid and callback and send state
 * updates through the service. After resetGarvonia cancels the jobs and clears these fields, the
 * progress methods return early and do nothing.
 */
package app.garvonia

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import garvonia.GarvoniaState
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.GarvoniaStateChanged
import garvonia.GarvoniaDelegate as GarvoniaStateListener
import org.threeten.bp.ZonedDateTime

class GarvoniaStateController(
    private val garvoniaService: GarvoniaService,
    private val navigationDirector: AppEventBus,
    private val dispatcher: CoroutineDispatcher,
) : GarvoniaStateListener {
    private var uid: String? = null
    private var fetchJob: Job? = null
    private var completionJob: Job? = null
    /**
     * Set only after progress has stayed at 90 or more for a full second. It is cleared when
     * progress falls to 0 or on reset.
     */
    private var done: Boolean = false
    /**
     * SupervisorJob keeps one failing child coroutine from cancelling the others in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)
    private var stateCallback: ((GarvoniaState) -> Unit)? = null

    override fun onProgressState(progress: Float, garvoniaState: GarvoniaState) {
        val uid = this.uid ?: return
        val stateCallback = this.stateCallback ?: return
        // For example, progress 100 with Completed sends InProgress for the stored uid.
        if (progress >= 100f && garvoniaState == GarvoniaState.Completed) {
            scope.launch {
                garvoniaService.updateState(uid, GarvoniaState.InProgress, stateCallback)
            }
        }
    }

    override fun onProgressStateChanged(progress: Float, garvoniaState: GarvoniaState) {
        val uid = this.uid ?: return
        val stateCallback = this.stateCallback ?: return
        if (progress >= 100f && garvoniaState == GarvoniaState.Completed) {
            scope.launch {
                garvoniaService.updateState(uid, GarvoniaState.InProgress, stateCallback)
            }
        }
        // Progress must stay at 90% or more for a second before it counts as done.
        if (
            progress >= 90f
            && (garvoniaState == GarvoniaState.Completed || garvoniaState == GarvoniaState.InProgress)
        ) {
            // The timer starts only once. Reports of 92 and then 95 inside one second keep the
            // first timer running rather than restarting it.
            if (completionJob == null) {
                completionJob = scope.launch {
                    delay(1000L)
                    done = true
                    completionJob = null
                }
            }
        } else if (progress < 90f && !done) {
            completionJob?.cancel()
            completionJob = null
        }
        // For example, 95 held for a second sets done, and a later 0 sends Cancelled. Clearing
        // done first means the next 0 sends nothing.
        if (progress <= 0f && done) {
            done = false
            scope.launch {
                garvoniaService.updateState(uid, GarvoniaState.Cancelled, stateCallback)
            }
        }
    }

    override fun resetGarvonia() {
        fetchJob?.cancel()
        fetchJob = null
        completionJob?.cancel()
        completionJob = null
        done = false
        stateCallback = null
        uid = null
    }

    override fun start(
        uid: String,
        publishedDate: ZonedDateTime,
        garvoniaStateCallback: (GarvoniaState) -> Unit,
    ) {
        this@GarvoniaStateController.uid = uid
        this@GarvoniaStateController.stateCallback = garvoniaStateCallback
        // Cancelling the previous parent also cancels its children, the old listener and the old
        // fetch.
        fetchJob?.cancel()
        fetchJob = scope.launch {
            launch {
                navigationDirector.appFlow
                    .filterIsInstance<GarvoniaStateChanged>()
                    .filter { e -> e.uid == uid }
                    .collectLatest { garvoniaStateCallback.invoke(it.garvoniaState) }
            }
            launch {
                // The fetched state goes onto the bus rather than straight to the callback. The
                // listener, filtered by uid, then delivers it.
                val state = garvoniaService.fetchState(uid, publishedDate)
                navigationDirector.emitGarvoniaStateChangedEvent(uid, state)
            }
        }
    }

    private companion object Defaults
}
