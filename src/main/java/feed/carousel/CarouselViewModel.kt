/*
 * Holds the UI state for one carousel item. The state starts as InitialUiData with dark mode off.
 * showCarousel maps the item through FeedItemMapper.buildCarousel and replaces the StateFlow value
 * with the result and the flag.
 */
package feed.carousel

import androidx.lifecycle.ViewModel
import app.article.TitleBlock
import app.feed.postui.FeedItemUiData
import app.feed.viewmodel.FeedItemComponent
import feed.mapping.FeedItemMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.starship.core.network.dataobject.FeedItemLayout

class CarouselViewModel(
    private val uiDataMapper: FeedItemMapper,
) : ViewModel(), FeedItemComponent {
    private val uiState = MutableStateFlow<CarouselState>(CarouselState.initialState())
    val state: StateFlow<CarouselState> = uiState.asStateFlow()

    fun showCarousel(model: TitleBlock, carouselLayout: FeedItemLayout, isDark: Boolean) {
        publishUiData(model, carouselLayout, isDark)
    }

    private fun publishUiData(
        model: TitleBlock,
        carouselLayout: FeedItemLayout,
        debugTool: Boolean,
    ) {
        // The dark-mode flag, named debugTool here, goes to the mapper and is also stored as
        // isDarkMode in the state.
        uiDataMapper.buildCarousel(carouselLayout, debugTool, model).also { uiData ->
            uiState.value = CarouselState(uiData, debugTool)
        }
    }

    /**
     * This is declared on the empty companion so the start value reads as
     * CarouselState.initialState(). It is visible only inside this class.
     */
    private fun CarouselState.Companion.initialState(): CarouselState {
        val uiData = FeedItemUiData.InitialUiData()
        val isDarkMode = false
        return CarouselState(uiData, isDarkMode)
    }

    data class CarouselState(val uiData: FeedItemUiData, val isDarkMode: Boolean) {
        companion object
    }
}
