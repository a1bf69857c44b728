/*
 * Holds a game button post as view state and reports feed-item-seen analytics for it on the app
 * event bus. State starts Idle and becomes Success only through setModel. setModel emits inside a
 * coroutine, so a seen event fired right after it may still find Idle. Seen events that arrive
 * while Idle are logged and dropped.
 */
package ad.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.feed.viewmodel.FeedEventListener
import app.game.post.GameButtonPost
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider

class FeedItemViewModel(
    private val navigationDirector: AppEventBus,
    private val contextProvider: TordenoContextProvider
) : ViewModel(), FeedEventListener {

    sealed class ViewState {
        object Idle : ViewState()
        data class Success(val model: GameButtonPost) : ViewState()
    }

    private val mutableState : MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val state : StateFlow<ViewState> = mutableState.asStateFlow()

    fun dispose() {
    }

    override fun onFeedItemSeen(feedType: ScreenSection) {
        when (val layoutInfo = mutableState.value) {
            is ViewState.Success -> {
                val models = layoutInfo.model
                // The event's fields come from the current model, while the caller supplies the
                // feed type.
                val analyticsData = FeedItemSeenData(
                    itemId = models.uid,
                    feedType = feedType,
                    blockName = models.blockName,
                    type = models.kind,
                    feedPostIndex = models.position
                )

                navigationDirector.emitFeedItemSeen(analyticsData)
            }
            else -> Logger.log("Attempted to emit feed item seen event, but component state is not Success")
        }
    }

    fun setModel(model: GameButtonPost, animate: Boolean) {
        // The emit runs in viewModelScope, which is cancelled once the ViewModel is cleared, so
        // calls after that point emit nothing.
        viewModelScope.launch {
            mutableState.emit(ViewState.Success(model))
        }
    }

    /**
     * openGame receives true outside the GAMES section and false inside it.
     */
    fun checkGamesFeed(openGame: (Boolean) -> Unit) =
        openGame.invoke(contextProvider.layoutState != ScreenSection.GAMES)
}
