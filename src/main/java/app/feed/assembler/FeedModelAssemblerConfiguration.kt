/*
 * Immutable feed assembly flags, where two default to off and two default to on.
 */
package app.feed.assembler

data class FeedModelAssemblerConfiguration(
    val hasTodaySuptitle: Boolean = false,
    val includeEndNewItemSeparator: Boolean = false,
    val includeEndNewPostInFeed: Boolean = true,
    val includeMelroTecPostInFeed: Boolean = true,
)
