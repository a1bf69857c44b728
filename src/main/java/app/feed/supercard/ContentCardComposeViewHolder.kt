/*
 * Shows an in-app post block as a feed list row drawn with Compose, and passes subscription
 * cleanup to the supplied SubscribeBridge. bind hands the block to the view model and then sets
 * Compose content. During composition the row chooses whether to show the card, expanding or
 * collapsing the view to match. A shown card logs an impression, and a press on its button marks
 * it read and then notifies the view model. Recycling disposes the bridged subscriptions.
 */
package app.feed.supercard

import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import app.article.Block
import app.article.InAppPostBlock
import ad.feed.ContentCardActions
import ui.contentcard.ContentCard
import design.R
import feed.ui.adapter.FeedTheme
import feed.ui.adapter.LocalFeedThemeColors
import feed.viewholder.FeedItemViewHolder
import jalvero.tordeno.base.context.TordenoContextProvider
import rx.bridge.SubscribeBridge

internal class ContentCardComposeViewHolder(
    private val disposer: SubscribeBridge,
    private val composeView: ComposeView,
    private val viewModel: ContentCardActions,
    private val tordenoContextProvider: TordenoContextProvider
) : FeedItemViewHolder(composeView), SubscribeBridge by disposer {
    /**
     * Pixel margin (toInt truncates) that expand applies to both the top and bottom.
     */
    private val margin = composeView.context.resources.getDimension(R.dimen.content_card_margin).toInt()

    override fun bind(item: Block, onClickListener: View.OnClickListener) {
        // Any other Block type throws IllegalArgumentException before the view model is touched.
        require(item is InAppPostBlock)
        // Runs before setContent, so composition reads isDismissed from the view model after it
        // has been bound to this item.
        viewModel.bind(item)
        composeView.setContent {
            composeCard(item, this)
        }
    }

    override fun dispose() {
        disposer.dispose()
    }

    /**
     * Releases the previous item's subscriptions through the disposer before the holder is reused.
     */
    override fun onRecycled() {
        dispose()
    }

    //region compose
    @Composable
    private fun composeCard(item: Block, holder: ContentCardComposeViewHolder) {
        val card = (item as InAppPostBlock).article
        val isDarkTheme = isSystemInDarkTheme()
        // Example: an article is present but hasCard() returns true, so the row collapses and
        // nothing is drawn.
        val showInAppPost = (card != null && !holder.tordenoContextProvider.hasCard())
        if (showInAppPost) {
            // Layout params change inside composition, so every recomposition applies expand or
            // collapse again.
            holder.expand()
        } else {
            holder.collapse()
        }

        card?.let { post ->
            if (showInAppPost) {
                // Called from the composable body, so it runs again on each recomposition that
                // shows the card.
                post.logImpression()

                // Texts are centered when the card has no title, subtitle or footer
                val shouldCenterText = post.header.isNullOrEmpty()
                        && post.description.isNullOrEmpty()
                        && post.backgroundImageUrl.isNullOrEmpty()

                FeedTheme {
                    composeCardContent(post, holder, isDarkTheme, shouldCenterText)
                }
            }
        }
    }

    @Composable
    private fun composeCardContent(
        card: ContentCard,
        holder: ContentCardComposeViewHolder,
        isDarkTheme: Boolean,
        shouldCenterText: Boolean
    ) {
        val title = card.header
        // Falls back to overlayImageUrl only when imageUrl is null. An empty string is kept.
        val imageUrl = card.imageUrl ?: card.overlayImageUrl
        val subtitle= card.description
        val footer= card.backgroundImageUrl
        val ctaText= card.buttonText
        val style= card.style
        val isButtonClickable = holder.viewModel.isDismissed
        val colors = LocalFeedThemeColors.current
        val finalModifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = colors.background(), vertical = colors.border())

        // Keyed on card and holder, so the same callback is kept across recompositions until
        // either of them changes.
        val actionClick = remember(card, holder) { { onActionClick(card, holder) } }

        ContentCardComposable(
            finalModifier,
            backgroundImageUrl = footer,
            imageUrl = imageUrl,
            title = title,
            subtitle = subtitle,
            buttonText = ctaText,
            style = style,
            onButtonClick = actionClick,
            isDarkTheme = isDarkTheme,
            showOverlay = isButtonClickable,
            useSimpleLayout = shouldCenterText
        )
    }

    private fun onActionClick(
        card: ContentCard,
        holder: ContentCardComposeViewHolder
    ) {
        // Marks the card read first and only then notifies the view model.
        card.markAsRead()
        holder.viewModel.onClick()
    }
    /**
     * Zero height and zero margins hide the row but leave it in the list. Without
     * MarginLayoutParams nothing changes, but requestLayout still runs.
     */
    private fun collapse() {
        (composeView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            it.height = 0
            it.topMargin = 0
            it.bottomMargin = 0
        }
        composeView.requestLayout()
    }

    private fun expand() {
        (composeView.layoutParams as? ViewGroup.MarginLayoutParams)?.also {
            // WRAP_CONTENT lets the composed card set the row's height.
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            it.bottomMargin = margin
            it.topMargin = margin
        }
        composeView.requestLayout()
    }
}
//endregion
