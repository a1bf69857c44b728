package app.feed.presenter

import app.analytics2.ScreenSection
import app.state.ViewState
import feed.viewmodel.SectionState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.StateFlow
import ca.brideria.android.lapressemobile.R

/**
 * The data source a feed screen reads: the loaded items and stories, the view state, and the
 * calls that load, page and reset the feed.
 */
interface FeedDataBinding {
    val pageSize: Int
    val itemsSubject: BehaviorSubject<FeedData>
    val extraItemsSubject: BehaviorSubject<StoryData>
    val viewStateFlow: StateFlow<ViewState>

    /** The screen the feed shows on, which its rows report when seen. */
    val feedType: ScreenSection get() = ScreenSection.NEWS_FEED

    fun reset(clear: Boolean)

    fun loadFeedByUrl(url: String)

    fun refresh2(listFilter: List<String>)

    fun loadNextPage(index: Int)

    fun loadUrl(url: String)

    /** The layout of the row the feed shows while its next page loads. */
    fun loadingState(): Int = R.layout.feed_item_loadingfeed

    /** The section the feed's data asks to open; a feed with no section of its own emits none. */
    fun sectionState(): Observable<SectionState> = Observable.empty()
}
