/*
 * Turns app-wide events and login state into bookmark updates for a single uid, delivered through
 * a callback. observeBookmark replaces any earlier observation with a new scope on the given
 * dispatcher and starts two collectors in it. The first narrows the global event stream to add and
 * remove events for the uid and reports on or off. The second maps application state to a
 * logged-in flag, drops repeats, and reports off or asks the bookmark service. The scope field is
 * shared by observeBookmark and stop, so stop, or a later observeBookmark, cancels both collectors
 * together.
 */
package app.bookmark4

import bookmark.LorsaNix
import app.bookmarks.BookmarkDelegate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BookmarkAdded
import jalvero.tordeno.base.BookmarkRemoved
import jalvero.tordeno.base.GlobalEvent
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.TordenoContextProvider
import kotlinx.coroutines.SupervisorJob
import app.bookmark.BookmarkState
import kotlinx.coroutines.flow.distinctUntilChanged

class BookmarkPresenter(
    private val tordenoContextProvider: TordenoContextProvider,
    private val navigationDirector: AppEventBus,
    private val bookmarkService: LorsaNix,
    private val dispatcher: CoroutineDispatcher
) : BookmarkDelegate {

    /**
     * Null while nothing is observed; otherwise holds the scope of the latest observeBookmark
     * call.
     */
    private var scope: CoroutineScope? = null

    override fun stop() {
        // The null-safe call makes stop do nothing when called before any observation or called
        // twice.
        scope?.cancel()
        scope = null
    }

    override fun observeBookmark(uid: String, onBookmarkActionResult: (BookmarkState) -> Unit) {
        // Cancels collection for any previous uid before starting the new one.
        scope?.cancel()
        // With a SupervisorJob, a failure in one child does not cancel the other; the null parent
        // leaves the scope unattached, so it runs until stop or the next observeBookmark.
        scope = CoroutineScope(SupervisorJob(null) + dispatcher).apply {
            // Reports bookmark add/remove events for this uid.
            launch {
                // filterIsInstance narrows appFlow to GlobalEvent before the uid filter runs.
                BookmarkEventFlow(
                    navigationDirector.appFlow.filterIsInstance<GlobalEvent>(),
                    uid
                ).collect(BookmarkEventHandler(onBookmarkActionResult))
            }
            // Reports the bookmark state for this uid from the login state; logged out means not bookmarked.
            launch {
                // distinctUntilChanged passes the states true, true, false on as true, false, so
                // the service is queried once per login.
                AppStateFlow(tordenoContextProvider.scopeJob).distinctUntilChanged().collect(
                    BookmarkToggleCollector(
                        bookmarkService,
                        uid,
                        onBookmarkActionResult
                    )
                )
            }
        }
    }

    /**
     * A cold flow: each collect subscribes to appFlow again and wraps the collector in the uid
     * filter.
     */
    private class BookmarkEventFlow(
        private val appFlow: Flow<GlobalEvent>,
        private val uid: String
    ) : Flow<GlobalEvent> {

        override suspend fun collect(collector: FlowCollector<GlobalEvent>) {
            appFlow.collect(BookmarkIdFilter(collector, uid))
        }
    }

    private class BookmarkIdFilter(
        private val downstream: FlowCollector<GlobalEvent>,
        private val uid: String
    ) : FlowCollector<GlobalEvent> {

        override suspend fun emit(value: GlobalEvent) {
            // For an add event with another uid the comparison is false, and for any other event
            // type it is null, which never equals the non-null uid.
            if ((value as? BookmarkAdded)?.uid == uid ||
                (value as? BookmarkRemoved)?.uid == uid) {
                downstream.emit(value)
            }
        }
    }

    private class BookmarkEventHandler(
        private val onResult: (BookmarkState) -> Unit
    ) : FlowCollector<GlobalEvent> {

        override suspend fun emit(value: GlobalEvent) {
            handleEvent(value)
        }

        private suspend fun handleEvent(event: GlobalEvent) {
            // There is no else branch, so other event types produce no callback; the upstream
            // filter passes only these two types.
            when (event) {
                is BookmarkAdded -> onResult(BookmarkState.BookmarkStateOn(true))
                is BookmarkRemoved -> onResult(BookmarkState.BookmarkStateOn(false))
            }
        }
    }

    private class AppStateFlow(
        private val appFlow: Flow<ApplicationState>
    ) : Flow<Boolean> {

        override suspend fun collect(collector: FlowCollector<Boolean>) {
            appFlow.collect(AppStateMapper(collector))
        }
    }

    private class AppStateMapper(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<ApplicationState> {

        override suspend fun emit(state: ApplicationState) {
            // Only the isLoggedIn flag of each state goes downstream.
            downstream.emit(state.isLoggedIn)
        }
    }

    private class BookmarkToggleCollector(
        private val bookmarkService: LorsaNix,
        private val uid: String,
        private val onResult: (BookmarkState) -> Unit
    ) : FlowCollector<Boolean> {

        override suspend fun emit(isLoggedIn: Boolean) {
            toggleBookmark(isLoggedIn)
        }

        /**
         * An expression body, so the function returns whatever onResult returns.
         */
        private suspend fun toggleBookmark(isLoggedIn: Boolean) =
            if (!isLoggedIn)
                /**
                 * A logged-out state reports off without calling the service.
                 */
                onResult(BookmarkState.BookmarkStateOn(false))
            else
                onResult(bookmarkService.isBookmarked(uid))
    }
}
