/*
 * Keeps an in-memory list of notification topics in step with a SharedPreferences store. In that
 * store, a non-blank value marks a topic enabled and a blank or missing value marks it disabled.
 * Setting the id or secret also writes through to the preference service. Per-topic state changes
 * go through updateTopicState, which also emits an event on the event bus. replaceCategories
 * rebuilds both the list and the store from scratch.
 */
package app.notifications.migration

import android.content.SharedPreferences
import androidx.core.content.edit
import notification2.NotificationCategories
import notification2.NotificationTopic
import notification2.NotificationTopicState
import jalvero.tordeno.base.AppEventBus
import jalvero.tordeno.base.service.PreferenceServiceImpl

class NotificationTopicManager(
    notificationID: String,
    secret: String,
    fcmToken: String,
    topicsList: List<NotificationTopic>,
    private val preferenceService: PreferenceServiceImpl,
    private val beNotificationPref: SharedPreferences,
    private val navigationDirector: jalvero.tordeno.base.AppEventBus
) {
    var notificationId: String = notificationID
        set(value) {
            field = value
            preferenceService.notificationBeId = value
        }
    var secret: String = secret
        set(value) {
            field = value
            preferenceService.beNotificationSecret = value
        }
    var fcmToken: String = fcmToken
    var topics: List<NotificationTopic> = topicsList
        private set

    /**
     * The list is replaced rather than mutated. An event is emitted for each topic whose id
     * matches, and nothing happens if none matches.
     */
    private fun updateTopicState(topicId: String, state: NotificationTopicState) {
        topics = topics.map {
            if (it.id == topicId) {
                navigationDirector.emitTopicStateChanged(topicId, state)
                it.copy(state = state)
            } else {
                it
            }
        }
    }

    fun enableTopic(topic: String) {
        updateTopicState(topic, NotificationTopicState.ENABLED)
        beNotificationPref.edit { putString(topic, topic) }
    }

    fun storeTopic(topic: NotificationTopic) {
        topics = topics + listOf(topic)
        // Topics that are not enabled get an empty string, so isTopicDisabled reads them as
        // disabled.
        val value = if (topic.state == NotificationTopicState.ENABLED) topic.id else ""
        beNotificationPref.edit { putString(topic.id, value) }
    }

    fun getTopicState(topicId: String): NotificationTopicState {
        // Unknown ids report DISABLED.
        return topics.firstOrNull { it.id == topicId }?.state ?: NotificationTopicState.DISABLED
    }

    fun disableTopic(topic: String) {
        // This is read before the state change, so the store is only rewritten when it currently
        // marks the topic enabled.
        val existingTopicState = beNotificationPref.getString(topic, "")
        updateTopicState(topic, NotificationTopicState.DISABLED)
        if (!existingTopicState.isNullOrBlank()) {
            beNotificationPref.edit { putString(topic, "") }
        }
    }

    fun isTopicDisabled(topic: String) = beNotificationPref.getString(topic, "").isNullOrBlank()

    fun isTopicEnabled(topic: String) = !isTopicDisabled(topic)

    fun setTopicLoading(topic: String) {
        updateTopicState(topic, NotificationTopicState.LOADING)
    }

    fun replaceCategories(notificationCategories: NotificationCategories) {
        val newTopics = beNotificationPref.edit()
        // Both the list and the store are cleared first, so topics absent from the new categories
        // drop out. All edits are queued on one editor and applied asynchronously at the end.
        topics = listOf()
        newTopics.clear()
        notificationCategories.categories.forEach { category ->
            category.topics.forEach { topic ->
                topics = topics + listOf(topic)
                newTopics.putString(topic.id, if (topic.state == NotificationTopicState.ENABLED) notificationId else "")
            }
        }
        newTopics.apply()
    }
}
