/*
 * Keeps a toolbar's title in step with the name of each feed block announced on the app event bus.
 * At construction it launches a coroutine that collects the bus's feed flow, keeps only block
 * entries with a non-blank name, and writes each name into the inherited title state; subscription
 * handling is delegated to the supplied bridge.
 */
package app.feed.contextual

import android.content.Context
import androidx.lifecycle.viewModelScope
import app.feed5.NavigationBusinessRule
import app.feed5.SupportToolbarContainerController
import app.toolbar2.ToolbarViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BlockFeedType
import rx.bridge.SubscribeBridge

class ContextualToolbarController(
    context: Context,
    navigationBusinessRule: NavigationBusinessRule,
    private val disposer: SubscribeBridge,
    toolbarContainerController: SupportToolbarContainerController,
    private val navigationDirector: AppEventBus,
) : ToolbarViewModel(context, navigationBusinessRule, toolbarContainerController), SubscribeBridge by disposer {

    init {
        observeFeedBlocks()
    }

    private fun onFeedBlockChanged(type: BlockFeedType) {
        type.blockName?.let { titleText.value = it }
    }

    private fun observeFeedBlocks() {
        // Collection lasts as long as viewModelScope, so it stops when this view model is cleared.
        viewModelScope.launch {
            navigationDirector.feedFlow
                .filterIsInstance<BlockFeedType>()
                // Only blocks that carry a non-blank name update the title
                .filter { !it.blockName.isNullOrBlank() }
                .collect(::onFeedBlockChanged)
        }
    }
}
