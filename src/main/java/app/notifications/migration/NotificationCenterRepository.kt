/*
 * Talks to a notification-center API to register a device, read and change its topic subscriptions
 * and update its push token. Each request is signed by buildAuthorizationHeader over the method,
 * the path and any JSON body. The client lives in a lateinit field that the config observer sets,
 * so it must have delivered a config before any request runs. When the useLocalNotification
 * preference is not blank, the feed and the registration response are read from JSON files in that
 * asset folder instead of the network.
 */
package app.notifications.migration

import android.content.Context
import app.api.NotifCenterClient
import com.google.gson.Gson
import starship.json.ApiConfig
import starship.json.successResponse
import logging.Logger
import jalvero.tordeno.base.core.service.CardUrlProvider
import jalvero.tordeno.base.service.PreferenceServiceImpl
import jalvero.starship.core.network.dataobject.MigrationNotificationResponseDO
import jalvero.starship.core.network.dataobject.MigrationNotificationResponseDataDO
import jalvero.starship.core.network.dataobject.MigrationRequestBody
import jalvero.starship.core.network.dataobject.NotificationPayloadDO
import jalvero.starship.core.network.dataobject.OnboardingNotificationDO
import utils.hmacSignature
import app.android.readAssetText
import java.io.File

/**
 * Notification center repository. When a local notification folder is set in the preferences,
 * the feed and the migration response are read from that asset folder instead of the API.
 */
public class NotificationCenterRepository(
    apiProvider: CardUrlProvider,
    private val context: Context,
    private val jsonConverter: Gson,
    private val preferenceService: PreferenceServiceImpl,
) {
    /**
     * Set only by updateNotificationApi. Reading it before the first config arrives throws
     * UninitializedPropertyAccessException. Each new config replaces the client.
     */
    private lateinit var notificationAPI: NotifCenterClient

    init {
        // The subscription lasts as long as the observable keeps emitting, and each emission
        // rebuilds the client.
        apiProvider.observeApiConfig().subscribe { config -> updateNotificationApi(config) }
    }

    private fun updateNotificationApi(config: ApiConfig) {
        notificationAPI = config.createAccountApi()
    }

    // HMAC authorization header signed over the method, the endpoint and the optional body.
    fun buildAuthorizationHeader(
        method: String,
        publicKey: String,
        body: String? = null,
        endPoint: String,
        secret: String,
    ): String {
        // The base string is the method, a newline, the endpoint and a newline, plus a newline and
        // the body when one is given. For example, POST with endpoint /notifCenter/devices and
        // body B gives "POST\n/notifCenter/devices\n\nB".
        val baseString = buildString {
            append(method).append("\n")
            append(endPoint).append("\n")
            body?.let { append("\n").append(it) }
        }
        val signature = hmacSignature(baseString, secret)
        return "hmac keyId=\"$publicKey\",signature=\"$signature\""
    }

    /**
     * Builds the JSON by string concatenation, so values go in without escaping. The four required
     * fields come first, and arn, legacyBnARNSubscription and subscriptions are added only when
     * they are non-null.
     */
    private fun buildRegistrationJson(requestBody: MigrationRequestBody): String =
        buildString {
            append("{")
            append("\"platform\": \"${requestBody.platform}\",")
            append("\"pushToken\": \"${requestBody.pushToken}\",")
            append("\"deviceInstanceId\": \"${requestBody.deviceInstanceId}\",")
            append("\"release\": \"${requestBody.release}\"")
            requestBody.arn?.let { arn ->
                append(",")
                append("\"arn\": \"$arn\"")
            }
            requestBody.legacyBnARNSubscription?.let { legacy ->
                append(",")
                append("\"legacyBnARNSubscription\": \"$legacy\"")
            }
            requestBody.subscriptions?.let { subscriptions ->
                val items = subscriptions.map { "\"$it\"" }
                append(",")
                append("\"subscriptions\": $items")
            }
            append("}")
        }

    private fun subscriptionPath(deviceId: String, subscriptionId: String): String =
        "/notifCenter/devices/$deviceId/subscriptions/$subscriptionId\n"

    private fun pushTokenJson(pushToken: String): String =
        "{\"pushToken\": \"$pushToken\"}"

    /**
     * Returns the onboarding notification, or null when both attempts fail.
     */
    suspend fun fetchOnboardingNotification(): OnboardingNotificationDO? {
        var attempt = 1
        // The loop runs for attempt 1 and attempt 2 only, with no delay between them. An
        // unsuccessful result and an exception are both logged and retried the same way.
        while (attempt < 3) {
            try {
                val (success, notifications) = notificationAPI.getOnboardingNotification()
                if (success) return notifications
                Logger.w("Fetching onboarding notifications topics is not successful. [Retry #: $attempt]")
            } catch (t: Throwable) {
                Logger.d("Fetching onboarding notifications topics failed with exception: $t. [Retry #: $attempt]")
            }
            attempt++
        }
        return null
    }

    suspend fun fetchNotificationPayload(deviceId: String, secret: String): NotificationPayloadDO {
        // A non-blank folder name short-circuits the network call entirely.
        val localFolder = preferenceService.useLocalNotification.takeIf { it.isNotBlank() }
        if (localFolder != null) return loadFeedNotification(localFolder)

        return try {
            val auth = buildAuthorizationHeader(
                method = "GET",
                publicKey = deviceId,
                endPoint = "/notifCenter/devices/$deviceId/subscriptions\n",
                secret = secret,
            )
            val response = successResponse(notificationAPI.getDeviceSubscriptions(auth, deviceId))
            // A non-successful response and a missing body both produce an empty payload, so
            // callers never get null.
            if (response.isSuccessful) response.body() ?: emptyNotificationPayload() else emptyNotificationPayload()
        } catch (t: Throwable) {
            Logger.e(t)
            emptyNotificationPayload()
        }
    }

    /**
     * Although this is named as a read and signed as GET, it calls subscribeToTopic. It returns
     * the body on success and null on failure or exception.
     */
    suspend fun getSubscription(deviceId: String, topic: String, secret: String): Any? {
        val auth = buildAuthorizationHeader(
            method = "GET",
            publicKey = deviceId,
            endPoint = subscriptionPath(deviceId, topic),
            secret = secret,
        )
        return try {
            val response = successResponse(notificationAPI.subscribeToTopic(auth, deviceId, topic))
            if (response.isSuccessful) response.body() else null
        } catch (t: Throwable) {
            Logger.e(t)
            null
        }
    }

    suspend fun registerDevice(
        requestBody: MigrationRequestBody,
        isEnabled: Boolean,
    ): MigrationNotificationResponseDataDO? {
        val registrationJson = buildRegistrationJson(requestBody)
        // The header is built before the local-asset check, so it is computed even when the asset
        // answers.
        val auth = buildAuthorizationHeader(
            method = "POST",
            publicKey = "YOUR_KEY_ID",
            body = registrationJson,
            endPoint = "/notifCenter/devices",
            secret = "YOUR_SECRET",
        )
        val localFolder = preferenceService.useLocalNotification.takeIf { it.isNotBlank() }
        if (localFolder != null) {
            // Falls through to the network only when the local asset yields null data. This method
            // has no try/catch, so exceptions from the API call reach the caller.
            loadMigrationNotification(localFolder).data?.let { return it }
        }
        val response = successResponse(
            notificationAPI.registerDevice(auth, registrationJson, isEnabled)
        )
        return response.body()?.data
    }

    suspend fun updateSubscription(
        deviceId: String,
        subscriptionId: String,
        secret: String,
        isEnabled: Boolean,
    ): Boolean {
        val auth = buildAuthorizationHeader(
            method = "PUT",
            publicKey = deviceId,
            endPoint = subscriptionPath(deviceId, subscriptionId),
            secret = secret,
        )
        return try {
            // Returns true whenever successResponse returns without throwing. Any Throwable gives
            // false and is not logged.
            successResponse(notificationAPI.updateDevice(auth, deviceId, subscriptionId, isEnabled))
            true
        } catch (t: Throwable) {
            false
        }
    }

    suspend fun deleteSubscription(
        deviceId: String,
        subscriptionId: String,
        secret: String,
        isEnabled: Boolean,
    ): Boolean {
        val auth = buildAuthorizationHeader(
            method = "DELETE",
            publicKey = deviceId,
            endPoint = subscriptionPath(deviceId, subscriptionId),
            secret = secret,
        )
        return try {
            // Follows the same true/false rule as updateSubscription, and also forwards isEnabled
            // to the unregister call.
            successResponse(notificationAPI.unregisterDevice(auth, deviceId, subscriptionId, isEnabled))
            true
        } catch (t: Throwable) {
            false
        }
    }

    suspend fun updatePushToken(deviceId: String, pushToken: String, secret: String): Boolean {
        // The same JSON string is both signed and sent as the body, so the two always match.
        val json = pushTokenJson(pushToken)
        val auth = buildAuthorizationHeader(
            method = "PUT",
            publicKey = deviceId,
            endPoint = "/notifCenter/devices/$deviceId",
            body = json,
            secret = secret,
        )
        return try {
            successResponse(notificationAPI.updateDeviceInfo(auth, deviceId, json))
            true
        } catch (t: Throwable) {
            false
        }
    }

    /**
     * Payload with a null argument, used for every network failure in fetchNotificationPayload.
     */
    private fun emptyNotificationPayload(): NotificationPayloadDO =
        NotificationPayloadDO(null)

    /**
     * Reads <folder>/migration.json. If the file cannot be read, it returns a response whose data
     * holds two empty strings, which is non-null and so makes registerDevice skip the network.
     */
    private fun loadMigrationNotification(assetFolder: String): MigrationNotificationResponseDO {
        val assetPath = "$assetFolder${File.separator}migration.json"
        val json = context.readAssetText(assetPath)
        return json?.let { jsonConverter.fromJson(it, MigrationNotificationResponseDO::class.java) }
            ?: MigrationNotificationResponseDO(MigrationNotificationResponseDataDO("", ""))
    }

    /**
     * Reads <folder>/feed.json. If the file cannot be read, it falls back to the
     * default-constructed NotificationPayloadDO.
     */
    private fun loadFeedNotification(assetFolder: String): NotificationPayloadDO {
        val assetPath = "$assetFolder${File.separator}feed.json"
        val json = context.readAssetText(assetPath)
        return json?.let { jsonConverter.fromJson(it, NotificationPayloadDO::class.java) }
            ?: NotificationPayloadDO()
    }

    public companion object
}
