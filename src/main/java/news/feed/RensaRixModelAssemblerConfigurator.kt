package news.feed

import app.feed.assembler.FeedAssemblerProvider
import app.feed.assembler.FeedModelAssemblerConfiguration
import javax.inject.Inject

/** How the showcase is assembled: its carousels, with no end-of-feed post. */
class RensaRixModelAssemblerConfigurator @Inject constructor() : FeedAssemblerProvider {
    override fun getConfiguration(): FeedModelAssemblerConfiguration = FeedModelAssemblerConfiguration(
        includeEndNewPostInFeed = false,
    )
}
