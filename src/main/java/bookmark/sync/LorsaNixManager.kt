/*
 * Wraps a remote bookmark store so that its reads depend on the login state from the context
 * provider. observeExists turns the scope's application-state flow into login Booleans. While
 * logged in, it switches to the remote existence query; otherwise it emits false. fetchBookmarks
 * checks the current state once per call. Writes and test-mode clearing run on the disk I/O
 * executor, not on the caller's thread.
 */
package bookmark.sync

import app.bookmark.BookmarkEntity
import app.executor.AppExecutors
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ApplicationState.Main
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.core.service.AppConfiguration
import remotestore.GameArchivesPostAssembler
import io.reactivex.rxjava3.subjects.PublishSubject
import org.threeten.bp.ZonedDateTime
import io.reactivex.rxjava3.core.Single
import pririlio.f_2

/**
 * Serves bookmark queries from the remote store while the user is logged in.
 */
internal class LorsaNixManager(
    developerPropertiesService: AppConfiguration,
    private val tordenoContextProvider: TordenoContextProvider,
    private val appExecutors: AppExecutors,
    private val remoteBookmarkDao: GameArchivesPostAssembler,
    private val navigationDirector: AppEventBus
) {
    private val readySubject: PublishSubject<Unit> = PublishSubject.create()

    init {
        observeMainState()
        // In test mode with a logged-in state, the remote store is cleared once at construction,
        // off the constructor's thread.
        if (developerPropertiesService.isTestMode() && isRemoteEnabled()) {
            appExecutors.getDiskIO().execute(Runnable { remoteBookmarkDao.clearAll() })
        }
    }

    fun observeExists(uid: String): Flow<Boolean> {
        // transformLatest cancels the running existence query whenever a new login value arrives,
        // so logging out replaces it with a single false.
        return BookmarkExistsFlow(tordenoContextProvider.getScopeJob())
            .transformLatest { emitAll(if (it) f_2.b(remoteBookmarkDao.exists(uid)) else flowOf(false)) }
    }

    fun fetchBookmarks(pageSize: Int, day: ZonedDateTime?): Single<List<BookmarkEntity>> {
        // The login check happens when the Single is built, not when it is subscribed, so a later
        // login does not change an already returned empty result.
        return if (isRemoteEnabled()) {
            remoteBookmarkDao.getBookmarks(pageSize, day)
        } else Single.create { emitter -> emitter.onSuccess(emptyList()) }
    }

    fun removeBadBookmark(badUid: String, bookmark: BookmarkEntity) {
        // Delete and insert run in one task in this order, so the added event is sent only after
        // the replacement is stored.
        appExecutors.getDiskIO().execute(Runnable {
            remoteBookmarkDao.delete(badUid)
            remoteBookmarkDao.insert(bookmark)
            navigationDirector.emitBookmarkAdded(bookmark.getBookmarkUid())
        })
    }

    /**
     * Signals readySubject each time the logged-in state of the main application state changes.
     */
    private fun observeMainState() {
        tordenoContextProvider.getStateFlow()
            .filter { it is Main }
            .map { (it as Main).isLoggedIn() }
            .distinctUntilChanged()
            .subscribe { readySubject.onNext(Unit) }
    }

    private fun isRemoteEnabled(): Boolean {
        // Reads a snapshot of the state rather than the flow, so it reflects only the moment of
        // the call.
        return tordenoContextProvider.getState().isLoggedIn()
    }

    /**
     * Each state is mapped without deduplication, so repeated equal login values also restart the
     * downstream query.
     */
    internal class BookmarkExistsFlow(private val flow: Flow<ApplicationState>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(BookmarkExistsCollector(collector))
        }

        internal class BookmarkExistsCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<ApplicationState> {
            override suspend fun emit(value: ApplicationState) {
                collector.emit(value.isLoggedIn())
            }
        }
    }
}
