/*
 * Payload-free ButtonTapped singleton; as a data object, its toString prints its bare name.
 */
package jalvero.tordeno.base

data object NotificationsSystemTapped : ButtonTapped()
