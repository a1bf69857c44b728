/*
 * Search failure for an empty search.
 */
package jalvero.tordeno.feed.search.ui

class EmptyException(message: String) : SearchException(message)
