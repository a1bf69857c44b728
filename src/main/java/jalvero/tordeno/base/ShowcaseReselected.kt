/*
 * Payload-free singleton that is both a feed reselection event and an object.
 */
package jalvero.tordeno.base

object ShowcaseReselected : FeedReselectedEvent
