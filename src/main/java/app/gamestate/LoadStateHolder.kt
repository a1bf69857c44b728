package app.gamestate

import app.util2.ObserverList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * A class for de-duping per-type load state value,
 * computing the aggregate state, and then dispatching the event
 * to the registered listeners.
 */
internal class LoadStateHolder {
    private val listeners = ObserverList<(LoadStatesSnapshot) -> Unit>()
    /**
     * Null until the first update, so collectors of getFlow() first see null.
     */
    private val _stateFlow = MutableStateFlow<LoadStatesSnapshot?>( null )

    private val publicStateFlow = _stateFlow.asStateFlow()

    fun getFlow(): StateFlow<LoadStatesSnapshot?> = publicStateFlow

    /**
     * Given the previous snapshot, and current source / local state, compute the new snapshot.
     */
    private fun computeSnapshot(
        snapshot: LoadStatesSnapshot?,
        source: LoadStates,
        mediator: LoadStates?
    ): LoadStatesSnapshot {
        val refresh = resolveState(
            previous = snapshot?.refresh ?: LoadState.NotLoading.Incomplete,
            source = source.refresh,
            mediator = mediator?.refresh,
            fallback = source.refresh
        )
        // Prepend and append also receive the source refresh state. A Loading state is therefore
        // held until the source refresh is no longer loading.
        val prepend = resolveState(
            previous = snapshot?.prepend ?: LoadState.NotLoading.Incomplete,
            source = source.refresh,
            mediator = mediator?.prepend,
            fallback = source.prepend
        )
        val append = resolveState(
            previous = snapshot?.append ?: LoadState.NotLoading.Incomplete,
            source = source.refresh,
            mediator = mediator?.append,
            fallback = source.append
        )

        return LoadStatesSnapshot(
            refresh = refresh,
            prepend = prepend,
            append = append,
            source = source,
            mediator = mediator
        )
    }

    /**
     * Calculates each of the 3 load states - refresh, prepend and append -
     * exported to listeners.
     *
     * This function is called whenever either a mediator state or source state changes.
     *
     * In either of these cases, it is important to assess states from each in aggregate -
     * the end result should only be `NotLoading` whenever there is no work happening in either.
     *
     * @param previous The last known load type state exported to listeners
     * @param source The current refresh [LoadState] of the source
     * @param mediator The current [LoadState] of the mediator, or null if there is none
     * @param fallback The [LoadState] to return if there is no mediator state.
     */
    private fun resolveState(
        previous: LoadState,
        source: LoadState,
        mediator: LoadState?,
        fallback: LoadState
    ): LoadState {
        // With no mediator, the fallback is used. After Loading, the state stays Loading until
        // both the source refresh and the mediator are NotLoading, except that a mediator Error
        // shows at once. Otherwise, the mediator's state is used.
        return when {
            mediator == null -> fallback
            previous is LoadState.Loading -> when {
                source is LoadState.NotLoading && mediator is LoadState.NotLoading -> mediator
                else -> when (mediator) {
                    is LoadState.Error -> mediator
                    else -> previous
                }
            }
            else -> mediator
        }
    }

    private fun computeSourceSnapshot(
        snapshot: LoadStatesSnapshot?,
        source: LoadStates,
        mediator: LoadStates?
    ): LoadStatesSnapshot {
        return computeSnapshot(snapshot, source, mediator)
    }

    private fun computeMediatorSnapshot(
        fromMediator: Boolean,
        type: LoadType,
        state: LoadState,
        previous: LoadStatesSnapshot?
    ): LoadStatesSnapshot {
        var source = previous?.source ?: LoadStates.IDLE
        var mediator = previous?.mediator
        if (fromMediator) {
            // Only the given type is taken from this update. The mediator's other types keep
            // their previous values, or IDLE if there were none.
            mediator = (mediator ?: LoadStates.IDLE).modifyState(type, state)
        } else {
            // A source update changes one type and keeps the others.
            source = source.modifyState(type, state)
        }

        return computeSnapshot(previous, source, mediator)
    }

    private fun updateSnapshot(
        transform: (LoadStatesSnapshot?) -> LoadStatesSnapshot?,
    ) {
        // loop CAS until the transformed snapshot is stored.
        while (true) {
            val previous = _stateFlow.value
            val newSnapshot = transform(previous)
            // skip if not changed
            if ( previous == newSnapshot ) {
                return
            }

            if ( _stateFlow.compareAndSet( previous, newSnapshot ) ) {
                // A null snapshot would be stored but never sent to listeners.
                newSnapshot?.let { liveSnapshot ->
                    listeners.forEach { callback ->
                        callback( liveSnapshot )
                    }
                }
                return
            }
        }
    }

    /**
     * Call when the source and mediator generate new LoadStates.
     *
     * @param sourceLoadStates The new states for the source
     * @param mediatorStates The new states for the mediator - optional. If null, any state that
     *                       previously existed for mediator for refresh / prepend / append
     *                       will be cleared.
     */
    fun updateSourceLoadStates(
        sourceLoadStates: LoadStates,
        mediatorStates: LoadStates?,
    ) = updateSnapshot { previous ->
        computeSourceSnapshot(previous, sourceLoadStates, mediatorStates)
    }

    /**
     * Call when the mediator or the source generates a new LoadState for a *single*
     * type.
     *
     * @param type The type of loadState being updated
     * @param fromMediator Whether the update is from the mediator or source
     * @param state The new state from source or mediator
     */
    fun updateLoadState(
        type: LoadType,
        fromMediator: Boolean,
        state: LoadState
    ) = updateSnapshot { previous ->
        computeMediatorSnapshot(fromMediator, type, state, previous)
    }
}
