/*
 * Global event singleton without fields; every emission is the same object.
 */
package jalvero.tordeno.base

object StartHomeActivity : GlobalEvent
