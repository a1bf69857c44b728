/*
 * Reselection marker that is a GlobalEvent; MenuFeedReselected and GamesFeedReselected implement
 * it.
 */
package jalvero.tordeno.base

interface FeedReselectedEvent : GlobalEvent
