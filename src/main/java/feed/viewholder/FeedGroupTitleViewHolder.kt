/*
 * Draws a feed group's title row with Compose inside a view-binding layout. The composable content
 * is set once in init and reads the holder's mutable state, so each bind only swaps the footer
 * block and Compose redraws the title. bind also passes the block and click listener to the view
 * model, then attaches the view model's postClickListener to the content layout.
 */
package feed.viewholder

import ad.feed.PostClickBinder
import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import app.article.Block
import app.article.FooterBlock
import app.factory2.TextModule
import app.factory2.applyFillWidth
import app.factory2.setMinHeight as withMinHeight
import ui.binding.GuidelinesBinding

class FeedGroupTitleViewHolder(
    private val binding: GuidelinesBinding,
    private val viewModel: PostClickBinder
) : FeedItemViewHolder(binding.root) {

    /**
     * Null until the first bind. While it is null, or when the block has no footer title, no title
     * text is drawn.
     */
    private val state: MutableState<FooterBlock?> = mutableStateOf(null)

    init {
        binding.compose.apply {
            val padding = PaddingValues(vertical = 12.dp)
            // Fixed layout settings: the title does not fill the width, it stays on one line, and
            // the empty-state spacer height is zero.
            val fillWidth = false
            val spacerHeight = 0
            val maxLines = 1
            setViewCompositionStrategy(ViewCompositionStrategy.Default)
            setContent {
                val block: FooterBlock? = state.value
                val titleTextObjectmodel = block?.footerModel?.title
                val style = titleTextObjectmodel?.style
                // This is the title style's optional minHeight, applied in dp to both the box and
                // the text. It is passed as null when the style has no minHeight.
                val minHeight = style?.minHeight

                if(titleTextObjectmodel != null) {
                    Box(
                        modifier = Modifier
                            .padding(padding)
                            .applyFillWidth(fillWidth)
                            .withMinHeight(minHeight?.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        TextModule(
                            titleTextObjectmodel,
                            Modifier
                                .applyFillWidth(fillWidth)
                                .withMinHeight(minHeight?.dp),
                            null,
                            maxLines
                        )
                    }
                } else {
                    if (spacerHeight > 0) {
                        Spacer(modifier = Modifier.height(spacerHeight.dp))
                    }
                }
            }
        }
    }

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        require(item is FooterBlock)

        state.value = item

        viewModel.bind(feedItemModel = item, onClickListener = onClickListener)

        // This line runs after viewModel.bind, so the listener attached here is whatever that call
        // left in postClickListener.
        binding.contentLayout.setOnClickListener(viewModel.postClickListener)
    }

    companion object
}
