/*
 * Sealed marker for action events, so every implementer must sit in this package and module.
 */
package jalvero.tordeno.base

sealed interface ActionEvent : GlobalEvent
