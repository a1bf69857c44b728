/*
 * Media event singleton with no fields, so every emission is identical.
 */
package jalvero.tordeno.base

object StickyAudioClosed : MediaEvent
