package app.feed.news

import app.feed.assembler.FeedAssemblerProvider
import app.feed.assembler.FeedModelAssemblerConfiguration
import javax.inject.Inject

/** How the main feed is assembled: today's posts get their suptitle, and a separator ends the new posts. */
class NewsModelAssemblerConfigurator @Inject constructor() : FeedAssemblerProvider {
    override fun getConfiguration(): FeedModelAssemblerConfiguration = FeedModelAssemblerConfiguration(
        hasTodaySuptitle = true,
        includeEndNewItemSeparator = true,
    )
}
