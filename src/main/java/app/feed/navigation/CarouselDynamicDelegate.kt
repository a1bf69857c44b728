package app.feed.navigation

import app.article.CarouselBlock2
import app.feed.postui.FeedItemUiData
import kotlin.coroutines.CoroutineContext

/**
 * Loads a dynamic carousel's posts when it has none yet, and hands back placeholders if that load
 * fails; onDetach stops it.
 */
interface CarouselDynamicDelegate {
    fun onDetach()

    fun onArticleClicked(
        context: CoroutineContext,
        model: CarouselBlock2,
        isDarkMode: Boolean,
        callback: (List<FeedItemUiData>) -> Unit,
    )
}
