package jalvero.tordeno.base.deeplink

/**
 * Deep link of kind 'openSettings'.
 */
internal data object SettingsDO : DeepLinkDO
