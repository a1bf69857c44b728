package ui.contentcard

/** The extras of a content card that the app reads, by key. */
enum class ContentCardKey(val value: String) {
    STYLE("style"),
    BUTTON_TEXT("button_text"),
    LOCATION("location"),
    INCLUSIONS("inclusions"),
    EXCLUSIONS("exclusions"),
    PRIORITY("priority"),
    ALWAYS_VISIBLE("always_visible"),
    DISPLAY_MODE("display_mode"),
    CUSTOM_IDENTIFIER("custom_identifier"),
    TOPIC_ID("topic_id"),
    BACKGROUND_IMAGE_URL("background_image_url"),
    OVERLAY_IMAGE_URL("overlay_image_url"),
    HEADER("header"),
    DESCRIPTION("description"),
}
