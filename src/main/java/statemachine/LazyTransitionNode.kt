/*
 * Lazily resolves a state by first resolving its parent chain, then passing the parent's state and
 * this node's event to the state machine. The first result is cached.
 */
package statemachine

class LazyTransitionNode(
    event: TransitionEvent,
    parent: LazyTransitionNode?,
    stateMachine: StateMachine,
) {
    private var resolvedState: State? = null
    private var event: TransitionEvent? = event
    private var parent: LazyTransitionNode? = parent
    private var stateMachine: StateMachine? = stateMachine

    @Synchronized
    fun resolve(): State? {
        if (resolvedState == null && stateMachine != null) {
            val parentState = parent?.resolve()
            resolvedState = event?.let { stateMachine!!.resolveState(it, parentState) }
            // Dropping the references frees the parent chain. A null result also stays final,
            // because stateMachine is null afterwards.
            event = null
            parent = null
            stateMachine = null
        }
        return resolvedState
    }
}
