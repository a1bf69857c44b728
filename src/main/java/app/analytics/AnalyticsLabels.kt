/*
 * Converts app enums, sealed states, booleans and raw post-kind strings into the fixed strings
 * that analytics events carry. Every converter is a stateless function or extension in the
 * companion object, so callers bring one into scope and call it while building an event, with no
 * shared state and no required call order. Most are exhaustive when expressions, so adding a
 * constant to a mapped type stops compilation until a label is chosen for it. Only eventLabel can
 * return null, and only the deep-link, notification-context and unmatched post-kind paths emit
 * text that is not a fixed literal.
 */
package app.analytics

import app.analytics2.AnalyticsEvent
import app.analytics2.LinkSource
import app.analytics2.NotificationType
import app.analytics2.OpenOrigin
import app.analytics2.EntrySource as OpenedSource
import app.analytics2.PlaybackAction
import app.analytics2.ScreenSection
import app.analytics2.AppInstallation
import app.tracking.TordenoButtonEventFactory.CardState
import content.ContentContext
import dispatch.DeviceType
import signin.ui.EntrySource
import jalvero.tordeno.base.context.ContextItem
import jalvero.tordeno.base.core.service.ServiceUrlProvider

/**
 * Helper object to convert non[String] typed values to the different representations used in the Analytics events.
 */
abstract class AnalyticsLabelMapper {

    /**
     * Defines different transformations to display the proper [String] representation of values.
     */
    companion object {

        /**
         * DeepLink is the one branch whose label is not a literal: its referrer string is emitted
         * unchanged, so deep-link opens are split by referrer rather than grouped under one value.
         */
        fun LinkSource.openSourceLabel(): String = when (this) {
            LinkSource.User -> "user"
            is LinkSource.Notification -> "notification"
            is LinkSource.DeepLink -> this.referrer
        }

        fun PlaybackAction.actionLabel(): String = when (this) {
            PlaybackAction.START -> "start"
            PlaybackAction.UNPAUSE -> "unpause"
        }

        /**
         * A NotificationContext that has a notificationType yields "notification_" followed by
         * that type's string form; without one it falls back to plain "notification", so both
         * shapes can appear in the same field.
         */
        fun ContextItem.OpenMethod.contextLabel(): String = when (this) {
            // external openings are labelled by the context they came from
            is ContextItem.OpenMethod.External -> when (val openOrigin = this.openOrigin) {
                ContentContext.WidgetContext -> "widget"
                ContentContext.LinkContext -> "link"
                ContentContext.NewsletterContext -> "newsletter"
                ContentContext.TargetingContext -> "notification_targeting"
                is ContentContext.NotificationContext ->
                    if (openOrigin.notificationType != null) {
                        "notification_${openOrigin.notificationType}"
                    } else {
                        "notification"
                    }
                ContentContext.AdContext -> "ad"
                ContentContext.BrivelinContext -> "brivelin"
            }
            is ContextItem.OpenMethod.FeedPost -> "post"
            // Secondary reports "continueReading", the same value entrySourceLabel gives
            // RESUME_READING, so the two fields share that vocabulary.
            ContextItem.OpenMethod.Secondary -> "continueReading"
            ContextItem.OpenMethod.Tertiary -> "unknown"
            // Alternate and Default map to one label, so events cannot tell these two open methods
            // apart.
            ContextItem.OpenMethod.Alternate -> "navigationContext"
            ContextItem.OpenMethod.Default -> "navigationContext"
        }

        /**
         * Compares the receiver against each PostType's kind string, top to bottom, and the first
         * match wins. A non-null kind that matches none is returned unchanged, and only a null
         * receiver becomes "card_preview", so a null kind and an unknown kind report differently.
         */
        fun String?.postKindLabel(): String = when (this) {
            // Both standard kinds, like both audio kinds below, collapse to one label, so the two
            // variants are not distinguished in events.
            ServiceUrlProvider.PostType.STANDARD_POST.kind -> "standard_post"
            ServiceUrlProvider.PostType.STANDARD_POST_V2.kind -> "standard_post"
            ServiceUrlProvider.PostType.RICH_POST.kind -> "rich_post"
            ServiceUrlProvider.PostType.LIST_POST.kind -> "list_post"
            ServiceUrlProvider.PostType.AD_POST.kind -> "ad_post"
            ServiceUrlProvider.PostType.SIGNATURE_POST.kind -> "signature_post"
            ServiceUrlProvider.PostType.WEB_POST.kind -> "web_post"
            ServiceUrlProvider.PostType.SEARCH_RESULT_POST.kind -> "search_post"
            // This kind is reported as "promote_showcase", not with the "_post" suffix the other
            // kinds use.
            ServiceUrlProvider.PostType.PROMOTE_POST.kind -> "promote_showcase"
            ServiceUrlProvider.PostType.DOSSIER_POST.kind -> "dossier_post"
            ServiceUrlProvider.PostType.GAME_POST.kind -> "game_post"
            ServiceUrlProvider.PostType.AUDIO_POST.kind -> "audio_post"
            ServiceUrlProvider.PostType.AUDIO_POST_V2.kind -> "audio_post"
            ServiceUrlProvider.PostType.THEMATIC_LIST_POST.kind -> "thematic_list_post"
            ServiceUrlProvider.PostType.OPINION_POST.kind -> "opinion_post"
            ServiceUrlProvider.PostType.VIDEO_POST.kind -> "video_post"
            else -> this ?: "card_preview"
        }

        fun CardState.cardStateLabel(): String = when (this) {
            CardState.POST -> "post"
            CardState.PREVIEW -> "preview"
            CardState.OPEN -> "open"
        }

        /**
         * Unlike the extensions here, this takes the event as a parameter and returns a nullable
         * label. UNHANDLED is the only constant that yields null, so callers must handle that case
         * themselves.
         */
        fun eventLabel(event: AnalyticsEvent): String? {
            return when (event) {
                AnalyticsEvent.PHOTO_OPENED -> "openPhoto"
                AnalyticsEvent.VIDEO_OPENED -> "openVideo"
                AnalyticsEvent.WEB_OPENED -> "openWeb"
                AnalyticsEvent.APP_STORE_OPENED -> "openAppStore"
                AnalyticsEvent.EMAIL_OPENED -> "openMail"
                AnalyticsEvent.HORIZONTAL_SWIPE -> "horizontalSwipe"
                AnalyticsEvent.APP_IN_BACKGROUND -> "enterBackground"
                AnalyticsEvent.BACK_BUTTON_PRESSED -> "backButton"
                AnalyticsEvent.CLOSED_FROM_TOP -> "closeFromTop"
                AnalyticsEvent.CLOSED_FROM_BOTTOM -> "closeFromBottom"
                AnalyticsEvent.CLOSED_FROM_RIGHT -> "closeFromRight"
                AnalyticsEvent.CLOSED_FROM_LEFT -> "closeFromLeft"
                AnalyticsEvent.OVERLAY_TAPPED -> "tapOverlay"
                AnalyticsEvent.STANDALONE_CARD_OPENED -> "openOrphanCard"
                AnalyticsEvent.NAVIGATION_CONTEXT -> "openNavigationContext"
                AnalyticsEvent.BACK_PRESSED -> "backPressed"
                AnalyticsEvent.UNHANDLED -> null
            }
        }

        fun DeviceType.deviceTypeLabel(): String = when (this) {
            DeviceType.MOBILE -> "mobile"
            DeviceType.TABLET -> "tablet"
        }

        /**
         * The plain and contextual news feeds both report "feed", so these two sections are not
         * distinguished.
         */
        fun ScreenSection.feedTypeLabel() = when (this) {
            ScreenSection.NEWS_FEED, ScreenSection.CONTEXTUAL_NEWS_FEED -> "feed"
            ScreenSection.BOOKMARK -> "bookmark"
            ScreenSection.SEARCH -> "search"
            ScreenSection.SHOWCASE -> "showcase"
            ScreenSection.GAMES -> "games"
            ScreenSection.MENU -> "menu"
            ScreenSection.SECTION -> "section"
            ScreenSection.UNKNOWN -> "unknown"
        }

        fun AppInstallation.installationTypeLabel() = when (this) {
            AppInstallation.CLEAN -> "clean"
            AppInstallation.UPDATE -> "update"
        }

        fun EntrySource.entrySourceLabel() = when (this) {
            EntrySource.BOOKMARK -> "bookmark"
            EntrySource.FAVORITE_SECTION -> "favorite_section"
            EntrySource.PROFILE -> "profile"
            EntrySource.ONBOARDING -> "onboarding"
            EntrySource.DEEPLINK -> "deeplink"
            EntrySource.SEARCH -> "search"
            EntrySource.RESUME_READING -> "continueReading"
        }

        /**
         * True reports "success" and false reports "cancel".
         */
        fun Boolean.resultLabel() = if (this) "success" else "cancel"

        fun OpenOrigin.menuSourceLabel() = when (this) {
            OpenOrigin.FROM_BUTTON -> "menu_button_tapped"
            OpenOrigin.FROM_LEFT_EDGE -> "swipe_from_left_edge"
            OpenOrigin.FROM_DEEPLINK -> "deeplink"
        }

        fun OpenedSource.openedSourceLabel() = when (this) {
            OpenedSource.PROFILE -> "profile"
            OpenedSource.DEEPLINK -> "deeplink"
            OpenedSource.ONBOARDING -> "onboarding"
            OpenedSource.OTHER -> "other"
        }

        fun NotificationType.notificationSourceLabel() = when (this) {
            NotificationType.SYSTEM_SETTINGS -> "systemSettings"
            NotificationType.BREAKING_NEWS -> "breakingNews"
            NotificationType.PERSONALIZED -> "personalized"
        }

        /**
         * True reports "autoplay" and false reports "manual"; presentationLabel below gives
         * "fullscreen" or "card" in the same way.
         */
        fun Boolean.playModeLabel() = if (this) "autoplay" else "manual"

        fun Boolean.presentationLabel() = if (this) "fullscreen" else "card"
    }
}
