/*
 * Draws a header block with Compose: the content set up in init reads a mutable state that holds
 * the block, and bind writes that state, so each bind redraws the view with the new block. Until
 * the first bind the state is null and nothing is drawn. The block's style padding sets the
 * column's insets, and the column stacks section, title and supTitle from top to bottom, each with
 * 20dp horizontal padding.
 */
package feed.viewholder

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import app.article.Block
import app.article.HeaderBlock
import app.factory2.TextObject

class BlockHeaderViewHolder(
  composeView: ComposeView
) : FeedItemViewHolder(composeView) {

  /**
   * Stays null until bind runs, and each assignment to it triggers recomposition of the content
   * set in init.
   */
  private val state = mutableStateOf<HeaderBlock?>(null)

  init {
    composeView
      .setContent {
        state.readHeader()?.let {
          val padding = it.styles?.padding

          // A missing styles, padding or side gives zero, so a padding with left 16 and no other
          // sides yields start 16.dp and 0.dp everywhere else.
          val startSpace = padding?.left?.dp ?: 0.dp
          val topSpace = padding?.top?.dp ?: 0.dp
          val endSpace = padding?.right?.dp ?: 0.dp
          val bottomSpace = padding?.bottom?.dp ?: 0.dp

          Column(
            modifier = Modifier
              .fillMaxWidth()
              .padding(
                start = startSpace,
                top = topSpace,
                end = endSpace,
                bottom = bottomSpace
              )
          ) {
            // The section is left out when it is null or its text is empty, while the title below
            // is always drawn.
            it.section?.takeIf { it.text.isNotEmpty() }
              ?.let { TextObject(
                textObject = it,
                modifier = Modifier.padding(PaddingValues(horizontal = 20.dp))
              ) }

            TextObject(
              textObject = it.title,
              modifier = Modifier.padding(PaddingValues(horizontal = 20.dp))
            )
            it.supTitle?.takeIf { it.text.isNotEmpty() }
              ?.let { TextObject(
                textObject = it,
                modifier = Modifier.padding(PaddingValues(horizontal = 20.dp))
              ) }
          }
        }
      }
  }

  override fun bind(item: Block, onClickListener: View.OnClickListener) {
    // The cast throws ClassCastException for any block that is not a HeaderBlock.
    state.value = item as HeaderBlock
  }

  companion object

}

/**
 * Reading value inside the composable makes the composition observe the state.
 */
private fun MutableState<HeaderBlock?>.readHeader(): HeaderBlock? {
  return value
}
