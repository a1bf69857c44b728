/*
 * Payload-free ActionEvent singleton; handlers tell it apart by type alone.
 */
package jalvero.tordeno.base

object OpenMailAction : ActionEvent
