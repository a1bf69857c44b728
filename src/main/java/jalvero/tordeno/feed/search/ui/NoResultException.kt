/*
 * Search failure that carries a message and the query it was raised for.
 */
package jalvero.tordeno.feed.search.ui

class NoResultException(
  message: String,
  private val query: String
) : SearchException(message)
