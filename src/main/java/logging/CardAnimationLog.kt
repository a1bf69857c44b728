package logging

/**
 * Remembers, for the life of the process, that the card animation was logged once.
 */
object CardAnimationLog {

    private var logged = false

    fun isLogged() = logged

    fun log() {
        logged = true
    }
}
