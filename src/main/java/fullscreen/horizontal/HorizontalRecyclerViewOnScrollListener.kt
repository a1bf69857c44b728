/*
 * Keeps the fullscreen photo pager's title header, credits and description in step with the page
 * the user lands on. bind() must run first: it stores the binding and renders the adapter's
 * selected item. After that, each time the horizontal list comes to rest, onScrollStateChanged
 * picks the last completely visible item and passes it through bindModel. bindModel styles the
 * title and header, then sets Compose content on two ComposeViews, and the description keeps its
 * own saveable scroll state.
 */
package fullscreen.horizontal

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.R
import app.binding.FullscreenPagerBinding as PhotoFullscreenBinding
import app.text.TextSetTextStyleDelegate
import gradient.verticalFadingEdges
import photo.FullscreenPhotoModel as PhotoPageModel
import photofullscreen.PhotoFullscreenFragment
import app.factory2.TextModule as TextModelContent
import fullscreen.horizontal.ProvideFullscreenDimensions as FullscreenTheme
import fullscreen.horizontal.dimensionsState as LocalSpacing

class HorizontalRecyclerViewOnScrollListener(
    private val fragment: PhotoFullscreenFragment,
    private val textSetTextStyleDelegate: TextSetTextStyleDelegate,
) : RecyclerView.OnScrollListener() {

    /**
     * Set only by bind(), so a scroll event that arrives before bind() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PhotoFullscreenBinding

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // The cast assumes the list uses a LinearLayoutManager or a subclass of it; any other
        // layout manager throws ClassCastException here.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
        // Updates happen only once scrolling stops and a page is fully on screen. Mid-swipe, when
        // two pages share the screen, the position is NO_POSITION and the header keeps its
        // previous content.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition != RecyclerView.NO_POSITION) {
            val extras = fragment.photoFullscreenController.horizontalRecyclerViewAdapter.items[lastVisiblePosition]
            binding.apply {
                bindModel(extras, titleText, topCompose, bottomCompose)
            }
        }
    }

    private fun bindModel(
        iconsExtras: PhotoPageModel,
        title: TextView,
        credits: ComposeView,
        description: ComposeView,
    ) {
        with(iconsExtras) {
            // Inside with, this.title is the model's title, while the bare title is the TextView
            // parameter.
            textSetTextStyleDelegate.applyTextStyle(title, this.title.textStyleModel, this.title.style)

            val hasTitleExtra = this.title.hasText()
            // The header gets the opaque toolbar color only when there is a title to show;
            // otherwise it is transparent and the title view is GONE.
            binding.headerLayout.setBackgroundColor(
                if (hasTitleExtra) {
                    ContextCompat.getColor(binding.root.context, R.color.photo_fullscreen_toolbar_background)
                } else {
                    Color.TRANSPARENT
                },
            )
            title.apply {
                visibility = if (hasTitleExtra) View.VISIBLE else View.GONE
                text = this@with.title.text
            }

            // Each call replaces the earlier content of both views, so rebinding on every settle
            // swaps in the new page's text.
            credits.setContent { FullscreenTheme { renderCredits(iconsExtras) } }
            description.setContent { renderScrollableContent(iconsExtras) }
        }
    }

    @Composable
    private fun renderCredits(iconsExtras: PhotoPageModel) {
        // Without a credit, a Spacer of creditsGoneHeight is drawn instead, so the credits area
        // keeps a set height rather than collapsing to zero.
        if (iconsExtras.credit.hasText()) {
            TextModelContent(
                textObject = iconsExtras.credit,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                maxLines = 2,
            )
        } else {
            Spacer(
                modifier = Modifier.height(LocalSpacing.current.creditsGoneHeight),
            )
        }
    }

    @Composable
    private fun renderScrollableContent(iconsExtras: PhotoPageModel) {
        // The scroll position is reset whenever the description changes
        val scrollState = rememberSaveable(
            iconsExtras.description,
            saver = ScrollState.Saver,
        ) { createScrollState() }
        FullscreenTheme { renderDescription(iconsExtras, scrollState) }
    }

    private fun createScrollState(): ScrollState = ScrollState(0)

    @Composable
    private fun renderDescription(iconsExtras: PhotoPageModel, scrollState: ScrollState) {
        // With no description text nothing is emitted, and the bottom view stays empty.
        if (iconsExtras.description.hasText()) {
            // The box grows with the text up to descriptionMaxHeight, then scrolls.
            // verticalFadingEdges comes before verticalScroll in the chain, so it acts on the
            // fixed viewport rather than on the moving content.
            val scrollableContentModifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .heightIn(max = LocalSpacing.current.descriptionMaxHeight)
                .verticalFadingEdges(
                    scrollState,
                    LocalSpacing.current.fadingEdgeLength,
                    colorResource(R.color.fading_edge_start),
                    colorResource(R.color.fading_edge_end),
                )
                .verticalScroll(scrollState)

            Box(modifier = scrollableContentModifier) {
                TextModelContent(
                    textObject = iconsExtras.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                )
            }
        }
    }

    fun bind(binding: PhotoFullscreenBinding) {
        this.binding = binding
        val state = fragment.photoFullscreenController.horizontalRecyclerViewAdapter
        // Indexes the adapter's items with selectedPosition directly, so the list must hold that
        // position or this throws IndexOutOfBoundsException.
        val iconsExtras = state.items[state.selectedPosition]

        binding.apply {
            bindModel(iconsExtras, titleText, topCompose, bottomCompose)
        }
    }
}
