/*
 * Payload-free OnboardingEvent singleton; subscribers tell it apart by type alone.
 */
package jalvero.tordeno.base

object OnboardingBegin : OnboardingEvent
