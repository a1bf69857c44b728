package app.games.feed

import app.feed.assembler.FeedAssemblerProvider
import app.feed.assembler.FeedModelAssemblerConfiguration
import javax.inject.Inject

/** How the games feed is assembled: its game posts and carousels, with no end-of-feed post. */
class FeedModelAssemblerConfigurator @Inject constructor() : FeedAssemblerProvider {
    override fun getConfiguration(): FeedModelAssemblerConfiguration = FeedModelAssemblerConfiguration(
        includeEndNewPostInFeed = false,
    )
}
