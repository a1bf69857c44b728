package app.feed.presenter

data class StoryData(
    val stories: List<StoryDto>,
) {
    /**
     * Empty companion lets extensions be declared on StoryData.Companion.
     */
    companion object
}
