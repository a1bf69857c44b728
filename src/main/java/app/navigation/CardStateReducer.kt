/*
 * Turns card navigation events into a new home application state, or null when the event leaves
 * the card stack as it is. reduce picks a branch by event type, checks that the event points at
 * the right stack entry, and hands off to one builder helper per event kind. Each helper builds a
 * Main.Home state that first copies the current state and then edits only its card stack. The
 * stack edit is a set at an index, a replace, update or pop of the top, or an added entry.
 * applyCardFields is shared by both card-shown paths, so they copy the same event fields.
 */
package app.navigation

import app.analytics2.CardEventData
import app.analytics2.Event
import app.analytics2.ScreenSection
import jalvero.tordeno.base.CardClosed
import jalvero.tordeno.base.CardEngagementChanged
import jalvero.tordeno.base.CardScrolledVertically
import jalvero.tordeno.base.CardShown
import jalvero.tordeno.base.CardShownAfterSwipe
import jalvero.tordeno.base.OpenMultipleCards
import jalvero.tordeno.base.PostLight
import jalvero.tordeno.base.context.ApplicationState
import jalvero.tordeno.base.context.ContextItem

internal class CardStateReducer {

    /**
     * Null is returned both for event types not listed below and for events whose id does not
     * match the stack entry they target.
     */
    fun reduce(currentAppState: ApplicationState, navigationEvent: Event): ApplicationState? {

        return when (navigationEvent) {
            is CardShown -> {
                // The duplicate check only applies to Main states; any other state goes on to
                // build a Home state with the card set at cardStackIndex.
                if (currentAppState is ApplicationState.Main) {
                    val item = currentAppState.peekTop()
                    if (item?.itemId == navigationEvent.cardEventData.itemId) {
                        return null //dont save this item on stack
                    }
                }

                homeWithCardStack(currentAppState, navigationEvent, this)
            }

            is CardShownAfterSwipe -> {
                // Swipes have no id guard and replace the top entry instead of setting one by
                // index.
                cardStackHome(currentAppState, navigationEvent, this)
            }

            is CardClosed -> {
                // Only closing the card on top pops the stack; a non-Main state gives a null id
                // here.
                val cardId = (currentAppState as? ApplicationState.Main)?.peekTop()?.itemId
                if (cardId == navigationEvent.id) {
                    homeWithMainStack(currentAppState)
                } else {
                    null
                }
            }

            is CardEngagementChanged -> {
                // Engagement changes are accepted only for the top card, since homeWithCardEvent
                // edits just the top entry.
                val state = (currentAppState as? ApplicationState.Main)?.peekTop()
                if (state?.itemId == navigationEvent.id) {
                    homeWithCardEvent(currentAppState, navigationEvent)
                } else {
                    null
                }
            }

            is CardScrolledVertically -> {
                if (currentAppState is ApplicationState.Main) {
                    val stackSize = currentAppState.stack.size
                    val index = navigationEvent.index
                    // Example: with three stacked cards, indices 0 to 2 pass, while index 3 or -1
                    // gives null.
                    val isIndexInBounds = index >= 0 && index < stackSize

                    // the card id is only looked up once the index is known to be in bounds
                    if (isIndexInBounds && currentAppState.stack[navigationEvent.index].itemId == navigationEvent.id) {
                        homeWithScrollEvent(currentAppState, navigationEvent)
                    } else {
                        null
                    }
                } else {
                    null
                }
            }

            is OpenMultipleCards -> {
                // There is no id check here because the opened card is added as a new entry.
                return homeForOpenedCards(currentAppState, navigationEvent)
            }

            else -> null
        }
    }

    /**
     * Copies all twelve card event fields into the item builder; several setters have other names
     * than their source fields, e.g. blockName goes to author, carouselPosition to comment count
     * and selfLink to summary.
     */
    private fun applyCardFields(
        builder: ContextItem.Overrides,
        cardEventData: CardEventData
    ) {
        builder.setItemId { cardEventData.itemId }
        builder.setEngaged { cardEventData.isEngaged }
        builder.setProgress { cardEventData.percentageViewed }
        builder.setAuthor { cardEventData.blockName }
        builder.setScrollPosition { cardEventData.postItemPosition }
        builder.setRank { cardEventData.postItemCount }
        builder.setImageUrl { cardEventData.postItemHeaderName }
        builder.setVisible { cardEventData.isSeen }
        builder.setCommentCount { cardEventData.carouselPosition }
        builder.setShareCount { cardEventData.carouselItemCount }
        builder.setCategory { cardEventData.carouselId }
        builder.setSummary { cardEventData.selfLink }
    }

    /**
     * Falls back to UNKNOWN when the state is not Main or its context has no feed type.
     */
    private fun ApplicationState.currentFeedOrUnknown(): ScreenSection =
        currentFeedOf() ?: ScreenSection.UNKNOWN

    private fun ApplicationState.currentFeedOf(): ScreenSection? {
        return (this as? ApplicationState.Main)?.context?.feedType
    }

    /**
     * Only a Main current state gets the opened card pushed; for any other state the result is a
     * Home state that just carries over the previous state.
     */
    private fun homeForOpenedCards(
        currentAppState: ApplicationState,
        event: OpenMultipleCards
    ) = ApplicationState.Main.Home {
        applyPreviousState { currentAppState }
        if (currentAppState is ApplicationState.Main) {
            cardStack {
                add {
                    val postLights = event.postLights
                    // The card at initialOpenIndex becomes the stack entry, so the list must hold
                    // a PostLight at that index.
                    val openedCard = postLights[event.initialOpenIndex] as PostLight
                    setItemId { openedCard.uid }
                    setOpenMethod { event.openMethod }
                    // A newly opened card starts engaged with zero progress.
                    setEngaged { true }
                    setProgress { 0 }
                    setAuthor { openedCard.sectionId }
                    // A missing feed position is stored as -1.
                    setScrollPosition { openedCard.feedPositionId ?: -1 }
                    // Rank holds the number of cards opened together, e.g. 4 for a batch of four
                    // post lights.
                    setRank { postLights.size }
                    setImageUrl { event.cardHeader?.title?.text }
                    setCommentCount { openedCard.carouselPosition }
                    setShareCount { null }
                    setCategory { openedCard.carouselId }
                    setSummary { openedCard.url }
                }
            }
        }
    }

    private fun homeWithCardStack(
        currentAppState: ApplicationState,
        event: CardShown,
        reducer: CardStateReducer
    ) = ApplicationState.Main.Home {
        // Copying the current state first means the new state differs from it only in the card
        // stack edit below.
        applyPreviousState { currentAppState }
        cardStack {
            set(event.cardStackIndex) {
                setOpenMethod { event.openMethod }
                reducer.applyCardFields(this, event.cardEventData)
            }
        }
    }

    private fun cardStackHome(
        currentAppState: ApplicationState,
        event: CardShownAfterSwipe,
        reducer: CardStateReducer
    ) = ApplicationState.Main.Home {
        applyPreviousState { currentAppState }
        cardStack {
            replaceTop {
                // Swiped-in cards are recorded as opened from the current feed, or from UNKNOWN
                // when no feed is known.
                setOpenMethod { ContextItem.OpenMethod.FeedPost(currentAppState.currentFeedOrUnknown()) }
                reducer.applyCardFields(this, event.cardEventData)
            }
        }
    }

    private fun homeWithMainStack(
        currentAppState: ApplicationState
    ) = ApplicationState.Main.Home {
        applyPreviousState { currentAppState }
        cardStack {
            // reduce calls this only after confirming that the closed card is on top, so the pop
            // removes that card.
            pop()
        }
    }

    private fun homeWithCardEvent(
        currentAppState: ApplicationState,
        event: CardEngagementChanged
    ) = ApplicationState.Main.Home {
        applyPreviousState { currentAppState }
        cardStack {
            updateTop {
                setEngaged { event.isEngaged }
            }
        }
    }

    private fun homeWithScrollEvent(
        currentAppState: ApplicationState,
        event: CardScrolledVertically
    ) = ApplicationState.Main.Home {
        applyPreviousState { currentAppState }
        // The index was checked against the stack size in reduce before this builder runs.
        cardStack {
            set(event.index) {
                setProgress { event.newPercentage }
            }
        }
    }
}
