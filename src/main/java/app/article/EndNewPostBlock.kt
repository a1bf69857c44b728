package app.article

class EndNewPostBlock(
    position: Int,
    blockName: String
) : Block(position, blockName, "") {

    /**
     * Tracking and cache keys are identical, and the prefix keeps them apart from other blocks.
     */
    override fun getTrackingKey(): String {
        return "EndNewPost-$blockName-$position"
    }

    override fun getCacheKey(): String {
        return "EndNewPost-$blockName-$position"
    }
}
