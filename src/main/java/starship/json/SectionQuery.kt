/*
 * Formats one section id as a query string starting with "?".
 */
package starship.json

internal object SectionQuery {
    fun toQueryParam(sectionId: String): String = "?sections=$sectionId"
}
