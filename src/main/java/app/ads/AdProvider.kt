package app.ads

/**
 * What the app knows of its ad provider's errors.
 */
object AdProvider {
    /**
     * Load failures that are expected and retried later rather than logged: no fill (3) and
     * mediation no fill (9), the codes the startup ad's timer does not report either.
     */
    val retryCodes = setOf(3, 9)
}
