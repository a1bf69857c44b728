package jalvero.tordeno.base

/**
 * Asks for the popup that sends the user to the system notification settings; text holds the
 * topic's id.
 */
data class PresentPopUpNotificationSetting(val text: String) : GlobalEvent
