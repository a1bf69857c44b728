package feed.viewholder

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.feed.viewmodel.FeedEventListener

/**
 * This class is used when a simple Compose viewholder is used.
 * It uses a composeView and a viewmodel passed along to it.
 */
abstract class ComposeViewHolder(
    private val composeView: ComposeView,
    viewModel: FeedEventListener
    ) : FeedItemViewHolder(composeView) {

    private val eventListener: FeedEventListener = viewModel

    /**
     * Content() runs only when the view composes. It can use subclass members, which are not yet
     * initialised while this block runs.
     */
    init {
      composeView
        .setContent {
          Content()
        }
    }

    /**
     * Content set on the [ComposeView] of this [ComposeViewHolder].
     */
    @Composable
    abstract fun Content()

    /**
     * Subclasses may override this with a narrower view model type.
     */
    abstract val viewModel: FeedEventListener
}
