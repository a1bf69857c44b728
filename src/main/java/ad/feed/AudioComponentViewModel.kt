/*
 * Keeps one promoted game post for a feed component and reports what happens to it through the app
 * event bus. Calling showModel moves the state from Idle to Success. onFeedItemSeen reads that
 * state and emits a seen event only once it is Success, so showModel has to run first for seen
 * events to carry data. Button taps are forwarded to the bus as the button's type together with
 * the tapped action.
 */
package ad.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.FeedItemSeenData
import app.analytics2.ScreenSection
import app.dynamicbutton.DynamicButtonModel
import app.feed.viewmodel.FeedEventListener
import app.game.post.PromoteGamePost
import inline.actions.Action
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import jalvero.tordeno.base.AppEventBus

class AudioComponentViewModel(
    private val navigationDirector: AppEventBus
) : ViewModel(),
    FeedEventListener {
    /**
     * Starts as Idle, and in this class only showModel replaces it.
     */
    private val _state: MutableStateFlow<ComponentState> = MutableStateFlow(ComponentState.Idle)

    val state: StateFlow<ComponentState> = _state.asStateFlow()
    sealed class ComponentState {
        object Idle : ComponentState()

        data class Success(val model: PromoteGamePost) : ComponentState()
    }

    fun reset() {
    }

    override fun onFeedItemSeen(feedType: ScreenSection) {
        // The value is read once, so the type check and the fields used below come from the same
        // snapshot.
        val state = _state.value
        if (state is ComponentState.Success) {
            with(state.model) {
                // Combines the post's uid, blockName, kind and position with the section passed in
                // by the caller.
                val seenData =
                    FeedItemSeenData(
                        itemId = uid,
                        feedType = feedType,
                        blockName = blockName,
                        type = kind,
                        feedPostIndex = position
                    )
                navigationDirector.emitFeedItemSeen(seenData)
            }
        } else {
            // Seen calls that arrive before showModel's coroutine has emitted still find Idle, so
            // they only log a warning.
            Logger.warn("Attempted to emit feed item seen event, but component state is not Success")
        }
    }

    fun showModel(
        model: PromoteGamePost,
        animate: Boolean
    ) {
        // The emit runs in a launched coroutine, so the state may still be Idle right after
        // showModel returns.
        viewModelScope.launch {
            _state.emit(ComponentState.Success(model))
        }
    }

    fun handleButtonAction(
        action: Action,
        button: DynamicButtonModel
    ) {
        // A button whose type is null sends nothing.
        button.type?.let { navigationDirector.emitDynamicButtonTapped(it, action) }
    }
}
