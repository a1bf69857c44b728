/*
 * Deep link payload for login with no fields, held as a single data object.
 */
package jalvero.tordeno.base.deeplink

data object LoginDO : DeepLinkDO
