/*
 * Registers the device's push token as an SNS platform endpoint and keeps its topic subscriptions
 * in step with the system notification setting. The endpoint ARN and the platform application ARN
 * it was made for are stored through the preference service, while each topic's subscription ARN
 * goes into a private SharedPreferences file keyed by topic ARN, with an empty string meaning not
 * subscribed. registerDevice creates the endpoint when needed, checks its token and Enabled
 * attribute, recreates or updates it, then subscribes every missing topic or drops all
 * subscriptions. getTopics reads the same topic preferences to report each topic's state.
 */
package app.push.sns

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import logging.Logger
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.regions.Regions
import com.amazonaws.services.sns.AmazonSNSClient
import com.amazonaws.services.sns.model.CreatePlatformEndpointRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesRequest
import com.amazonaws.services.sns.model.GetEndpointAttributesResult
import com.amazonaws.services.sns.model.NotFoundException
import com.amazonaws.services.sns.model.SetEndpointAttributesRequest
import com.amazonaws.services.sns.model.SubscribeRequest
import com.amazonaws.services.sns.model.UnsubscribeRequest
import com.amazonaws.services.sns.model.InvalidParameterException
import jalvero.tordeno.app.notification.sns.SnsRemoteConfigDO
import jalvero.tordeno.base.service.PreferenceServiceImpl
import notification2.NotificationTopic
import notification2.NotificationTopicState

/**
 * Handles the SNS platform endpoint registration and topic subscription lifecycle.
 */
class SnsEndpointRegistrar(
    private val context: Context,
    private val snsConfig: SnsRemoteConfigDO,
    private val preferenceService: PreferenceServiceImpl
) {
    /**
     * Keys are topic ARNs and values subscription ARNs; unsubscribing writes an empty string
     * instead of removing the key.
     */
    private val topicPrefs = context.getSharedPreferences("tordeno_sns_topics", Context.MODE_PRIVATE)

    /**
     * Requests are signed with credentials from the configured Cognito identity pool.
     */
    private val snsClient = AmazonSNSClient(createCredentialsProvider(snsConfig))
    /**
     * Group 1 captures the endpoint ARN that SNS quotes when a create call is refused because the
     * token already has an endpoint.
     */
    private val existingEndpointPattern = Regex(
            pattern = ".*Endpoint (arn:aws:sns[^ ]+) already exists with the same Token.*",
            option = RegexOption.IGNORE_CASE)

    /**
     * The region is fixed to US_EAST_1, whatever the config holds.
     */
    private fun createCredentialsProvider(srcdo: SnsRemoteConfigDO): CognitoCachingCredentialsProvider {
        return CognitoCachingCredentialsProvider(
                context,
                srcdo.identityPoolId,
                Regions.US_EAST_1)
    }

    /**
     * Returns the new or already existing endpoint ARN and stores it; any other
     * InvalidParameterException propagates, and an empty string is returned only if SNS gives no
     * ARN.
     */
    private fun createPlatformEndpoint(token: String): String {
        var endpointArn: String? = null

        try {
            Logger.debug("Creating platform endpoint with token $token")
            val rq = CreatePlatformEndpointRequest()
                    .withPlatformApplicationArn(snsConfig.platformApplicationArn)
                    .withToken(token)
                    .withAttributes(endpointAttributes(token))

            endpointArn = snsClient.createPlatformEndpoint(rq).endpointArn
        } catch (e: InvalidParameterException) {
            val message = e.message ?: ""
            Logger.warn(e, "Exception message: $message")

            // the endpoint may already exist for this token; reuse its ARN from the error message
            val m = existingEndpointPattern.find(message)

            if (m != null) {
                endpointArn = m.groupValues[1]
            } else {
                throw e
            }
        }

        endpointArn?.let { storeEndpointArn(it) }
        return endpointArn ?: ""
    }

    /**
     * The same attributes serve creation and update, so an update also turns a disabled endpoint
     * back on.
     */
    private fun endpointAttributes(token: String): HashMap<String, String> {
        return hashMapOf(
                "Token" to token,
                "Enabled" to "true")
    }

    private fun isEnabled(result: GetEndpointAttributesResult): Boolean =
            result.attributes["Enabled"].equals("true", ignoreCase = true)

    private fun hasToken(result: GetEndpointAttributesResult, token: String): Boolean =
            result.attributes["Token"] == token

    private fun storeEndpointArn(arn: String) {
        // The platform application ARN is stored next to the endpoint so registerDevice can tell
        // when the configured application has changed.
        val platformArn = snsConfig.platformApplicationArn ?: ""
        preferenceService.setArnStorage(arn, platformArn)
    }

    private fun unsubscribeTopic(topicArn: String) {
        // An unknown topic gives an empty string and nothing is sent.
        val storedSubscriptionArn = topicPrefs.getString(topicArn, "")!!
        if (storedSubscriptionArn.isNotBlank()) {
            Logger.debug("Unsubscribe topic ARN: $storedSubscriptionArn")
            snsClient.unsubscribe(UnsubscribeRequest().withSubscriptionArn(storedSubscriptionArn))
            topicPrefs.edit().putString(topicArn, "").apply()
        }

    }

    /**
     * Returns the configured notification topics; a topic is enabled when a subscription ARN is stored for it.
     */
    fun getTopics(): List<NotificationTopic> =
            snsConfig.topicArnList.orEmpty().map { topicArn ->
                val subscriptionArn = topicPrefs.getString(topicArn, "") ?: ""
                // Name shows the subscription ARN when subscribed and falls back to the topic ARN
                // otherwise.
                NotificationTopic(
                        id = topicArn,
                        name = subscriptionArn.ifBlank { topicArn },
                        description = "",
                        state = if (subscriptionArn.isNotBlank()) NotificationTopicState.ENABLED
                                else NotificationTopicState.DISABLED,
                        isFeatured = false
                )
            }

    /**
     * Registers or updates the platform endpoint with the given push [token].
     */
    fun registerDevice(token: String) {
        var createNeeded = false
        var updateNeeded = false
        Logger.debug("registerDevice START token:$token")

        val storedPlatformArn = preferenceService.getSnsArnStorage().platformArn
        var endpointArn = preferenceService.getSnsArnStorage().endpointArn

        // A missing endpoint, or one made for another platform application ARN, is replaced before
        // its attributes are read.
        if (endpointArn.isBlank() || storedPlatformArn != snsConfig.platformApplicationArn) {
            endpointArn = createPlatformEndpoint(token)
            createNeeded = false
        }

        Logger.debug("registerDevice createNeeded:$createNeeded updateNeeded:$updateNeeded")

        try {
            Logger.info("Retrieving platform endpoint data")
            val rq = GetEndpointAttributesRequest().withEndpointArn(endpointArn)

            val result = snsClient.getEndpointAttributes(rq)

            // An update is sent when the stored endpoint carries another token or is disabled.
            updateNeeded = !hasToken(result, token) || !isEnabled(result)
        } catch (e: NotFoundException) {
            // The endpoint no longer exists, so a new one is created below; other failures are
            // only logged and neither create nor update follows.
            createNeeded = true
        } catch (e: Exception) {
            Logger.error(e, "registerDevice error while retrieving platform data")
        }

        if (createNeeded) {
            Logger.debug("createEndpoint called because Retrieving platform endpoint data failed")
            createPlatformEndpoint(token)
        }

        if (updateNeeded) {
            Logger.debug("Updating platform endpoint $endpointArn")
            val attribs = endpointAttributes(token)

            val rq = SetEndpointAttributesRequest()
                    .withEndpointArn(endpointArn)
                    .withAttributes(attribs)

            snsClient.setEndpointAttributes(rq)
        }

        // The system notification setting is checked on every registration, so turning
        // notifications off drops all topic subscriptions.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            subscribeTopics()
        } else {
            unsubscribeAll()
        }

        Logger.debug("SnsApiConsumer registerDevice END")
    }

    /**
     * Subscribes the stored endpoint to each configured topic that has no stored subscription yet.
     */
    fun subscribeTopics() {
        // All new subscription ARNs are written through one editor applied after the loop; reads
        // inside the loop see the values stored before this call.
        val edit = topicPrefs.edit()
        snsConfig.topicArnList?.forEach { topicArn ->
            val storedSubscriptionArn = topicPrefs.getString(topicArn, "")
            val hasSubscriptionArn = !storedSubscriptionArn.isNullOrBlank()
            val endpointArn = preferenceService.getSnsArnStorage().endpointArn
            // Topics already holding a subscription ARN are skipped, and nothing is subscribed
            // until an endpoint ARN has been stored.
            if (!hasSubscriptionArn && endpointArn.isNotBlank()) {
                val rq = SubscribeRequest()
                        .withTopicArn(topicArn)
                        .withEndpoint(endpointArn)
                        .withProtocol("application")
                // A failure here leaves the loop before edit.apply, so no subscription ARN from
                // this call gets written.
                val result = snsClient.subscribe(rq)
                edit.putString(topicArn, result.subscriptionArn)
                Logger.debug("Subscribe to topic ${result.subscriptionArn}")
            }
        }
        edit.apply()
    }

    /**
     * Removes all registered topic subscriptions without deleting the endpoint itself.
     */
    fun unsubscribeAll() {
        // Every key ever stored is visited, including ones already emptied, which unsubscribeTopic
        // skips.
        topicPrefs.all.keys.forEach { topicArn ->
            unsubscribeTopic(topicArn)
        }
    }
}
