/*
 * GlobalEvent carrying a topic ID, its display text and whether that topic is enabled.
 */
package jalvero.tordeno.base

data class PresentPopUpNotification(
    val topicID: String,
    val text: String,
    val topicEnabled : Boolean
    ) : GlobalEvent
