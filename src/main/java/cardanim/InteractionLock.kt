package cardanim

/**
 * Held while a card animation runs, so no other card animation or drag starts until it ends.
 */
object InteractionLock {

    private var locked = false

    fun isLocked() = locked

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }
}
