package notification2

import kotlinx.coroutines.flow.StateFlow
import module.button.model.ButtonModuleModel.SubscriptionButtonModuleModel
import notification2.NotificationSource.RoutedSource

/**
 * The subscribe button of a module: the state of its topic and the user's toggles.
 */
interface SubscriptionTopicViewModel {

    val state: StateFlow<State>

    /**
     * Whether modules show the subscribe button at all.
     */
    val isVisible: Boolean

    fun onTopicToggled(subscribe: Boolean, notificationTopicInfo: RoutedSource)

    fun bindSubscriptionButton(subscriptionButton: SubscriptionButtonModuleModel)

    /**
     * Whether the system lets the app post notifications.
     */
    fun isNotificationsEnabled(): Boolean

    /**
     * The topic of the bound button; null until its state is known.
     */
    data class State(val topic: SubscriptionTopic? = null, val button: SubscriptionButtonModuleModel? = null) {
        fun withTopic(topic: SubscriptionTopic?): State = copy(topic = topic)
    }
}
