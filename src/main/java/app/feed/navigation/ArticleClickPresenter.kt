/*
 * Builds a placeholder feed item for a dynamic carousel and hands it to the callback whenever the
 * event bus reports a failed content load for that carousel's self link. onArticleClicked prepares
 * the placeholder first. It then starts the collecting job in the given context, and only after
 * that asks the bus to load posts.
 */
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
) : JobLauncher(), CarouselDynamicDelegate {
    override fun onDetach() {
        cancel()
    }

    override fun onArticleClicked(
        context: CoroutineContext,
        model: CarouselBlock2,
        hasVerticalVideos: Boolean,
        callback: (List<FeedItemUiData>) -> Unit,
    ) {
        // The placeholder comes from the carousel's default placeholder, with dark mode set by
        // hasVerticalVideos and the dimension mapped from the layout alone, with a null post.
        val feedItemData = FeedItemUiData.CarouselDynamicPlaceholderUiData(
            isDarkMode = hasVerticalVideos,
            key = model.defaultPlaceholder.id,
            postDimension = postDimensionMapper.toFeedItem(null, model.layout),
            title = model.defaultPlaceholder.title,
            subtitle = model.defaultPlaceholder.subtitle
        )

        newJob(context) {
            // Only failures whose url equals selfLink pass, and each one sends the same
            // single-item list, so repeated failures repeat the callback.
            navigationDirector
                .feedFlow
                .filterIsInstance<LoadContentRequestFailed>()
                .filter { it.url == model.selfLink }
                .collect {
                    callback(listOf(feedItemData))
                }
        }

        // A load request goes out only when the carousel has no posts; the failure collector runs
        // either way.
        if (model.posts.isEmpty()) {
            navigationDirector.emitLoadPostContent(model.selfLink)
        }
    }
}
