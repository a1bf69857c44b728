/*
 * Singleton global event with no data, raised for a subscription topic error.
 */
package jalvero.tordeno.base

object ErrorSubscriptionTopic : GlobalEvent
