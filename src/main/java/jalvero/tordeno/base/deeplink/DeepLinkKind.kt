package jalvero.tordeno.base.deeplink

import kotlin.reflect.KClass

/**
 * Gives, for a given [KClass<out DeepLinkDO>], the corresponding 'kind' (as
 * it appears in the JSON).
 */
internal val KClass<out DeepLinkDO>.kind
    get() = when (this) {
        // Each label must match its registerSubtype call in buildGson; a class missing here throws
        // when the parser is built.
        OpenUrlDO::class -> "openUrl"
        LoginDO::class -> "openLogin"
        SettingsDO::class -> "openSettings"
        NavigationDO::class -> "navigate"
        SendTriggerDO::class -> "sendTriggerEvent"
        OpenArchiveDO::class -> "openArchive"
        SubscribeNotificationDO::class -> "subscribe"
        MailToDO::class -> "mailto"
        else -> throw IllegalArgumentException("Forgot to add kind in KClass<out DeepLinkDO>.kind ? (DeepLinkDO.kt:6)")
    }

internal fun KClass<out DeepLinkDO>.kindOf(): String = kind
