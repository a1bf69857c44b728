package jalvero.tordeno.resumereading

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import flows.withPrevious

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
import jalvero.tordeno.base.context.PageContext
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.starship.core.network.dataobject.FeedItemDO

import post.PostRepository
import post.isWithinDuration

import org.threeten.bp.Duration

import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.tordeno.base.service.TimeService

import timber.log.Timber

/**
 * Save the id of the card being read in the [ApplicationState.Main.Home] state
 * from the [TordenoContextProvider] flow.
 *
 * Also take a time stamp on when it was saved.
 *
 * The saved card id is restored when this use case is created. When the
 * [ApplicationState.Main.Home] state is reached again from booting or from the background,
 * the home allows resuming, and the card was saved for less than [readingExpiredDuration]
 * (from [TimeService]), the saved card id is reloaded and its post is emitted on
 * [newUnfinishedPostFlow].
 */
class ResumeReadingUseCase(
    private val dispatcher: CoroutineDispatcher,
    private val contextProvider: TordenoContextProvider,
    private val postRepository: PostRepository,
    private val timeService: TimeService,
    private val preferenceService: PreferenceServiceImpl,
) : CoroutineScope by CoroutineScope(SupervisorJob() + dispatcher), DefaultLifecycleObserver {
    private val unfinishedPostId = MutableStateFlow(
            preferenceService.resumeReadingCardId()?.also {
                // The restored id is now held only in memory. Clearing the preferences here means
                // only this instance consumes it, unless a Home state saves a card again.
                Timber.d("Card to resume reading after initializing: $it").also { clearPreferences() }
            }
    )

    /**
     * StateFlow skips setting an equal id, so reloading the same card does not repeat the lookup.
     * Posts the repository returns as null are dropped.
     */
    private val newUnfinishedPost = unfinishedPostId
            .map { postRepository.getPost(it) }
            .filterNotNull()

    /**
     * Clears both the saved preferences and the in-memory id.
     */
    fun reset() {
        clearPreferences()
        unfinishedPostId.value = null
    }

    val newUnfinishedPostFlow: Flow<FeedItemDO> get() = newUnfinishedPost

    override fun onStart(owner: LifecycleOwner) {
        subscribe()
    }

    override fun onStop(owner: LifecycleOwner) {
        // cancelChildren stops both subscriptions but leaves the scope's SupervisorJob active, so
        // the next onStart can launch them again. Cancelling the scope itself would make later
        // launchIn calls do nothing.
        coroutineContext.cancelChildren()
    }

    private fun clearPreferences() {
        preferenceService.setResumeReadingCardId(null)
        preferenceService.setResumeReadingTimestamp(null)
    }

    /**
     * Only a Booting or InBackground to Home transition passes. The first emission, with no
     * previous state, and Home to Home updates never pass.
     */
    private fun <T : ApplicationState> Flow<T>.filterAndTransformToHome(): Flow<ApplicationState.Main.Home> =
            withPrevious { previous: ApplicationState?, next: ApplicationState -> previous to next }
                    .filter { (previous, next) ->
                        (previous is ApplicationState.Booting || previous is ApplicationState.Main.InBackground) &&
                                next is ApplicationState.Main.Home
                    }
                    .map { it.second as ApplicationState.Main.Home }
                    .filter {
                        // The timestamp is read from preferences when the transition happens, not
                        // when the card was restored.
                        it.shouldResumeReading() &&
                                isWithinDuration(
                                        timeService,
                                        readingExpiredDuration,
                                        preferenceService.resumeReadingTimestamp()
                                )
                    }

    /**
     * Id of the card of the current [PageContext] of the given [ApplicationState.Main],
     * when that card can be resumed.
     */
    private val ApplicationState.Main.unfinishedReadingCardId: String?
        get() = pageContext()?.let(::filterValidCard)?.cardId()

    private fun filterValidCard(card: PageContext) : PageContext? {
        return when {
            !card.isResumable() -> {
                null
            }
            // Cards whose typeId is 58 or above are never saved for resuming.
            card.typeId() >= 58 -> {
                null
            }
            else -> {
                card
            }
        }
    }

    private fun setNewUnfinishedPost(home: ApplicationState.Main.Home) {
        val cardId = preferenceService.resumeReadingCardId()
        Timber.d("Card to resume reading now: $cardId")
        unfinishedPostId.value = cardId
    }

    private fun subscribe() {
        subscribeToHomeUnfinishedPost()
        subscribeToUpdatePreferenceOnNewUnfinishedPost()
    }

    /**
     * When the home state is reached from booting or from the background,
     * reload the saved card id so its post is offered on [newUnfinishedPost].
     */
    private fun subscribeToHomeUnfinishedPost() {
        contextProvider.applicationStateFlow()
                .filterAndTransformToHome()
                .onEach(::setNewUnfinishedPost)
                .launchIn(this@ResumeReadingUseCase)
    }

    private fun subscribeToUpdatePreferenceOnNewUnfinishedPost() {
        contextProvider.applicationStateFlow()
                .filterIsInstance<ApplicationState.Main.Home>()
                .map { it.unfinishedReadingCardId }
                .distinctUntilChanged()
                .onEach { cardId ->
                    Timber.d("Card to resume reading on next application launch changed to $cardId")
                    preferenceService.setResumeReadingCardId(cardId)
                    // A null card clears the timestamp too, so the id and the timestamp are always
                    // set or cleared together.
                    preferenceService.setResumeReadingTimestamp(cardId?.let { timeService.now() })
                }
                .launchIn(this@ResumeReadingUseCase)
    }

    companion object {
        // Saved reading positions older than this are not resumed
        private val readingExpiredDuration = Duration.ofDays(1L)
    }
}
