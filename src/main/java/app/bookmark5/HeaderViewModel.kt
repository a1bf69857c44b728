/*
 * Binds a header module model and derives the header's texts, colors, bookmark button state and
 * share availability from it, resolving each against the dark-theme feature flag. bind stores the
 * model, then either observes the bookmark uid or marks the button not applicable, and publishes
 * whether a sharing URL exists. Click handlers read the bound model and send bookmark or share
 * events through the app event bus. Rx disposal and bookmark observation are delegated to the
 * injected disposer and bookmark delegate, and disposeAll releases both.
 */
package app.bookmark5

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.analytics2.DrawableIds
import app.bookmarks.BookmarkDelegate
import app.bookmark.BookmarkState
import rx.bridge.SubscribeBridge as SubscribeDisposer
import logging.Logger
import app.model.selectColor
import app.model.selectStyle
import app.post.HeaderModuleModel
import app.style2.resolveDarkAccent
import app.style2.resolveDarkCaption
import settings.FeatureFlags
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.AppEventBus
import tordeno.di.ColorResources

class HeaderViewModel(

  private val disposer: SubscribeDisposer,
  private val bookmarkDelegate: BookmarkDelegate,
  private val bookmarkCallbackDisposer: SubscribeDisposer,
  private val context: Context,
  private val navigationDirector: AppEventBus,

) : SubscribeDisposer by disposer, BookmarkDelegate by bookmarkDelegate {

  enum class BookmarkButtonState {
    ADDED,
    UNADDED,
    NON_APPLICABLE
  }

  val actionSubject: io.reactivex.rxjava3.subjects.PublishSubject<ButtonAction> = io.reactivex.rxjava3.subjects.PublishSubject.create()
  private var initialized = false

  // ____________________________ Reactive Properties ________________________________________
  private val bookmarkStateFlow = MutableStateFlow<BookmarkButtonState?>(null)
  val buttonState: StateFlow<BookmarkButtonState?> = bookmarkStateFlow.asStateFlow()

  private val hasUrlStateFlow = MutableStateFlow<Boolean?>(null)
  val hasUrlFlow: StateFlow<Boolean?> = hasUrlStateFlow.asStateFlow()

  /**
   * Holds the bound model; getPrimaryColor and getFallbackColor dereference it with !!, so they
   * must run after bind or they throw.
   */
  private val headerModelLiveData =
    MutableLiveData<HeaderModuleModel?>()

  fun bind(headerModel: HeaderModuleModel): HeaderViewModel {
    Logger.debug("init ${headerModel.id}")
    headerModelLiveData.value = headerModel
    initialized = true

    // With a uid, setBookmarkUiState becomes the callback for bookmark updates; without one, the
    // button is marked not applicable right away.
    headerModel.bookmarkInformation?.uid.let { bookmarkUid ->
      if(bookmarkUid != null) {
        observeBookmark(bookmarkUid, ::setBookmarkUiState)
      } else {
        bookmarkStateFlow.value = BookmarkButtonState.NON_APPLICABLE
      }
    }
    // A blank URL such as "  " publishes false.
    hasUrlStateFlow.value = headerModel.sharingModel.url.isNotBlank()

    return this
  }

  fun hasTitle() = getTitle().isNotBlank()

  fun hasSubtitle() = getSubtitle().isNotBlank()

  fun hasDescription() = getDescription().isNotBlank()

  /**
   * A non-blank subtitle selects the label-based color; otherwise the section color is used.
   */
  fun getBackgroundColor() = if (hasSubtitle()) {
    getPrimaryColor()
  } else {
    getFallbackColor()
  }

  fun getPrimaryColor(): Int {
    val useDarkTheme = FeatureFlags.isDarkTheme()
    val headerModel = headerModelLiveData.value!!

    // Tries three sources in order: the label's selected style background, then the background of
    // its text resolved for dark mode, then the label background resource.
    val colorToUse = headerModel.labelColoredTextModel
      ?.let { coloredTextModel ->
        val style = coloredTextModel.selectStyle(useDarkTheme)
        style?.backgroundColor
      } ?: headerModel.labelColoredTextModel?.text?.let { textModel ->
      val coloredTextModel = textModel.resolveDarkCaption(useDarkTheme)

      coloredTextModel?.backgroundColor
    } ?: run {
      context.getColor(DrawableIds.labelBackground)
    }

    return colorToUse
  }

  fun getFallbackColor(): Int {
    val headerModel = headerModelLiveData.value!!

    // Uses the section color for the current theme, or the primary background resource when there
    // is no section model.
    val colorToUse: Int =
      headerModel.sectionColoredTextModel?.let { it.selectColor(FeatureFlags.isDarkTheme()) }
        ?: context.getColor(ColorResources.BACKGROUND_PRIMARY)

    return colorToUse
  }

  /**
   * Reads the label's count rather than its text; hasTitle checks that value, and an unbound model
   * or null field gives an empty string.
   */
  private fun getTitle(): String {
    return headerModelLiveData.value?.labelColoredTextModel
      ?.count
      ?.resolveDarkAccent(FeatureFlags.isDarkTheme())
      ?.toString()
      ?: ""
  }

  private fun getSubtitle(): String {
    val title = headerModelLiveData.value?.labelColoredTextModel
      ?.text
      ?.resolveDarkAccent(FeatureFlags.isDarkTheme())
      ?.toString()
      ?: ""

    return title
  }

  private fun getDescription(): String {
    val title = headerModelLiveData.value?.sectionColoredTextModel
      ?.text
      ?.resolveDarkAccent(FeatureFlags.isDarkTheme())
      ?.toString()
      ?: ""

    return title
  }

  fun emitClick() {
    actionSubject.onNext(ButtonAction.Click)
  }

  fun onButtonClicked() {
    val headerModel = headerModelLiveData.value ?: return
    // Does nothing when unbound or when the header has no bookmark information.
    val bookmarkInfo = headerModel.bookmarkInformation ?: return

    // Maps the shown button state back to a bookmark state: ADDED gives On(true), UNADDED gives
    // On(false), and both null and NON_APPLICABLE give Off.
    val bookmarkState: BookmarkState = when (buttonState.value) {
      null -> BookmarkState.BookmarkStateOff
      BookmarkButtonState.ADDED -> BookmarkState.BookmarkStateOn(true)
      BookmarkButtonState.UNADDED -> BookmarkState.BookmarkStateOn(false)
      BookmarkButtonState.NON_APPLICABLE -> BookmarkState.BookmarkStateOff
    }

    navigationDirector.emitBookmarkAction(bookmarkInfo, bookmarkState)
  }

  fun onOpenClicked() {
    val headerModel = headerModelLiveData.value ?: return
    navigationDirector.emitShareClicked(headerModel.id, headerModel.sharingModel)
  }

  /**
   * Mirrors the mapping above in reverse, so an Off state hides the bookmark toggle as not
   * applicable.
   */
  private fun setBookmarkUiState(bookmarkState: BookmarkState) {
    when (bookmarkState) {
      is BookmarkState.BookmarkStateOn -> {
        bookmarkStateFlow.value = if (bookmarkState.isBookmarked) {
          BookmarkButtonState.ADDED
        } else {
          BookmarkButtonState.UNADDED
        }
      }
      is BookmarkState.BookmarkStateOff -> {
        bookmarkStateFlow.value = BookmarkButtonState.NON_APPLICABLE
      }
    }
  }

  sealed class ButtonAction {
    object Click : ButtonAction()
  }

  /**
   * Calls stop, then disposes the delegated disposer and the separate bookmark callback disposer.
   */
  fun disposeAll() {
    stop()
    this.dispose()
    bookmarkCallbackDisposer.dispose()
  }
}
