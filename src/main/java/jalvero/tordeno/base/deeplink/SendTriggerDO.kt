package jalvero.tordeno.base.deeplink

/**
 * Deep link of kind 'sendTriggerEvent', carrying the id of the trigger to send.
 */
internal data class SendTriggerDO(
    val id: String,
) : DeepLinkDO
