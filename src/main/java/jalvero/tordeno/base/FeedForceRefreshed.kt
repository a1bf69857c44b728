/*
 * Stateless singleton feed event; it carries no data, so one instance serves every send.
 */
package jalvero.tordeno.base

object FeedForceRefreshed : FeedEvent
