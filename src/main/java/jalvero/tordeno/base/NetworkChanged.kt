/*
 * Sealed GlobalEvent subtype for connectivity events, so a when over it can be exhaustive without
 * an else branch.
 */
package jalvero.tordeno.base

sealed interface NetworkChanged : GlobalEvent
