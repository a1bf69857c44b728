/*
 * Feeds a RecyclerView with a mixed list of SectionItem values by mapping each kind of item to a
 * ViewType, building the matching holder and binding the item through that holder's bind. Holders
 * get their view models or navigators from the factory when they are created. DiffCallback lets
 * ListAdapter compute list changes: section models match by sectionId, headers match any other
 * header, and the singleton items match only themselves. While the adapter is attached, one scroll
 * listener reports idle, up and down states on navigationDirector. On detach the listener is
 * removed and visible FavoriteMenuViewHolders are told to dismiss.
 */
package app.feed4

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.menu.databinding.FavoriteMenuBinding
import app.menu.section.FavoriteSectionNavigator
import app.menu.section.FavoriteSectionViewModel
import app.presenter.module.CreatorsViewModelFactory
import app.search.SearchViewModel
import app.subsearch.HelpPageLauncher
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.FeedScrollState
import rx.bridge.SubscribeBridge
import sectionmodel.AllSectionsHeaderModel
import sectionmodel.EmptyFavoritesItem
import sectionmodel.HeaderItem
import sectionmodel.MenuFooterModel
import sectionmodel.SearchArticleItem
import sectionmodel.SectionItem
import sectionmodel.SectionItemModel

/**
 * View holders get their dependencies from the CreatorsViewModelFactory.
 */
class FeedAdapter(
    private val disposerDelegate: SubscribeBridge,
    private val viewModelFactory: CreatorsViewModelFactory,
    val navigationDirector: AppEventBus
) : ListAdapter<SectionItem, BaseSectionViewHolder>(DiffCallback),
    SubscribeBridge by disposerDelegate {

    /**
     * A single instance is kept so that the listener added on attach is the same one removed on
     * detach.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Holds the direction of the last onScrolled delta. It starts as true, so a fling that
        // settles before any onScrolled call is not reported as ScrollUp.
        private var scrolledDown = true

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Idle is emitted on every stop. A settling fling emits ScrollUp only when the last
            // delta was not positive, so a delta of 0 also counts.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                navigationDirector.emitFeedScrollStateChanged(FeedScrollState.ScrollIdle)
            } else if (newState == RecyclerView.SCROLL_STATE_SETTLING && !scrolledDown) {
                navigationDirector.emitFeedScrollStateChanged(FeedScrollState.ScrollUp)
            }
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The direction is updated on every callback, even when nothing is emitted below.
            scrolledDown = dy > 0
            // Only deltas from 21 to 199 inclusive emit ScrollDown. For example, dy 10 or dy 250
            // records a downward scroll but emits nothing.
            if (dy in 21.. 199) {
                navigationDirector.emitFeedScrollStateChanged(FeedScrollState.ScrollDown)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so it compiles only while these cases cover every
        // SectionItem subtype.
        val viewType = when (getItem(position)) {
            EmptyFavoritesItem -> ViewType.EMPTY_FAVORITES
            is HeaderItem -> ViewType.HEADER
            is SectionItemModel -> ViewType.SECTION
            AllSectionsHeaderModel -> ViewType.LOGIN
            MenuFooterModel -> ViewType.SEARCH
            SearchArticleItem -> ViewType.SEARCH_ARTICLE
        }
        // The int view type is the enum position. For example, SECTION becomes 2, and fromIndex(2)
        // turns it back into SECTION.
        return ViewType.entries.indexOf(viewType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSectionViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (ViewType.fromIndex(viewType)) {
            ViewType.SECTION -> {
                val binding = FavoriteMenuBinding.inflate(inflater, parent, false)
                // The holder asks the factory for its FavoriteSectionViewModel when it is created,
                // not when it is bound.
                FavoriteMenuViewHolder(binding, viewModelFactory.create(FavoriteSectionViewModel::class.java))
            }

            ViewType.HEADER -> HeaderViewHolder(ComposeView(parent.context))
            ViewType.EMPTY_FAVORITES -> EmptyViewHolder(ComposeView(parent.context))
            // The callback passed here sends a search-open request on the event bus when the
            // holder invokes it.
            ViewType.SEARCH_ARTICLE -> SearchArticleViewHolder(
                ComposeView(parent.context),
                viewModelFactory.create(SearchViewModel::class.java),
                { navigationDirector.emitSearchOpenRequest() }
            )

            ViewType.LOGIN -> NewLoginViewHolder(
                viewModelFactory.create(FavoriteSectionNavigator::class.java),
                ComposeView(parent.context)
            )

            ViewType.SEARCH -> MenuFooterViewHolder(
                viewModelFactory.create(HelpPageLauncher::class.java),
                ComposeView(parent.context)
            )

        }
    }

    override fun onBindViewHolder(holder: BaseSectionViewHolder, position: Int) {
        // The holder was created for the view type that getItemViewType gave this same position.
        holder.bind(getItem(position))
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(scrollListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // The listener is removed before the holders are notified, so no scroll events arrive
        // after detach.
        recyclerView.removeOnScrollListener(scrollListener)
        // Notify the section view holders still attached to the list
        val sectionViewHolderOriginal = (0 until recyclerView.childCount)
            .asSequence()
            .map { recyclerView.getChildAt(it) }
            .map { recyclerView.findContainingViewHolder(it) }
        // Only children that are currently laid out are visited. Any null holder or other holder
        // type is dropped by filterIsInstance.
        sectionViewHolderOriginal.filterIsInstance<FavoriteMenuViewHolder>().forEach {
            it.onDismissRequested()
        }
    }

    private companion object DiffCallback : DiffUtil.ItemCallback<SectionItem>() {
        /**
         * Section items keep their identity by sectionId, so a changed section is updated in place
         * and not removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
            return when (oldItem) {
                is SectionItemModel -> (newItem is SectionItemModel && oldItem.section.sectionId == newItem.section.sectionId)
                EmptyFavoritesItem -> newItem == EmptyFavoritesItem
                is HeaderItem -> newItem is HeaderItem
                AllSectionsHeaderModel -> newItem == AllSectionsHeaderModel
                MenuFooterModel -> newItem == MenuFooterModel
                SearchArticleItem -> newItem == SearchArticleItem
            }
        }

        override fun areContentsTheSame(oldItem: SectionItem, newItem: SectionItem): Boolean {
            return when (oldItem) {
                is SectionItemModel -> newItem is SectionItemModel && oldItem.isSelected == newItem.isSelected && oldItem.section == newItem.section
                EmptyFavoritesItem -> newItem is EmptyFavoritesItem
                is HeaderItem -> newItem is HeaderItem && oldItem.title == newItem.title
                AllSectionsHeaderModel -> newItem is AllSectionsHeaderModel
                MenuFooterModel -> newItem is MenuFooterModel
                SearchArticleItem -> newItem is SearchArticleItem
            }
        }

    }

    private enum class ViewType {
        HEADER, EMPTY_FAVORITES, SECTION, LOGIN, SEARCH, SEARCH_ARTICLE;

        companion object {
            fun fromIndex(index: Int): ViewType {
                // Any index outside the entries throws. Only values produced by getItemViewType
                // are expected here.
                return entries[index]
            }
        }
    }
}
