/*
 * Sealed GlobalEvent subtype whose implementations must share this package and module, which lets
 * a when over it be exhaustive.
 */
package jalvero.tordeno.base

sealed interface OnboardingEvent : GlobalEvent
