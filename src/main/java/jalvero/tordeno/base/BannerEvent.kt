/*
 * Sealed global event base, so all banner subclasses must live in this package and module.
 */
package jalvero.tordeno.base

sealed class BannerEvent : GlobalEvent
