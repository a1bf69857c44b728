/*
 * Holds the state of a thematic feed post: a main post, the blocks that follow it and the mapped
 * teaser UI data. bindPost casts the incoming block and forwards it to updatePostState. That
 * method maps the block on the view model scope and replaces the whole State in a state flow,
 * which the view reads through the read-only state property. onOpenFeed reads the latest State to
 * choose the screen origin and post index, then emits the open-feed event on the app event bus.
 */
package feed.thematic

import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import androidx.lifecycle.viewModelScope
import app.article.Block
import app.article.PostBlock
import app.feed.block.FeedBlock
import app.feed.navigation.PostPreviewDelegate
import app.feed.navigation.PostActionDelegate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import feed.mapping.FeedItemMapper
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.OpenContextualFeedAction
import app.feed.postui.FeedItemUiData as UiData
import app.analytics2.FeedItemSeenData.Companion.create
import inline.actions.Action as ActionTargetModel
import viewmodel.BasePostViewModel

class ThematicPostViewModel(
    private val navigationDirector: AppEventBus,
    postPreviewDelegate: PostPreviewDelegate,
    postActionDelegate: PostActionDelegate,
    uiDataMapper: FeedItemMapper,
) : BasePostViewModel<FeedBlock>(
    postActionDelegate = postActionDelegate,
    blockNavigationDelegate = postPreviewDelegate,
    uiDataMapper = uiDataMapper,
) {
    /**
     * Immutable snapshot that is published as a unit, so each update replaces it whole;
     * triggerVisibilityPercentage falls back to 90 when not given.
     */
    data class State(
        val uiData: UiData,
        val feedType: ScreenSection,
        val feedItemSeenData: FeedItemSeenData?,
        val mainPost: PostBlock,
        val secondaryPosts: List<Block>,
        val postLight: List<Block>,
        val triggerVisibilityPercentage: Float = 90.0f,
    ) {
        companion object {
            /**
             * True only when classTypes contains exactly the string featuredAuthor.
             */
            fun PostBlock.hasFeaturedAuthor(): Boolean = classTypes.contains("featuredAuthor")
        }
    }

    /**
     * Starting from the placeholder means collectors always have a value before the first bind.
     */
    private val mutableState = MutableStateFlow(value = State.createInitialState())
    val state = mutableState.asStateFlow()

    // Placeholder state shown until a post is bound
    private fun State.Companion.createInitialState(): State = State(
        uiData = UiData.InitialUiData(),
        feedType = ScreenSection.NEWS_FEED,
        feedItemSeenData = null,
        mainPost = PostBlock.default,
        secondaryPosts = emptyList(),
        postLight = emptyList(),
        triggerVisibilityPercentage = 90.0f,
    )

    override fun updatePostState(
        model: FeedBlock,
        postLights: List<Block>,
        isDarkMode: Boolean,
        blockName: String?,
    ) {
        // The work runs asynchronously, so state still holds the previous value right after this
        // call returns.
        viewModelScope.launch {
            val uiData = uiDataMapper.buildTeaser(model, isDarkMode)
            val feedType = feedDataBinding.feedType
            // Requires a non-empty items list whose first element is a PostBlock; otherwise this
            // throws inside the coroutine and no new state is published.
            val mainPost = model.items[0] as PostBlock
            // Keeps every item after the first that is a Block; for example, items [P, A, B] give
            // main post P and secondary posts [A, B].
            val secondaryPosts = model.items.drop(1).filterIsInstance<Block>()
            val postLight = emptyList<Block>()
            // Seen data is built from the block, the current feed type and the optional block
            // name; onOpenFeed later reads its feedPostIndex.
            val feedItemSeenData = model.create(feedDataBinding.feedType, blockName)
            val newState = State(
                uiData = uiData,
                feedType = feedType,
                feedItemSeenData = feedItemSeenData,
                mainPost = mainPost,
                secondaryPosts = secondaryPosts,
                postLight = postLight,
            )
            mutableState.value = newState
        }
    }

    fun onOpenFeed(feedTarget: ActionTargetModel?) {
        viewModelScope.launch {
            // The origin is chosen from the feed type stored at the last update, and any section
            // not listed here is reported as FEED_MAIN.
            val screenOrigin = when (mutableState.value.feedType) {
                ScreenSection.NEWS_FEED -> OpenContextualFeedAction.ScreenOrigin.FEED_MAIN
                ScreenSection.CONTEXTUAL_NEWS_FEED -> OpenContextualFeedAction.ScreenOrigin.FEED_CONTEXTUAL
                ScreenSection.SECTION -> OpenContextualFeedAction.ScreenOrigin.FEED_SECTION
                else -> OpenContextualFeedAction.ScreenOrigin.FEED_MAIN
            }
            // The index is null when no seen data exists yet, as in the placeholder state;
            // feedTarget may also be null and is passed on unchanged.
            navigationDirector.emitContextualFeedActionOpened(
                action = feedTarget,
                screenOrigin = screenOrigin,
                integer = mutableState.value.feedItemSeenData?.feedPostIndex,
            )
        }
    }

    /**
     * Throws ClassCastException for a block that is not a FeedBlock; every other argument is
     * forwarded unchanged.
     */
    override fun bindPost(model: Block, postLights: List<Block>, isDarkMode: Boolean, blockName: String?) =
        updatePostState(
            model = model as FeedBlock,
            postLights = postLights,
            isDarkMode = isDarkMode,
            blockName = blockName,
        )
}
