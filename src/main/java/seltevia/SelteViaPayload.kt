/*
 * Pairs one page of entries with a nullable nextPage string.
 */
package seltevia

data class SelteViaPayload(
    val items: List<SelteViaEntry>,
    val nextPage: String?,
)
