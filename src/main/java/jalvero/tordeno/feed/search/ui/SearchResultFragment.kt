/*
 * Builds the search results screen on top of the base feed fragment. It stacks a result layout
 * chosen by the view model, a default layout, a search-action layout and a warning layout into the
 * content container, and puts the query entry field in the compose layer. Each layout's
 * visibility, and the title text, follow view model flows that are collected while the view
 * lifecycle is at least CREATED. Becoming active announces the search feed as selected. Callers
 * can attach scroll listeners to the feed list.
 */
package jalvero.tordeno.feed.search.ui

import android.view.LayoutInflater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import feed.search.viewmodel.MainToolbarHost
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import jalvero.tordeno.base.FeedReselectedEvent
import jalvero.tordeno.base.SearchReselected
import jalvero.tordeno.base.SearchSelected
import jalvero.tordeno.feed.ui.BaseFeedFragment
import searchdatabinding.DefaultSearchBinding
import searchdatabinding.SearchBinding
import searchdatabinding.SearchWarningBinding
import searchresources.R
import app.events.ViewModelFactory
import app.search.ui.searchArticleEntryFieldContent

class SearchResultFragment : BaseFeedFragment<SearchViewModel, MainToolbarHost>() {

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  /**
   * Event this feed reacts to when its tab is reselected.
   */
  override val reselectedEvent: FeedReselectedEvent
    get() = SearchReselected

  override fun inflateContent(inflater: LayoutInflater, constraintLayout: ConstraintLayout) {
    val viewModel = feedViewModel

    // Result layout is supplied by the view model
    inflater.inflate(feedViewModel.resultLayoutId, constraintLayout, true)

    // Each binding is attached to the container in call order and kept so the collectors below can
    // toggle its root.
    val defaultBinding = DefaultSearchBinding.inflate(inflater, constraintLayout, true)

    val searchBinding = SearchBinding.inflate(inflater, constraintLayout, true)

    val warningBinding = SearchWarningBinding.inflate(inflater, constraintLayout, true)

    // The search field, with the count of results, on the feed's compose layer: typing updates the query.
    binding.compose.setContent {
      val state by viewModel.uiState.collectAsState()
      // The result count is passed to the field as text, so 12 shows as "12".
      searchArticleEntryFieldContent(state.query, state.nbResult.toString(), viewModel::updateQuery, viewModel::clearQuery)
    }

    viewLifecycleOwner.lifecycleScope.launch {
      // CREATED keeps collection running until the view is destroyed, so visibility also updates
      // while the view is stopped.
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.defaultSearchVisibility.collectLatest { isVisible ->
          defaultBinding.root.isVisible = isVisible
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.searchActionVisibility.collectLatest { isVisible ->
          searchBinding.root.isVisible = isVisible
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        // The emitted value fills the placeholder of the title string resource.
        viewModel.searchTitleUpdates.collectLatest { mes ->
          searchBinding.title.text = getString(R.string.search_result_title, mes)
        }
      }
    }

    viewLifecycleOwner.lifecycleScope.launch {
      viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        viewModel.noResultVisibility.collectLatest { isVisible ->
          warningBinding.root.isVisible = isVisible
        }
      }
    }
  }

  override fun setActive(active: Boolean) {
    // Base activation runs before the selection event is emitted.
    super.setActive(active)

    if (active) {
      // Only activation emits; deactivation sends nothing.
      navigationDirector.emitFeedSelected(SearchSelected)
    }
  }

  fun addScrollListener(callback: RecyclerView.OnScrollListener) {
    // Removal needs the same listener instance that was added here.
    binding.feedList.addOnScrollListener(callback)
  }

  fun removeScrollListener(callback: RecyclerView.OnScrollListener) {
    binding.feedList.removeOnScrollListener(callback)
  }
}
