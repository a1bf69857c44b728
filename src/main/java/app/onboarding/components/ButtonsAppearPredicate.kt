/*
 * Reports whether a showcase phase is at or past the buttons phase, comparing by enum order.
 */
package app.onboarding.components

internal object ButtonsAppearPredicate : (ShowcasePhase) -> Boolean {
    private fun stepReached(step: ShowcasePhase): Boolean {
        return step >= ShowcasePhase.BUTTONS_APPEAR
    }

    override fun invoke(step: ShowcasePhase): Boolean {
        return stepReached(step)
    }
}
