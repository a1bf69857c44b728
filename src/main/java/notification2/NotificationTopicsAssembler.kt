package notification2

import jalvero.starship.core.network.dataobject.NotificationTopicDO

/**
 * Maps a notification center topic to the app's model; the topic's enabled flag gives its state.
 */
class NotificationTopicsAssembler {

    fun toTopic(topicDO: NotificationTopicDO): NotificationTopic =
        NotificationTopic(
            id = topicDO.id,
            name = topicDO.name,
            description = topicDO.description,
            state = if (topicDO.enabled) NotificationTopicState.ENABLED else NotificationTopicState.DISABLED,
            isFeatured = topicDO.featured,
        )
}
