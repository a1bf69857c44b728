/*
 * Search failure for an unclassified cause, with its query.
 */
package jalvero.tordeno.feed.search.ui

class UnkwnonException(
  message: String,
  private val query: String
) : SearchException(message)
