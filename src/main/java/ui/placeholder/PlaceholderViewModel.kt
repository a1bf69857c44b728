package ui.placeholder

import app.analytics2.ScreenSection
import app.feed.presenter.FeedDataBinding
import app.feed.presenter.PlaceholderStrategy
import b10.ConsentState
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Binding with a caller-supplied count. The handlers below ignore their input, so nothing in this
 * class ever emits on urlEvents or listFilterEvents.
 */
class PlaceholderViewModel(
    private val placeholderStrategy: PlaceholderStrategy,
    override val count: Int,
) : FeedDataBinding {

    override val urlEvents: BehaviorSubject<String> = BehaviorSubject.create()
    override val listFilterEvents: BehaviorSubject<List<FilterItemVM>> = BehaviorSubject.create()
    /**
     * Starts at INITIAL, and nothing in this class changes it.
     */
    override val state: StateFlow<ConsentState> = MutableStateFlow(ConsentState.INITIAL)
    override val menuType: ScreenSection = ScreenSection.MENU

    override fun setLoading(loading: Boolean) {
        super.setLoading(loading)
    }
    
    override fun onUrlClicked(url: String) {
    }

    override fun onFilterChanged(listFilter: List<FilterItemVM>) {
    }

    override fun onPageSelected(page: Int) {
    }

    override fun onLinkOpened(url: String) {
    }

}
