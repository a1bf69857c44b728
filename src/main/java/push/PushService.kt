package push

import notification2.NotificationCategories
import notification2.NotificationTopic
import notification2.NotificationTopicState

/**
 * The push provider's side of notifications: device registration, topics and their categories.
 */
interface PushService {
    suspend fun getCategories(): NotificationCategories

    suspend fun setTopicEnabled(topicId: String, enabled: Boolean): Boolean

    suspend fun subscribeTopic(topicId: String, enabled: Boolean): Boolean

    fun scheduleDefaultUpdate()

    fun subscribeAllTopics()

    fun unsubscribeAllTopics()

    fun isRemoteEnabled(): Boolean

    fun getPlatformApplicationArn(): String

    fun getTopicState(topicId: String): NotificationTopicState

    suspend fun createTopic(id: String, name: String): NotificationTopic

    suspend fun fetchCategories(): NotificationCategories

    fun start()

    fun onNotificationsToggled(enabled: Boolean)
}
