/*
 * Tracks a post the user left unfinished and offers it for resuming on the home screen. While
 * started, one coroutine watches Home states and stores the top resumable post id with
 * timeService.today() in preferences. Another waits for a move from booting or background into an
 * online Home state, when timeService.isExpired holds for the stored time, and then republishes
 * the stored id. resumeState feeds resumeFlow, which drops repeated ids, loads the feed item and
 * skips null results. onStart launches both watchers unless dismissed, and onStop cancels them.
 */
package app.feed.home

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.android.zipWithPrevious
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.tordeno.base.service.PreferenceServiceImpl
import org.threeten.bp.Duration

class ResumeReadingViewModel(
    private val dispatcher: CoroutineDispatcher,
    private val contextProvider: TordenoContextProvider,
    private val postRepository: FeedItemRepository,
    private val timeService: DayWindowChecker,
    private val preferenceService: PreferenceServiceImpl,
) : CoroutineScope by CoroutineScope(SupervisorJob() + dispatcher), DefaultLifecycleObserver {
    companion object {
        /**
         * The one-day span passed to timeService.isExpired together with the stored stop time.
         */
        private val readingExpiredDuration = Duration.ofDays(1L)
    }

    /**
     * Set only by dismiss, after which onStart no longer restores state or launches the watchers.
     */
    private var resumeDismissed = false
    private val resumeState = MutableStateFlow<ResumeState>(ResumeState.Available(null))
    /**
     * Available("a") maps to "a" and Unavailable maps to null. Setting Available("a") twice
     * fetches once. A null fetch result, such as after dismiss, emits nothing.
     */
    val resumeFlow = resumeState
        .map { state ->
            when (state) {
                is ResumeState.Available -> state.postId
                is ResumeState.Unavailable -> null
            }
        }
        .distinctUntilChanged()
        .map { postRepository.fetchFeedItem(it) }
        .filterNotNull()

    val isStarted: Boolean get() = resumeDismissed

    /**
     * Clears the id and its time together, so neither is left without the other.
     */
    private fun clearResumePreference() {
        preferenceService.setUnfinishedPostId2(null)
        preferenceService.setStopReadingTime2(null)
    }

    // Emits the home state when the app comes back from booting or the background,
    // provided the stored reading time has expired.
    private fun Flow<ApplicationState>.withPreviousState() =
        zipWithPrevious { previous, next -> previous to next }
            .filter { (previous, next) ->
                (previous is ApplicationState.Booting || previous is ApplicationState.Main.InBackground)
                        && next is ApplicationState.Main.Home
            }
            .map { (_, next) -> next as ApplicationState.Main.Home }
            .filter { home ->
                val currentStopTime = preferenceService.getStopReadingTime2()
                // With no stored time, or while offline, the transition is dropped.
                currentStopTime != null && home.isOnline &&
                        timeService.isExpired(readingExpiredDuration, currentStopTime)
            }

    /**
     * Only the top item of the state is checked, and only if filterResumable keeps it.
     */
    private val ApplicationState.Main.resumePostId: String? get() = peekTop()?.filterResumable()?.itemId

    /**
     * Both collectors run in this scope. onStop cancels them, so each later onStart launches fresh
     * ones.
     */
    private fun startResumeFlows() {
        observeHomeTransitions()
        observeResumePostIds()
    }

    private fun observeHomeTransitions() {
        contextProvider.scopeJob
            .withPreviousState()
            .onEach(::updateResumeReadingPost)
            .launchIn(this)
    }

    private fun observeResumePostIds() {
        contextProvider.scopeJob
            .filterIsInstance<ApplicationState.Main.Home>()
            .map { it.resumePostId }
            .filterNotNull()
            .distinctUntilChanged()
            .onEach { postId ->
                preferenceService.setUnfinishedPostId2(postId)
                // Within one collection the time is re-stamped only when the id changes.
                preferenceService.setStopReadingTime2(timeService.today())
            }
            .launchIn(this)
    }

    // A post is resumable while engaged and below 58% progress; a finished post clears the stored one.
    private fun ContextItem.filterResumable() =
        if (engaged && progress < 58) {
            this
        } else {
            // With progress 70 and a stored id equal to itemId, the stored pair is cleared. With
            // progress 30 but not engaged, null is returned and the stored pair stays.
            if (progress >= 58 && preferenceService.getUnfinishedPostId2() == itemId) {
                clearResumePreference()
            }
            null
        }

    private fun updateResumeReadingPost(home: ApplicationState.Main.Home) {
        // Re-reads the stored id. If it equals the current one, resumeFlow fetches nothing new.
        resumeState.value = ResumeState.Available(preferenceService.getUnfinishedPostId2())
    }

    fun reset() {
        clearResumePreference()
        // Unlike dismiss, this leaves resumeDismissed false, so the next onStart starts resuming
        // again.
        resumeState.value = ResumeState.Available(null)
    }

    fun dismiss() {
        resumeDismissed = true
        clearResumePreference()
        // Maps to a null id, so the last emitted item is not replaced.
        resumeState.value = ResumeState.Unavailable
    }

    private sealed class ResumeState {
        data class Available(val postId: String?) : ResumeState()
        object Unavailable : ResumeState()
    }

    //region Lifecycle
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        if (!resumeDismissed) {
            // Seeds the flow from preferences before the watchers can update it.
            resumeState.value = ResumeState.Available(preferenceService.getUnfinishedPostId2())
            startResumeFlows()
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        // Cancels only the children, so the scope's SupervisorJob can still launch on the next
        // onStart.
        coroutineContext.cancelChildren()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
    //endregion
}
