/*
 * Implements StateMachine with every list empty, every nullable query answering null and onEvent
 * doing nothing, so no event is accepted or resolved into a state.
 */
package statemachine

// State machine that defines nothing; the configuration arguments are ignored.
class NoOpStateMachine(override val identifier: String, handlers: HandlerConfig, functions: FunctionConfig, inputs: InputConfig) : StateMachine {
    override val events: List<Event> get() = emptyList()
    /**
     * Answers null rather than false; eventParams and transitionsFor likewise return null instead
     * of empty values.
     */
    override fun accepts(event: Event, state: State?): Boolean? = null
    override val states: List<State> get() = emptyList()
    override val actions: List<Action> get() = emptyList()
    override val guards: List<Guard?> get() = emptyList()
    override val sideEffects: List<SideEffect> get() = emptyList()
    override val handlers: List<Handler?> get() = emptyList()
    /**
     * Any LazyTransitionNode built on this machine therefore resolves to null.
     */
    override fun resolveState(event: TransitionEvent, state: State?): State? = null
    override fun getConstraints(event: Event, state: State?): List<Constraint> = emptyList()
    override fun onEvent(event: Event) {}
    override fun eventParams(event: Event, state: State?): Map<String, Any?>? = null
    override fun transitionsFor(event: TransitionEvent): List<Transition>? = null
}
