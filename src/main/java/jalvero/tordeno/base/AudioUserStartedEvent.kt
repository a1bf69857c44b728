/*
 * Data object card event with no payload, marking audio started by the user.
 */
package jalvero.tordeno.base

data object AudioUserStartedEvent : CardEvent
