/*
 * Singleton global event with no data, signalling that the app is booting.
 */
package jalvero.tordeno.base

object AppBooting : GlobalEvent
