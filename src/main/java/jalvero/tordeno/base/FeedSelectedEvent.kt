/*
 * Selection marker that is a GlobalEvent; MenuSelected and GameSelected implement it.
 */
package jalvero.tordeno.base

interface FeedSelectedEvent : GlobalEvent
