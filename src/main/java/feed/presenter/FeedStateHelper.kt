package feed.presenter

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

/**
 * Whether the feed screen is the active one. The fragment sets it; presenters read it and follow
 * its changes.
 */
class FeedStateHelper @Inject constructor() {

    private val active: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun setActive(isActive: Boolean) {
        active.onNext(isActive)
    }

    fun isActive(): Boolean = active.value == true

    /**
     * Emits the last state set, if the fragment has set one, then each change.
     */
    fun activeChanges(): Observable<Boolean> = active.distinctUntilChanged()
}
