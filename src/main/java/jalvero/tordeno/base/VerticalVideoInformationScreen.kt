/*
 * Global event singleton with no data, matched by identity when received.
 */
package jalvero.tordeno.base

object VerticalVideoInformationScreen : GlobalEvent
