package ui.placeholder

import app.analytics2.ScreenSection
import app.feed.presenter.FeedData
import app.feed.presenter.FeedDataBinding
import app.feed.presenter.PlaceholderStrategy
import app.feed.presenter.StoryData
import app.state.ViewState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Binding with a caller-supplied count. The handlers below ignore their input, so nothing in this
 * class ever emits on urlEvents or itemsSubject.
 */
class PlaceholderViewModel(
    private val placeholderStrategy: PlaceholderStrategy,
    override val pageSize: Int,
) : FeedDataBinding {

    val urlEvents: BehaviorSubject<String> = BehaviorSubject.create()
    override val itemsSubject: BehaviorSubject<FeedData> = BehaviorSubject.create()
    override val extraItemsSubject: BehaviorSubject<StoryData> = BehaviorSubject.create()
    /**
     * Starts loaded, and nothing in this class changes it.
     */
    override val viewStateFlow: StateFlow<ViewState> = MutableStateFlow(ViewState.Loaded)
    override val feedType: ScreenSection = ScreenSection.MENU

    override fun reset(clear: Boolean) {
    }
    
    override fun loadUrl(url: String) {
    }

    override fun refresh2(listFilter: List<String>) {
    }

    override fun loadNextPage(index: Int) {
    }

    override fun loadFeedByUrl(url: String) {
    }

}
