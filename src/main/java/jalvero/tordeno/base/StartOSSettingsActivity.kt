/*
 * Global event singleton with no payload, compared by identity when received.
 */
package jalvero.tordeno.base

object StartOSSettingsActivity : GlobalEvent
