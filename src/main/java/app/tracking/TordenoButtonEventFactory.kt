/*
 * Turns button-tap events into ButtonTappedData records for tracking. Each create method fills
 * only the fields relevant to its event and leaves the rest null. toButtonType maps a tap event to
 * a ButtonType whose key names the button, and toCardState derives the card state from the
 * provider's current card item. feedType is read from contextProvider.layoutState only when
 * openSource equals "user" exactly; any other source leaves it null.
 */
package app.tracking

import app.analytics2.ScreenSection
import jalvero.tordeno.base.BookmarkAdded
import jalvero.tordeno.base.BookmarkRemoved
import jalvero.tordeno.base.ButtonArticleTapped
import jalvero.tordeno.base.ButtonTapped
import jalvero.tordeno.base.DynamicButtonTapped
import jalvero.tordeno.base.FavoriteSectionAddTapped
import jalvero.tordeno.base.FavoriteSectionRemoveTapped
import jalvero.tordeno.base.FavoriteSectionTapped
import jalvero.tordeno.base.NotificationsSystemTapped
import jalvero.tordeno.base.MelroTecTapped
import jalvero.tordeno.base.PromotePostTapped
import jalvero.tordeno.base.ShareClicked
import jalvero.tordeno.base.VerticalVideoInformationScreenTapped
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.context.TordenoContextProvider

/**
 * Builds the tracking data sent when a button is tapped.
 */
class TordenoButtonEventFactory(
    private val contextProvider: TordenoContextProvider,
) {

    /**
     * Every field defaults to null, so a record can omit whatever its event does not provide.
     */
    data class ButtonTappedData(
        val cardState: CardState? = null,
        val articleId: String? = null,
        val feedType: ScreenSection? = null,
        val buttonType: ButtonType? = null,
        val contextId: String? = null,
        val filterSelected: String? = null,
    )

    enum class CardState {
        POST, PREVIEW, OPEN,
    }

    /**
     * key is the identifier recorded for the button; all but DynamicButton carry a fixed default.
     */
    sealed interface ButtonType {
        val key: String

        data class BookMarkAdded(override val key: String = "bookmark_added") : ButtonType
        data class BookMarkRemoved(override val key: String = "bookmark_removed") : ButtonType
        data class FavoriteSectionAdded(override val key: String = "favorite_section_added") : ButtonType
        data class FavoriteSectionRemoved(override val key: String = "favorite_section_removed") : ButtonType
        data class MelroTec(override val key: String = "promote_showcase") : ButtonType
        data class NotificationsSystem(override val key: String = "activate_notifications") : ButtonType
        data class Share(override val key: String = "share") : ButtonType
        data class VerticalVideoInformationScreenButton(override val key: String = "vertical_video_information_button") : ButtonType

        /**
         * The constructor uses key as given; only of adds the prefix, so of("live") gives
         * "dynamic_live".
         */
        data class DynamicButton(override val key: String) : ButtonType {
            companion object Factory {
                fun of(type: String): DynamicButton = DynamicButton("dynamic_$type")
            }
        }
    }

    /**
     * The when has no else branch, so it compiles only while it covers every ButtonTapped subtype,
     * and a new subtype needs a branch. MelroTecTapped and PromotePostTapped share the key
     * "promote_showcase".
     */
    private fun toButtonType(tapped: ButtonTapped): ButtonType = when (tapped) {
        is ShareClicked -> ButtonType.Share()
        is BookmarkAdded -> ButtonType.BookMarkAdded()
        is BookmarkRemoved -> ButtonType.BookMarkRemoved()
        is FavoriteSectionAddTapped -> ButtonType.FavoriteSectionAdded()
        is FavoriteSectionRemoveTapped -> ButtonType.FavoriteSectionRemoved()
        is MelroTecTapped -> ButtonType.MelroTec()
        is PromotePostTapped -> ButtonType.MelroTec()
        is DynamicButtonTapped -> ButtonType.DynamicButton.of(tapped.buttonType)
        is NotificationsSystemTapped -> ButtonType.NotificationsSystem()
        is VerticalVideoInformationScreenTapped -> ButtonType.VerticalVideoInformationScreenButton()
    }

    /**
     * No current card means POST, an engaged card OPEN, and any other card PREVIEW.
     */
    private fun toCardState(item: ContextItem?): CardState = when {
        item == null -> CardState.POST
        item.engaged -> CardState.OPEN
        else -> CardState.PREVIEW
    }

    /**
     * The only method that sets cardState; the event label is recorded as the article id.
     */
    fun createArticleButtonEvent(event: ButtonArticleTapped, contextId: String?, openSource: String): ButtonTappedData {
        return ButtonTappedData(
            cardState = toCardState(contextProvider.cardItem),
            articleId = event.label,
            feedType = contextProvider.layoutState.takeIf { openSource == "user" },
            buttonType = toButtonType(event),
            contextId = contextId,
        )
    }

    /**
     * Builds the type from the event's buttonType string directly, so no card state or context id
     * is set.
     */
    fun createDynamicButtonEvent(event: DynamicButtonTapped, openSource: String): ButtonTappedData {
        return ButtonTappedData(
            feedType = contextProvider.layoutState.takeIf { openSource == "user" },
            buttonType = ButtonType.DynamicButton.of(event.buttonType),
        )
    }

    /**
     * The tapped section's label is recorded as the selected filter.
     */
    fun createFavoriteSectionEvent(event: FavoriteSectionTapped, contextId: String?, openSource: String): ButtonTappedData {
        return ButtonTappedData(
            feedType = contextProvider.layoutState.takeIf { openSource == "user" },
            buttonType = toButtonType(event),
            filterSelected = event.label,
            contextId = contextId,
        )
    }

    /**
     * Only the button type is set, whatever the current screen.
     */
    fun createNotificationsSystemEvent(event: NotificationsSystemTapped): ButtonTappedData {
        return ButtonTappedData(
            buttonType = toButtonType(event),
        )
    }

    /**
     * feedType follows the same "user" rule as the other create methods.
     */
    fun createMelroTecEvent(event: MelroTecTapped, openSource: String): ButtonTappedData {
        return ButtonTappedData(
            feedType = contextProvider.layoutState.takeIf { openSource == "user" },
            buttonType = toButtonType(event),
        )
    }

    /**
     * Only the button type is set; no feed, card or context fields.
     */
    fun createVerticalVideoInformationEvent(event: VerticalVideoInformationScreenTapped): ButtonTappedData {
        return ButtonTappedData(
            buttonType = toButtonType(event),
        )
    }

}
