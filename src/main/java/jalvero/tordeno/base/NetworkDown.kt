/*
 * Payload-free NetworkChanged case with one shared instance, matched with is or by identity.
 */
package jalvero.tordeno.base

import javax.inject.Singleton

@Singleton
data object NetworkDown : NetworkChanged
