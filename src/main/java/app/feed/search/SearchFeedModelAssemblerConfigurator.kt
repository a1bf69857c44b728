package app.feed.search

import app.feed.assembler.FeedAssemblerProvider
import app.feed.assembler.FeedModelAssemblerConfiguration
import javax.inject.Inject

/** How search results are assembled: the posts found, with no end-of-feed or showcase promotion posts. */
class SearchFeedModelAssemblerConfigurator @Inject constructor() : FeedAssemblerProvider {
    override fun getConfiguration(): FeedModelAssemblerConfiguration = FeedModelAssemblerConfiguration(
        includeEndNewPostInFeed = false,
        includeMelroTecPostInFeed = false,
    )
}
