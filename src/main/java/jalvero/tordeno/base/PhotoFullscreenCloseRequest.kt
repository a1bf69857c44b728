/*
 * Payload-free CardEvent singleton; handlers tell it apart by type alone.
 */
package jalvero.tordeno.base

object PhotoFullscreenCloseRequest : CardEvent
