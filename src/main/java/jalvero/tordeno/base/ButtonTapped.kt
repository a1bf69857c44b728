/*
 * Sealed global base for button taps, closing its subclass hierarchy to this package and module.
 */
package jalvero.tordeno.base

sealed class ButtonTapped : GlobalEvent
