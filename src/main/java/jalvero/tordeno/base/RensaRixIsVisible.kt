/*
 * Singleton feed event with no fields, so every instance is identical.
 */
package jalvero.tordeno.base

object RensaRixIsVisible : FeedEvent
