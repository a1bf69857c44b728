/*
 * Turns header data and a dark-mode flag into a title-and-style UI state published through a
 * StateFlow, and forwards the header's close action to the app event bus. updateHeader stores the
 * latest header, chooses the style and replaces the state value; collectors start from a shared
 * default state until the first update. onCloseClicked sends a downward card-close request tagged
 * as closed from the top.
 */
package app.bookmark5

import app.analytics2.AnalyticsEvent
import app.analytics2.SwipeDirection
import app.header.HeaderData
import app.style.StyleModel
import app.textobject.TextObjectModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import jalvero.tordeno.base.AppEventBus

/**
 * Exposes the UI state of the header and forwards its close action.
 */
class HeaderPresenter(
  private val navigationDirector: AppEventBus,
) {

  /**
   * UI state of the header: a title and its style.
   */
  class HeaderUiState(
    val title: TextObjectModel,
    val style: StyleModel,
  ) {
    /**
     * Equality uses only title and style, so assigning an equal state to the StateFlow is
     * conflated and collectors are not notified again.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is HeaderUiState) return false

      if (title != other.title) return false
      if (style != other.style) return false

      return true
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      result = 31 * result + style.hashCode()
      return result
    }

    override fun toString(): String {
      return "UiState(title=$title, style=$style)"
    }

    companion object {
      /**
       * A single default instance is reused, so every presenter starts with the same object as its
       * initial value.
       */
      private val DEFAULT = HeaderUiState(
        title = TextObjectModel.default,
        style = StyleModel.default
      )

      val defaultState
        get() =
          DEFAULT
    }
  }

  private var headerModel: HeaderData? = null
  private val uiStateFlow = MutableStateFlow(HeaderUiState.defaultState)
  val uiState: StateFlow<HeaderUiState> = uiStateFlow.asStateFlow()

  fun updateHeader(header: HeaderData, isDarkMode: Boolean): HeaderPresenter {
    headerModel = header

    val title = header.title

    // In dark mode, darkStyle is used when present; light mode, or a null darkStyle, falls back to
    // style.
    val style: StyleModel =
      if (isDarkMode) {
        header.darkStyle
      } else {
        null
      } ?: header.style

    uiStateFlow.value = HeaderUiState(
      title = title,
      style = style,
    )

    // Returns the presenter so callers can chain the call.
    return this
  }

  fun onCloseClicked() {
    navigationDirector.emitCardCloseRequest(
      cardCloseDirection = SwipeDirection.DOWN,
      cause = AnalyticsEvent.CLOSED_FROM_TOP
    )
  }
}
