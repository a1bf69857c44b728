package jalvero.tordeno.base.context

/**
 * Returns true when this state is [ApplicationState.Main.Home] and nothing is on top of it.
 */
fun ApplicationState.isUnselectedHome(): Boolean {
    // Any other state, or Home with something on top, gives false.
    return this is ApplicationState.Main.Home && this.peekTop() == null
}
