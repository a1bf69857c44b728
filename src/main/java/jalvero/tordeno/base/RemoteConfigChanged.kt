/*
 * Payload-free GlobalEvent singleton; subscribers tell it apart by type alone.
 */
package jalvero.tordeno.base

object RemoteConfigChanged : GlobalEvent
