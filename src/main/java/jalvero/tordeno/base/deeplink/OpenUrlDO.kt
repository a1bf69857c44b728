package jalvero.tordeno.base.deeplink

/**
 * Deep link of kind 'openUrl', carrying the URL to open.
 */
internal data class OpenUrlDO(
    val url: String,
) : DeepLinkDO
