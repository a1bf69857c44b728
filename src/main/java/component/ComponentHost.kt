package component

/**
 * An activity that hands its component to the fragments it hosts.
 */
interface ComponentHost {
    fun component(): ActivityComponent

    /**
     * A part that a hosted fragment registers while it is attached.
     */
    interface Component
}
