package viewmodel

import androidx.lifecycle.ViewModel
import app.analytics2.ScreenSection
import app.article.Article
import app.article.Block
import app.feed.navigation.PostPreviewDelegate
import app.feed.navigation.PostActionDelegate
import app.feed.presenter.FeedDataBinding
import app.feed.viewmodel.FeedEventListener
import feed.mapping.FeedItemMapper

/**
 * The shared part of the feed's post rows: the feed they belong to, seen tracking through
 * [blockNavigationDelegate] and click handling through [postActionDelegate].
 */
abstract class BasePostViewModel<T : Article>(
    postActionDelegate: PostActionDelegate,
    private val blockNavigationDelegate: PostPreviewDelegate,
    protected val uiDataMapper: FeedItemMapper,
) : ViewModel(), FeedEventListener, PostActionDelegate by postActionDelegate, PostPreviewDelegate by blockNavigationDelegate {

    lateinit var feedDataBinding: FeedDataBinding
        private set

    /** The items handed to the bind in progress, if any. */
    private var boundPostLights: List<Block>? = null

    fun setDataSource(dataSource: FeedDataBinding) {
        feedDataBinding = dataSource
    }

    /** The feed's current items, handed to a row so that opening it can page through them. */
    private fun postLights(): List<Block> = feedDataBinding.itemsSubject.value?.feedItems.orEmpty()

    /** Clears what the previous bind left behind. */
    open fun initialize() {
        reset()
    }

    open fun bindModel(model: T, isDarkMode: Boolean, blockName: String?) {
        initialize()
        updatePostState(model, boundPostLights ?: postLights(), isDarkMode, blockName)
    }

    @Suppress("UNCHECKED_CAST")
    open fun bindPost(model: Block, postLights: List<Block>, isDarkMode: Boolean, blockName: String?) {
        boundPostLights = postLights
        try {
            bindModel(model as T, isDarkMode, blockName)
        } finally {
            boundPostLights = null
        }
    }

    fun updatePost(model: Block, isDarkMode: Boolean) =
        bindPost(model, postLights(), isDarkMode, (model as? Article)?.blockName)

    fun onViewRecycled() = initialize()

    protected open fun updatePostState(model: T, postLights: List<Block>, isDarkMode: Boolean, blockName: String?) = Unit

    /** Post rows report being seen through [onItemViewed], from their visibility. */
    override fun onFeedItemSeen(feedType: ScreenSection) = Unit
}
