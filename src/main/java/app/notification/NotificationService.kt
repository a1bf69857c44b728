package app.notification

import notification2.NotificationCategories
import notification2.NotificationTopic
import notification2.NotificationTopicState
import notification2.OnboardingNotifications

interface NotificationService {
    fun isActive(): Boolean

    fun getCurrentToken(): String?

    fun start()

    fun resetState()

    fun stopSync()

    fun flush()

    fun getTopicFlow(topic: String): NotificationTopicState

    suspend fun fetchTopics(): OnboardingNotifications

    suspend fun replaceTopic(oldTopic: String, newTopic: String): NotificationTopic?

    /**
     * syncRemote defaults to true when omitted; topic is always required.
     */
    suspend fun unsubscribeTopic(topic: String, syncRemote: Boolean = true): Boolean

    /**
     * Same defaulting as unsubscribeTopic: syncRemote is true when omitted.
     */
    suspend fun subscribeTopic(topic: String, syncRemote: Boolean = true): Boolean

    /**
     * force defaults to false when omitted.
     */
    fun refreshDeviceSubscription(force: Boolean = false)

    suspend fun loadState(): NotificationCategories
}
