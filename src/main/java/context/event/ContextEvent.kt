package context.event

/**
 * Event holding information about events whose context is tied to a certain scope or state.
 */
data class ContextEvent(
    override val name: String,
    val contextParameters: Map<String, Map<String, Any?>>,
    override val parameters: Map<String, Any?>
) : BaseEvent(name, parameters) {

    /**
     * Flatten the tree type of parameters in a single map
     *
     * @return the merged context parameters followed by the event parameters
     */
    fun mergeAllContextParameters(): Map<String, Any?> =
        contextParameters.values.fold(emptyMap<String, Any?>()) { acc, contextParameter ->
            acc + contextParameter
        } + parameters

}
