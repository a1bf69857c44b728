/*
 * Wraps the notification center's HTTP endpoints using a shared Ktor HttpClient and a base URL
 * given at construction. The endpoints cover onboarding content and device registration, update,
 * topic subscription and removal. Each public suspend method switches to Dispatchers.IO and builds
 * its URL, through buildDeviceUrl for every device call. It marks the request with vendor media
 * types from the companion object, then either decodes a typed response or ignores it.
 * registerDevice turns a non-success status or any exception into BackEndNotificationExceptions,
 * and getOnboardingNotification reports success as a flag beside the body. The other methods do
 * not read the status, and no state is kept beyond the constructor arguments.
 */
package app.api

import starship.json.addAcceptHeader
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.plugins.timeout
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jalvero.starship.core.network.api.BackEndNotificationExceptions
import jalvero.starship.core.network.dataobject.MigrationNotificationResponseDO
import jalvero.starship.core.network.dataobject.NotificationPayloadDO
import jalvero.starship.core.network.dataobject.OnboardingNotificationDO
import jalvero.starship.core.network.dataobject.SubscribedTopicDO

public class NotifCenterClient(
    private val baseUrl: String,
    private val client: HttpClient,
) {

    /**
     * Vendor media types, used as Content-Type for what is sent and as Accept for the reply
     * expected; the update-device type is also the Content-Type of subscribeToTopic and
     * updateDeviceInfo.
     */
    companion object {
        private const val CONTENT_TYPE_NOTIFICATION_CENTER_ONBOARDING: String =
            "application/vnd.jalvero.notifCenter.onboarding+json"

        private const val CONTENT_TYPE_REGISTER_DEVICE: String =
            "application/vnd.jalvero.notifCenter.registerDevice+json"

        private const val CONTENT_TYPE_UPDATE_DEVICE: String =
            "application/vnd.jalvero.notifCenter.updateDevice+json"

        private const val CONTENT_TYPE_DEVICE_SUBSCRIPTION: String =
            "application/vnd.jalvero.notifCenter.deviceSubscriptions+json"

        private const val CONTENT_TYPE_DEVICE: String =
            "application/vnd.jalvero.notifCenter.device+json"

        private const val CONTENT_TYPE_DEVICE_TOPIC_SUBSCRIPTIONS: String =
            "application/vnd.jalvero.notifCenter.deviceTopicSubscription+json"
    }

    // Builds the devices endpoint URL, optionally scoped to a device and one of its topic subscriptions.
    private fun buildDeviceUrl(
        deviceId: String? = null,
        topicId: String? = null,
        excludeTopics: Boolean = false
    ): String {
        // This local value shadows the property, and the property is joined with no separator, so
        // it needs a trailing slash: "x/" gives "x/notifCenter/devices".
        val baseUrl = "${baseUrl}notifCenter/devices"
        // Branches are checked in order, so a topicId wins over excludeTopics. For example,
        // deviceId "d1" and topicId "t9" give ".../devices/d1/subscriptions/t9", while "d1" alone
        // gives ".../devices/d1/subscriptions".
        return when {
            deviceId != null && topicId != null -> {
                "$baseUrl/$deviceId/subscriptions/$topicId"
            }

            deviceId != null && !excludeTopics -> {
                "$baseUrl/$deviceId/subscriptions"
            }

            deviceId != null && excludeTopics -> {
                "$baseUrl/$deviceId"
            }

            else -> {
                // Reached when deviceId is null, even if a topicId was passed, so such calls
                // target the devices collection itself.
                baseUrl
            }
        }

    }

    public suspend fun getOnboardingNotification(): Pair<Boolean, OnboardingNotificationDO> =
        withContext(Dispatchers.IO) {

            // Built without buildDeviceUrl because onboarding sits beside the devices path, not
            // under it.
            val requestUrl = "${baseUrl}notifCenter/onboarding"
            val response = client.request(requestUrl) {
                addAcceptHeader(CONTENT_TYPE_NOTIFICATION_CENTER_ONBOARDING)
                // Caps the whole request at 3 seconds; other calls here only get a per-request
                // limit when asked.
                timeout {
                    requestTimeoutMillis = 3_000
                }
                method = HttpMethod.Get
            }
            // The body is decoded whatever the status, so even a failure reply must parse as
            // OnboardingNotificationDO; the caller gets true or false alongside it.
            return@withContext response.status.isSuccess() to response.body<OnboardingNotificationDO>()
        }


    public suspend fun getDeviceSubscriptions(userToken: String?, deviceId: String?): NotificationPayloadDO =
        withContext(Dispatchers.IO) {
            // With only a device id this is ".../devices/{id}/subscriptions"; a null id falls back
            // to the collection URL.
            val requestUrl = buildDeviceUrl(deviceId)
            val response = client.request(requestUrl) {
                header(HttpHeaders.Authorization, userToken)
                addAcceptHeader(CONTENT_TYPE_DEVICE_SUBSCRIPTION)
                method = HttpMethod.Get
            }

            return@withContext response.body()
        }

    public suspend fun subscribeToTopic(userToken: String?, deviceId: String?, topicId: String?): SubscribedTopicDO =
        withContext(Dispatchers.IO) {
            // Both ids give the single-subscription URL; if topicId is null it becomes the
            // device's subscriptions list.
            val requestUrl = buildDeviceUrl(deviceId, topicId)
            val response = client.request(requestUrl) {
                header(HttpHeaders.Authorization, userToken)
                header(HttpHeaders.ContentType, CONTENT_TYPE_UPDATE_DEVICE)
                addAcceptHeader(CONTENT_TYPE_DEVICE_TOPIC_SUBSCRIPTIONS)
                method = HttpMethod.Get
            }

            return@withContext response.body()
        }

    public suspend fun registerDevice(userToken: String?, payload: String?, wantToTimeOut: Boolean): MigrationNotificationResponseDO =
        withContext(Dispatchers.IO) {
            try {
                // No arguments, so registration goes to ".../notifCenter/devices".
                val requestUrl = buildDeviceUrl()
                val response = client.request {
                    method = HttpMethod.Post
                    url(requestUrl)
                    // The 4-second limit applies only when the caller asks for it; otherwise the
                    // client's own settings decide.
                    if(wantToTimeOut) {
                        timeout {
                            requestTimeoutMillis = 4_000
                        }
                    }
                    header(HttpHeaders.Authorization, userToken)
                    header(HttpHeaders.ContentType, CONTENT_TYPE_REGISTER_DEVICE)
                    addAcceptHeader(CONTENT_TYPE_DEVICE)
                    // Both branches pass String? as the body type, so a null payload is sent with
                    // the same type information as a present one.
                    if (payload == null) {
                        setBody(null as String?)
                    } else {
                        setBody<String?>(payload)
                    }
                    method = HttpMethod.Post
                }

                // Checked before decoding so an error reply is never parsed as
                // MigrationNotificationResponseDO.
                if (!response.status.isSuccess()) {
                    throw BackEndNotificationExceptions("Migration request failed with error: ${response.status.description}")
                }

                val responseModel: MigrationNotificationResponseDO = response.body()

                responseModel
            } catch (e: Exception) {
                // Also catches the status exception thrown above, so every failure leaves as
                // BackEndNotificationExceptions carrying only the original message.
                throw BackEndNotificationExceptions(e.message)
            }
        }


    public suspend fun updateDevice(userToken: String?, deviceId: String?, topicId: String?, wantToTimeOut: Boolean) {

        withContext(Dispatchers.IO) {

            // Same URL rules as subscribeToTopic: the subscription path when a topicId is given,
            // and the device's subscriptions list when it is not.
            val requestUrl = buildDeviceUrl(deviceId, topicId)

            // The response is not read and the method returns Unit, so only a thrown exception
            // tells the caller something went wrong.
            client.request {
                method = HttpMethod.Put
                url(requestUrl)
                if(wantToTimeOut) {
                    timeout {
                        requestTimeoutMillis = 4_000
                    }
                }
                header(HttpHeaders.Authorization, userToken)
                header(HttpHeaders.ContentType, CONTENT_TYPE_UPDATE_DEVICE)
                method = HttpMethod.Put
            }
        }
    }

    public suspend fun updateDeviceInfo(userToken: String?, deviceId: String?, payload: String?) {
        withContext(Dispatchers.IO) {

            // excludeTopics with a device id gives ".../devices/{id}", the device record itself
            // rather than its subscriptions.
            val requestUrl = buildDeviceUrl(deviceId, excludeTopics = true)

            client.request {
                method = HttpMethod.Put
                url(requestUrl)
                header(HttpHeaders.Authorization, userToken)
                header(HttpHeaders.ContentType, CONTENT_TYPE_UPDATE_DEVICE)
                addAcceptHeader(CONTENT_TYPE_DEVICE)

                if (payload == null) {
                    setBody(null as String?)
                } else {
                    setBody<String?>(payload)
                }

                method = HttpMethod.Put
            }
        }
    }

    public suspend fun unregisterDevice(userToken: String?, deviceId: String?, topicId: String?, wantToTimeOut: Boolean) {

        withContext(Dispatchers.IO) {

            // Without a topicId this deletes at ".../devices/{id}/subscriptions"; with neither id
            // it targets the devices collection.
            val requestUrl = buildDeviceUrl(deviceId, topicId)

            client.request {
                method = HttpMethod.Delete
                url(requestUrl)
                if(wantToTimeOut) {
                    timeout {
                        requestTimeoutMillis = 4_000
                    }
                }
                header(HttpHeaders.Authorization, userToken)
                method = HttpMethod.Delete
            }
        }
    }

}
