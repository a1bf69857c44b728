/*
 * Turns a tracking event name into an Iglu schema URI of the form
 * iglu:vendor/name/jsonschema/version, where the name segment repeats the event name and the
 * version follows the SchemaVer MODEL-REVISION-ADDITION pattern. Names it does not know are handed
 * back unchanged, so callers get either a schema URI or their own input.
 */
package app.tracking

/**
 * Holds no fields, so every instance returns the same result for the same name; supporting a new
 * event means adding one branch below with its own version.
 */
class EventSchemaResolver {
    /**
     * The match is exact and case-sensitive with no trimming: "event_tordeno_screen_view" yields
     * the URI ending in event_tordeno_screen_view/jsonschema/1-0-0, while
     * "Event_tordeno_screen_view" or the same name with a trailing space falls through and comes
     * back as given. Every mapped result carries the iglu: prefix and so differs from its
     * argument, which lets a caller tell a resolved name from an unknown one by comparing the two.
     */
    fun resolveIgluSchema(eventName: String): String {
        // Versions vary per event, for example card_previewed at 2-2-0, game_panel_closed at 1-0-3
        // and audio_started at 1-2-0, so a schema bump touches only that event's branch. The
        // vendor and jsonschema segments are identical in all branches.
        return when (eventName) {
            "event_tordeno_fullscreen_ad_error" ->
                "iglu:ca.brideria/event_tordeno_fullscreen_ad_error/jsonschema/1-0-0"
            "event_tordeno_menu_opened" ->
                "iglu:ca.brideria/event_tordeno_menu_opened/jsonschema/1-0-1"
            "event_tordeno_app_opened" ->
                "iglu:ca.brideria/event_tordeno_app_opened/jsonschema/1-0-0"
            "event_tordeno_notification_center_opened" ->
                "iglu:ca.brideria/event_tordeno_notification_center_opened/jsonschema/1-0-0"
            "event_tordeno_article_search" ->
                "iglu:ca.brideria/event_tordeno_article_search/jsonschema/1-1-0"
            "event_tordeno_onboarding_viewed" ->
                "iglu:ca.brideria/event_tordeno_onboarding_viewed/jsonschema/1-0-0"
            "event_tordeno_newsletter_open" ->
                "iglu:ca.brideria/event_tordeno_newsletter_open/jsonschema/1-0-0"
            "event_tordeno_card_previewed" ->
                "iglu:ca.brideria/event_tordeno_card_previewed/jsonschema/2-2-0"
            "event_tordeno_app_installation" ->
                "iglu:ca.brideria/event_tordeno_app_installation/jsonschema/1-0-0"
            "event_tordeno_screen_view" ->
                "iglu:ca.brideria/event_tordeno_screen_view/jsonschema/1-0-0"
            "event_tordeno_button_tapped" ->
                "iglu:ca.brideria/event_tordeno_button_tapped/jsonschema/1-1-0"
            "event_tordeno_game_closed" ->
                "iglu:ca.brideria/event_tordeno_game_closed/jsonschema/1-0-0"
            "event_tordeno_link_opened" ->
                "iglu:ca.brideria/event_tordeno_link_opened/jsonschema/1-0-0"
            "event_tordeno_audio_stop" ->
                "iglu:ca.brideria/event_tordeno_audio_stop/jsonschema/1-1-0"
            "event_tordeno_feed_browsed" ->
                "iglu:ca.brideria/event_tordeno_feed_browsed/jsonschema/1-0-0"
            "event_tordeno_login_close" ->
                "iglu:ca.brideria/event_tordeno_login_close/jsonschema/1-1-0"
            "event_tordeno_video_stop" ->
                "iglu:ca.brideria/event_tordeno_video_stop/jsonschema/1-1-0"
            "event_tordeno_game_opened" ->
                "iglu:ca.brideria/event_tordeno_game_opened/jsonschema/1-0-0"
            "event_tordeno_game_panel_opened" ->
                "iglu:ca.brideria/event_tordeno_game_panel_opened/jsonschema/1-0-2"
            "event_tordeno_game_completed" ->
                "iglu:ca.brideria/event_tordeno_game_completed/jsonschema/1-0-1"
            "event_tordeno_game_panel_closed" ->
                "iglu:ca.brideria/event_tordeno_game_panel_closed/jsonschema/1-0-3"
            "event_tordeno_profile_opened" ->
                "iglu:ca.brideria/event_tordeno_profile_opened/jsonschema/1-0-0"
            "event_tordeno_audio_started" ->
                "iglu:ca.brideria/event_tordeno_audio_started/jsonschema/1-2-0"
            "event_tordeno_video_started" ->
                "iglu:ca.brideria/event_tordeno_video_started/jsonschema/1-0-0"
            "event_tordeno_game_archive_panel_opened" ->
                "iglu:ca.brideria/event_tordeno_game_archive_panel_opened/jsonschema/1-0-0"
            "event_tordeno_game_shared" ->
                "iglu:ca.brideria/event_tordeno_game_shared/jsonschema/1-0-0"
            "event_tordeno_user_consent_changed" ->
                "iglu:ca.brideria/event_tordeno_user_consent_changed/jsonschema/1-0-0"
            "event_tordeno_notification_change" ->
                "iglu:ca.brideria/event_tordeno_notification_change/jsonschema/1-1-0"
            "event_tordeno_card_viewed" ->
                "iglu:ca.brideria/event_tordeno_card_viewed/jsonschema/1-0-2"
            "event_tordeno_style_changed" ->
                "iglu:ca.brideria/event_tordeno_style_changed/jsonschema/1-0-0"
            "event_tordeno_login_open" ->
                "iglu:ca.brideria/event_tordeno_login_open/jsonschema/1-0-0"
            "event_tordeno_fullscreen_ad_display" ->
                "iglu:ca.brideria/event_tordeno_fullscreen_ad_display/jsonschema/1-0-0"
            "event_tordeno_game_archive_panel_closed" ->
                "iglu:ca.brideria/event_tordeno_game_archive_panel_closed/jsonschema/1-0-0"

            else ->
                eventName
        }
    }
}
