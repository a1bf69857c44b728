/*
 * Sealed base for search failures, so a `when` over its subclasses can be exhaustive.
 */
package jalvero.tordeno.feed.search.ui

sealed class SearchException(message: String) : Exception(message)
