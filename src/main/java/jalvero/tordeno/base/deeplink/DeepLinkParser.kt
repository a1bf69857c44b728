/*
 * Turns a JSON string into a DeepLinkDO subtype, picking the subtype from its "kind" field, and
 * logs any parse failure and returns null.
 */
package jalvero.tordeno.base.deeplink

import logging.Logger
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.typeadapters.RuntimeTypeAdapterFactory

private fun buildGson(): Gson {
    // Each subtype's tag comes from KClass.kind, so a class registered here that is missing from
    // that mapping throws IllegalArgumentException.
    val deeplinkDOAdapter = RuntimeTypeAdapterFactory.of(DeepLinkDO::class.java, "kind")
        .registerSubtype(LoginDO::class.java, LoginDO::class.kind)
        .registerSubtype(SettingsDO::class.java, SettingsDO::class.kind)
        .registerSubtype(OpenUrlDO::class.java, OpenUrlDO::class.kind)
        .registerSubtype(NavigationDO::class.java, NavigationDO::class.kind)
        .registerSubtype(SendTriggerDO::class.java, SendTriggerDO::class.kind)
        .registerSubtype(OpenArchiveDO::class.java, OpenArchiveDO::class.kind)
        .registerSubtype(
            SubscribeNotificationDO::class.java,
            SubscribeNotificationDO::class.kind
        )
        .registerSubtype(MailToDO::class.java, MailToDO::class.kind)
    // NavigationDO values are read with DeepLinkLocationAdapter.
    return GsonBuilder()
        .registerTypeAdapter(NavigationDO::class.java, DeepLinkLocationAdapter())
        .registerTypeAdapterFactory(deeplinkDOAdapter)
        .create()
}

internal fun String.parseDeepLink(): DeepLinkDO? {
    // A new Gson instance is built on every call.
    val gson = buildGson()
    // Any exception, such as malformed JSON or an unregistered kind, is caught, logged and turned
    // into null.
    return runCatching { gson.fromJson(this, DeepLinkDO::class.java) }
        .onFailure { Logger.instance.log(it, "Could not parse JSON") }
        .getOrNull()
}
