/*
 * Reports whether a showcase phase is at or past the feature showcases phase, comparing by enum
 * order.
 */
package app.onboarding.components

internal object ShowcasesAppearPredicate : (ShowcasePhase) -> Boolean {
    private fun stepReached(step: ShowcasePhase): Boolean {
        return step >= ShowcasePhase.FEATURE_SHOWCASES_APPEAR
    }

    override fun invoke(step: ShowcasePhase): Boolean {
        return stepReached(step)
    }
}
