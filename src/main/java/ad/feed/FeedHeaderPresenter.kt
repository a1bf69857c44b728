/*
 * Turns an article block's media into header display state, published through a read-only
 * StateFlow, and keeps the click listener passed with it. Before the first bind the state shows
 * the default background, no texts and a hidden divider. Each bind replaces the whole State in one
 * assignment, so collectors never see old and new fields mixed. postClickListener is lateinit and
 * throws if read before bind.
 */
package ad.feed

import android.view.View
import app.article.ArticleBlock
import app.feed.viewmodel.FeedItemComponent
import app.model.selectStyle
import app.textobject.TextObjectModel
import app.textobject.filterNonBlank
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class FeedHeaderPresenter : FeedItemComponent {

    private val mutableState : MutableStateFlow<State> =
        MutableStateFlow(
            State(
                headerBackgroundColor = State.HeaderBackground.DefaultColor,
                type = null,
                count = null,
                title = null,
                isDividerVisible = false
            )
        )
    val state : StateFlow<State> = mutableState.asStateFlow()

    lateinit var postClickListener: View.OnClickListener

    fun bind(feedItemModel: ArticleBlock, onClickListener: View.OnClickListener, isInNightMode: Boolean) {
        val media = feedItemModel.media
        val type = media?.type?.filterNonBlank()
        val count = media?.count?.filterNonBlank()
        val title = media?.title?.filterNonBlank()
        // A custom background is used only when media exists and its style for the current night
        // mode has a background colour; any null on that chain falls back to DefaultColor.
        val headerBackgroundColor = media?.let { it.selectStyle(isInNightMode) }?.backgroundColor?.let { colorInt ->
            State.HeaderBackground.Custom(colorInt)
        } ?: State.HeaderBackground.DefaultColor
        // The divider shows if any one text is non-null after filterNonBlank. For example, a
        // header with only a count still gets a divider.
        val isDividerVisible = type != null || title != null || count != null

        mutableState.value = State(headerBackgroundColor, type, count, title, isDividerVisible)
        this.postClickListener = onClickListener
    }
    
    data class State(
        val headerBackgroundColor: HeaderBackground,
        val type: TextObjectModel?,
        val count: TextObjectModel?,
        val title: TextObjectModel?,
        val isDividerVisible: Boolean
    ) {
        sealed interface HeaderBackground {
            data class Custom(val value: Int) : HeaderBackground
            object DefaultColor : HeaderBackground
        }
    }
}
