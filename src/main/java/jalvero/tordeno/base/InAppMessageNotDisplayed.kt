package jalvero.tordeno.base

/**
 * Sent when an in-app message was not shown; reason names what blocked it.
 */
data class InAppMessageNotDisplayed(val reason: String) : GlobalEvent
