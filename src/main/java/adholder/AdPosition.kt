package adholder

/**
 * Where an ad sits in a feed: its block and its position in the block; -1 when not known.
 */
data class AdPosition(val blockIndex: Int = -1, val position: Int = -1)
