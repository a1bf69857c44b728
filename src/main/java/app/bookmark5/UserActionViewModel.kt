/*
 * Holds the bookmark and share state for a post header's user action module, exposed as nullable
 * state flows that stay null until a value arrives. init stores the model, registers
 * setBookmarkUiState for the post uid through the delegated observeBookmark, and sets visibility.
 * Clicks turn the stored model and the current bookmark value into events on the app event bus.
 * Subscription members are delegated to disposer, and dispose4 tears down both bridges.
 */
package app.bookmark5

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import app.bookmarks.BookmarkDelegate
import logging.Logger
import app.post.PostHeaderModel as UserActionModuleModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.context.TordenoContextProvider
import app.bookmark.BookmarkState
import remoteimage.IconType
import rx.bridge.SubscribeBridge

/**
 * Members of SubscribeBridge forward to disposer and members of BookmarkDelegate forward to
 * bookmarkDelegate. bookmarkCallbackDisposer is a separate bridge that only dispose4 disposes.
 */
class UserActionViewModel(
    private val disposer: SubscribeBridge,
    private val bookmarkDelegate: BookmarkDelegate,
    private val contextProvider: TordenoContextProvider,
    private val bookmarkCallbackDisposer: SubscribeBridge,
    private val context: Context,
    private val navigationDirector: AppEventBus
) : SubscribeBridge by disposer,
    BookmarkDelegate by bookmarkDelegate {

  /**
   * init must run before urlVisibility, either click handler or a bookmark callback reads this
   * field.
   */
  private lateinit var userActionModuleModel: UserActionModuleModel
  private var isInitialized = false

  /**
   * Null means no bookmark state has arrived yet. onBookmarkClick treats null as not bookmarked.
   */
  private val isBookmarkedState = MutableStateFlow<Boolean?>(null)
  private val isBookmarkedFlow = isBookmarkedState.asStateFlow()

  private val isSavableState = MutableStateFlow<Boolean?>(null)
  val isSavableFlow = isSavableState.asStateFlow()

  private val bookmarkIcon = MutableStateFlow<Drawable?>(null)
  val bookmarkIconFlow = bookmarkIcon.asStateFlow()

  private val isVisibleState = MutableStateFlow<Boolean?>(null)
  val isVisibleFlow = isVisibleState.asStateFlow()

  /**
   * A url that is empty or only whitespace hides the share link.
   */
  val urlVisibility: Int
    get() = if (userActionModuleModel.sharingModel.url.isBlank()) View.GONE
    else View.VISIBLE

  fun init(
      userActionModuleModel: UserActionModuleModel,
      visibility: Boolean
  ) = apply {
    Logger.info("init UserActionVM ${userActionModuleModel.postUid}")

    this.userActionModuleModel = userActionModuleModel
    observeBookmark(userActionModuleModel.postUid, ::setBookmarkUiState)
    isVisibleState.value = visibility
    isInitialized = true
  }

  private fun getBookmarkIcon(isBookmarked: Boolean): Drawable? {
    val iconType = if (isBookmarked) IconType.bookmarked else IconType.notBookmarked
    return AppCompatResources.getDrawable(context, iconType)
  }

  /**
   * The On state marks the post savable only when the model carries a bookmark. The Off state
   * clears savable and bookmarked but leaves the last icon in place.
   */
  private fun setBookmarkUiState(state: BookmarkState) {
    when (state) {
      is BookmarkState.BookmarkStateOn -> {
        isSavableState.value = userActionModuleModel.bookmark != null
        isBookmarkedState.value = state.isBookmarked
        bookmarkIcon.value = getBookmarkIcon(state.isBookmarked)
      }
      is BookmarkState.BookmarkStateOff -> {
        isSavableState.value = false
        isBookmarkedState.value = false
      }
    }
  }

  fun onBookmarkClick() {
    // When the user is logged out, the value is forced to false so the emitted action carries
    // false.
    if (!contextProvider.state.isLoggedIn) {
      isBookmarkedState.value = false
    }

    val isBookmarked = isBookmarkedFlow.value ?: false
    val bookmarkState = BookmarkState.BookmarkStateOn(isBookmarked)

    // A model without a bookmark emits nothing.
    userActionModuleModel.bookmark
        ?.let { bookmark ->
          navigationDirector.emitBookmarkAction(bookmark, bookmarkState)
        }
  }

  fun onMoreClick() {
    navigationDirector.emitShareClicked(
        articleId = userActionModuleModel.postUid,
        sharingModel = userActionModuleModel.sharingModel
    )
  }

  /**
   * stop and dispose resolve to the delegated members. Afterwards isInitialized is cleared again.
   */
  fun dispose4() {
    stop()
    dispose()
    bookmarkCallbackDisposer.dispose()
    isInitialized = false
  }
}
