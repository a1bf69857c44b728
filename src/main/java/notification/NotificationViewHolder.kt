package notification

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import features.FeatureFlags
import modifiers.withBoxStyle
import app.module.ListModuleType
import app.module.ModuleModel
import modulestyle.resolveBorderStyle
import modulestyle.resolveContainerStyle
import modulestyle.resolveSeparatorStyle
import notification2.NotificationModuleModel
import notification2.SubscriptionTopicViewModel
import notifications.TopicEvent

class NotificationViewHolder(private val root: ComposeView, private val viewModel: SubscriptionTopicViewModel) : ListModuleType(root) {

    override fun bind(item: ModuleModel) {
        // Any other ModuleModel type throws ClassCastException here.
        val module = item as NotificationModuleModel
        // Read once per bind, so a flag change shows only after rebinding.
        val useCommentStyle = FeatureFlags.useCommentStyle()

        // Set before setContent, so the view model holds this module before the content composes.
        viewModel.setModule(module)

        root.setContent {
            val containerStyle = item.resolveContainerStyle(useCommentStyle)
            val borderStyle = item.resolveBorderStyle(useCommentStyle)
            val separatorStyle = item.resolveSeparatorStyle(useCommentStyle)
            // Recomposes the view whenever the subscription state changes.
            val state by viewModel.subscriptionManager().state.collectAsState()
            val modifier = Modifier
                .fillMaxWidth()
                .withBoxStyle(containerStyle.boxStyle())

            val title = module.title()
            val description = module.description()
            val icon = module.icon()
            val active = module.isActive()
            val onChange: (Boolean) -> Unit = { value -> onItemToggled(item, value) }
            // A lambda, so canToggleSubscription is checked on each call, not once at bind.
            val isVisible: () -> Boolean = { isActionEnabled() }
            NotificationModuleView(
                containerModuleStyle = borderStyle,
                containerContentStyle = separatorStyle,
                modifier = modifier,
                state = state,
                icon = icon,
                title = title,
                subtitle = description,
                onChange = onChange,
                isActionEnabled = isVisible,
                active = active
            )
        }
        super.bind(item)
    }

    private fun onItemToggled(item: ModuleModel, onSwitchToggled: Boolean) {
        val module = item as NotificationModuleModel
        // With no topic or topic id, the toggle is still sent with an empty topic.
        val topic = module.topic()?.id() ?: ""
        viewModel.subscriptionManager().toggleSubscription(onSwitchToggled, TopicEvent.Subscription.Toggle(topic = topic, enabled = onSwitchToggled))
    }

    private fun isActionEnabled() = viewModel.subscriptionManager().canToggleSubscription()
}
