package adholder

/**
 * Where an ad stands: its index among the ads, the feed block and the position in it; -1 where
 * not known.
 */
data class AdPosition(
    val index: Int = -1,
    val blockIndex: Int = -1,
    val position: Int = -1,
)
