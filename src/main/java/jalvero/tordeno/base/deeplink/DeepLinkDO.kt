/*
 * Marker type shared by every deep link payload; it declares no members.
 */
package jalvero.tordeno.base.deeplink

interface DeepLinkDO
