/*
 * Shows a loading placeholder for one carousel item. It gets a CarouselViewModel keyed by that
 * item and asks it once per key to build UI data. A PostPlaceholder is drawn only while that data
 * is the placeholder variant.
 */
package feed.carousel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.article.TitleBlock
import app.feed.postui.FeedItemUiData
import androidx.compose.foundation.layout.aspectRatio
import app.feed.carousel.getLayoutAspectRatio
import feed.placeholder.PostPlaceholder
import jalvero.starship.core.network.dataobject.FeedItemLayout

@Composable
fun CarouselItemPlaceholder(
    carouselLayout: FeedItemLayout,
    darkMode: Boolean,
    model: TitleBlock,
    viewModelFactory: ViewModelProvider.Factory,
    modifier: Modifier = Modifier,
) {
    // The key joins id and position, so id 7 at position 2 gives "7:2". Each item then gets its
    // own ViewModel, and the effect restarts when either value changes.
    val key = "${model.id}:${model.position}"
    val viewModel: CarouselViewModel = viewModel(key = key, factory = viewModelFactory)
    val state = viewModel.state.collectAsState()
    LaunchedEffect(key) {
        viewModel.showCarousel(model, carouselLayout, darkMode)
    }

    state.value.let { uiData ->
        val data = uiData.uiData as? FeedItemUiData.CarouselPlaceholderUiData
        // Any other UI data type draws nothing, which leaves the slot empty.
        if (data != null) {
            // Compact layout drops the image and keeps the layout's aspect ratio.
            PostPlaceholder(
                modifier = modifier.aspectRatio(
                    getLayoutAspectRatio(carouselLayout),
                ),
                parentId = data.id,
                lead = data.title,
                noImage = carouselLayout == FeedItemLayout.COMPACT,
            )
        }
    }
}
