package app.feed.navigation

import app.article.CarouselBlock2
import app.feed.mapping2.FeedPostMapper
import app.feed.postui.FeedItemUiData
import coroutine.JobLauncher
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.LoadContentRequestFailed
import kotlin.coroutines.CoroutineContext

internal class ArticleClickPresenter(
    private val navigationDirector: AppEventBus,
    private val postDimensionMapper: FeedPostMapper,
) : JobLauncher(), SearchViewModel {
    override fun onDetach() {
        cancel()
    }

    override fun onArticleClicked(
        context: CoroutineContext,
        model: CarouselBlock2,
        hasVerticalVideos: Boolean,
        callback: (List<FeedItemUiData>) -> Unit,
    ) {
        // Built from defaultPlaceholder alone, so its dimensions come only from the layout, with
        // no post data.
        val feedItemData = FeedItemUiData.CarouselDynamicPlaceholderUiData(
            hasVerticalVideos = hasVerticalVideos,
            key = model.defaultPlaceholder.key,
            dimensions = postDimensionMapper.toFeedItem(
                data = null,
                layoutEnum = model.layout
            ),
            title = model.defaultPlaceholder.title,
            subtitle = model.defaultPlaceholder.subtitle
        )

        // Collection starts before the load request below and runs until onDetach. Every failure
        // for this carousel's selfLink sends a one-item placeholder list to callback.
        launch {
            navigationDirector
                .loadContentErrorFlow
                .filterIsInstance<LoadContentRequestFailed>()
                .filter { it.url == model.selfLink }
                .collect {
                    callback(listOf(feedItemData))
                }
        }

        // Content is requested only for a carousel that has no posts.
        if (model.posts.isEmpty()) {
            navigationDirector.emitLoadPostContent(model.selfLink)
        }
    }
}
