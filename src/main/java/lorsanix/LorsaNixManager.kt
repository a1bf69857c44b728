/*
 * Turns bookmark action events from the app event bus into saves or deletes against the bookmark
 * repository for the current user, and reports successful changes back on the same bus. A save
 * attempted while logged out is kept as one pending bookmark, and a login-required event is
 * emitted. A collector on the login state saves that bookmark when login becomes true. Two
 * coroutines started at construction drive this, while isBookmarked answers state queries
 * directly.
 */
package lorsanix

import app.article.BookmarkModel
import app.bookmark4.BookmarkPresenter
import logging.Logger
import bookmark.BookmarkMapper
import bookmark.domain.BookmarkRepository
import app.bookmark.BookmarkState
import bookmark.LorsaNix
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.BookmarkActionEvent
import jalvero.tordeno.base.context.TordenoContextProvider
import jalvero.tordeno.base.service.DayWindowChecker
import jalvero.starship.core.login.model.UserDO
import kotlinx.coroutines.flow.distinctUntilChanged

class LorsaNixManager(
    private val contextProvider: TordenoContextProvider,
    private val bookmarkRepository: BookmarkRepository,
    private val timeService: DayWindowChecker,
    private val bookmarkRepoAssembler: BookmarkMapper,
    private val navigationDirector: AppEventBus,
    private val dispatcher: CoroutineDispatcher,
) : LorsaNix {

    /**
     * Holds at most one bookmark, so a later logged-out save replaces an earlier one.
     */
    private var pendingBookmark: BookmarkModel? = null
    /**
     * SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + dispatcher)

    init {
        // Saves the bookmark that was waiting for a login once the user is logged in
        coroutineScope.launch {
            contextProvider.scopeJob
                .map { it.isLoggedIn }
                .distinctUntilChanged()
                .collect { isLoggedIn ->
                    if (isLoggedIn) {
                        pendingBookmark?.let { saveBookmark(it) }
                    }
                    // Cleared on every distinct login change, so logging out also discards a
                    // queued bookmark.
                    pendingBookmark = null
                }
        }

        coroutineScope.launch {
            navigationDirector
                .appFlow
                .filterIsInstance<BookmarkActionEvent>()
                .collect{ onBookmarkAction(it) }
        }
    }

    private fun getUserId(): String? {
        return (contextProvider.state.user as? UserDO)?.id
    }

    private fun isLoggedIn(): Boolean {
        return contextProvider.state.isLoggedIn
    }

    private suspend fun onBookmarkAction(event: BookmarkActionEvent) {
        Logger.log("${BookmarkPresenter::class.java.simpleName} - Received bookmark action event $event")
        val state = event.bookmarkState
        // Acts as a toggle: isBookmarked true removes the bookmark and false adds it, while
        // BookmarkStateOff events are ignored.
        if(state is BookmarkState.BookmarkStateOn) {
            if (state.isBookmarked) {
                deleteBookmark(event.bookmarkModel.uid)
            } else {
                saveBookmark(event.bookmarkModel)
            }
        }
    }

    private suspend fun deleteBookmark(uid: String) {
        // Unlike saves, deletes made while logged out are dropped rather than queued.
        if(!isLoggedIn()) return

        val userId = getUserId() ?: return
        val result = bookmarkRepository.deleteBookmark(userId, uid)
        if(result.isSuccess){
            navigationDirector.emitBookmarkRemoved(uid)
        }
    }

    private suspend fun saveBookmark(bookmark: BookmarkModel) {
        if (!isLoggedIn()) {
            pendingBookmark = bookmark
            navigationDirector.emitBookmarkAddedRequiringLogin()
            return
        }

        val userId = getUserId() ?: return
        // The stored record is stamped with the current day from timeService.
        val brdo = bookmarkRepoAssembler.fromBookmarkModel(bookmark, timeService.today())
        val result = bookmarkRepository.saveBookmark(userId, brdo)
        if(result.isSuccess){
            navigationDirector.emitBookmarkAdded(bookmark.uid)
        }
    }

    override suspend fun isBookmarked(uid: String?): BookmarkState {
        return when (uid) {
            null -> BookmarkState.BookmarkStateOff
            else -> {
                // A missing user id reports On(false), meaning it can be bookmarked but is not,
                // whereas a null uid or a failed repository call reports Off.
                val userId = getUserId() ?: return BookmarkState.BookmarkStateOn(false)
                val result = bookmarkRepository.isBookmark(userId, uid)
                if (result.isSuccess) BookmarkState.BookmarkStateOn(result.getOrDefault(false))
                else BookmarkState.BookmarkStateOff
            }
        }
    }
}
