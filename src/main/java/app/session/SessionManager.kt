package app.session

import app.session.data.SessionRepository

/**
 * Thin wrapper around the session repository dependency.
 * Resolves the repository on the first flush if it has not been set.
 */
object SessionManager {

    lateinit var sharedSessionRepository: SessionRepository

    @JvmStatic
    fun flushPendingSessions() {
        // Any exception, from getInstance or flush, is swallowed and never reaches callers.
        try {
            // A repository set beforehand is kept; otherwise getInstance supplies it once.
            if (!this::sharedSessionRepository.isInitialized) {
                sharedSessionRepository = SessionRepository.getInstance()
            }
            if (sharedSessionRepository.hasPendingSessions()) {
                sharedSessionRepository.flush()
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
