package feed.contextual

import app.feed.assembler.FeedAssemblerProvider
import app.feed.assembler.FeedModelAssemblerConfiguration
import javax.inject.Inject

/** How a section feed is assembled: the defaults, with no new-posts separator. */
class ContextualModelAssemblerConfigurator @Inject constructor() : FeedAssemblerProvider {
    override fun getConfiguration(): FeedModelAssemblerConfiguration = FeedModelAssemblerConfiguration()
}
