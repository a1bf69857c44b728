package logging

/**
 * Remembers, for the life of the process, that the card animation was logged once; and tracks
 * whether a card animation is running and whether the open card is being closed, so touches and
 * a second close request are held back meanwhile.
 */
object CardAnimationLog {

    private var logged = false
    private var running = false
    private var closing = false

    fun isLogged() = logged

    fun log() {
        logged = true
    }

    fun logStart() {
        running = true
    }

    fun logEnd() {
        running = false
    }

    fun isRunning() = running

    fun isClosing() = closing

    fun markClosing() {
        closing = true
    }

    fun logNavigate() {
        closing = true
    }

    fun logDismiss() {
        closing = true
    }

    fun logContainerHidden() {
        closing = false
    }
}
