/*
 * Binds a notification module model to a Compose view. It casts the model, hands its subscription
 * button to the view model, then sets content that draws the module with dark-aware styles and the
 * view model's state. Toggling the switch reports the topic and the new value back to the view
 * model, and the view checks OS notification permission through it.
 */
package notification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import settings.FeatureFlags
import app.module.assembly.applyBackgroundColor
import app.module.PlayableModuleViewHolder
import app.module.ModuleModel
import app.style2.resolveDarkBorder
import app.style2.resolveDarkShadow
import app.style2.resolveDarkSeparator
import notification2.NotificationModuleModel
import notification2.SubscriptionTopicViewModel
import notification2.NotificationSource.RoutedSource

class NotificationViewHolder(private val root: ComposeView, private val viewModel: SubscriptionTopicViewModel) : PlayableModuleViewHolder(root) {

    override fun bind(item: ModuleModel) {
        // The cast throws ClassCastException for any other ModuleModel subtype, so this holder
        // must only be bound with NotificationModuleModel items.
        val module = item as NotificationModuleModel
        // The flag is read once per bind and captured by the content below, so a change takes
        // effect only on the next bind.
        val useCommentStyle = FeatureFlags.isDark()

        // When subscriptionButton is null the view model is not rebound and keeps any earlier
        // binding.
        module.subscriptionButton?.let(viewModel::bindSubscriptionButton)

        root.setContent {
            val containerStyle = item.resolveDarkShadow(useCommentStyle)
            val borderStyle = item.resolveDarkBorder(useCommentStyle)
            val separatorStyle = item.resolveDarkSeparator(useCommentStyle)
            // The content recomposes each time the view model's state emits a new value.
            val state by viewModel.state.collectAsState()
            val modifier = Modifier
                .fillMaxWidth()
                .applyBackgroundColor(containerStyle.backgroundColor)

            val onChange: (Boolean) -> Unit = { value -> onItemToggled(item, value) }
            // A lambda, so isNotificationsEnabled is checked on each call, not once at bind.
            val isVisible: () -> Boolean = { isActionEnabled() }
            // osNotificationsEnabled is the value read when this content composes, while
            // checkOSNotificationsEnabled lets the view query it again later.
            NotificationModuleView(
                containerStyle = borderStyle,
                style = separatorStyle,
                backgroundModifier = modifier,
                state = state,
                layout = module.layout,
                textStyle = module.title,
                darkTextStyle = module.text,
                updateTopicState = onChange,
                checkOSNotificationsEnabled = isVisible,
                osNotificationsEnabled = isActionEnabled()
            )
        }
        super.bind(item)
    }

    private fun onItemToggled(item: ModuleModel, onSwitchToggled: Boolean) {
        val module = item as NotificationModuleModel
        // A missing subscription button gives an empty topic id, and the toggle is still sent to
        // the view model.
        val topic = module.subscriptionButton?.topicId ?: ""
        // The switch value is passed twice, as the toggle state and as the action carried by the
        // Card source.
        viewModel.onTopicToggled(onSwitchToggled, RoutedSource.Card(topic, action = onSwitchToggled))
    }

    private fun isActionEnabled() = viewModel.isNotificationsEnabled()
}
