/*
 * Renders a notification-topic subscription module inside two nested styled containers, in either
 * a block or an inline layout. NotificationModuleView decides once per topic id whether to show
 * the module at all. It then passes the text objects, the view model state and the two callbacks
 * down to NotificationModuleContentView, which places optional text above or beside
 * SubscribeTopicComposable. Neither callback is invoked here; both reach the subscribe control
 * unchanged.
 */
package notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.module.assembly.Container
import jalvero.starship.core.network.dataobject.DisplayMode
import app.style.StyleModel
import app.textobject.TextObjectModel
import app.factory2.TextModule
import notification2.NotificationTopicState
import notification2.SubscribeTopicComposable
import notification2.SubscriptionTopicViewModel

/**
 * For DisplayMode.BLOCK it builds a centered column with text, then darkText, then the subscribe
 * control. Any other mode gives a single row that shows only text, weighted to take the leftover
 * width and capped at two lines, followed by an 8 dp gap and the control.
 */
@Composable
fun NotificationModuleContentView(
    layout: DisplayMode,
    text: TextObjectModel?,
    darkText: TextObjectModel?,
    state: SubscriptionTopicViewModel.State,
    updateTopicState: (Boolean) -> Unit,
    checkOSNotificationsEnabled: () -> Boolean,
    modifier: Modifier = Modifier,
) {
    if (layout == DisplayMode.BLOCK) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (text != null) {
                TextModule(
                    textObject = text,
                )
            }
            if (darkText != null) {
                TextModule(
                    textObject = darkText,
                )
            }

            SubscribeTopicComposable(
                state = state,
                updateTopicState = updateTopicState,
                checkOSNotificationsEnabled = checkOSNotificationsEnabled,
            )
        }
    } else {
        // Built from a fresh Modifier, so the modifier parameter affects only the BLOCK column.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (text != null) {
                TextModule(
                    textObject = text,
                    modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                    maxLines = 2,
                )
            }

            // The gap is added even when text is null, so the control then sits 8 dp from the
            // row's start.
            Spacer(modifier = Modifier.width(8.dp))

            SubscribeTopicComposable(
                state = state,
                updateTopicState = updateTopicState,
                checkOSNotificationsEnabled = checkOSNotificationsEnabled,
            )
        }
    }
}

/**
 * Wraps the content in an outer container styled by containerStyle with backgroundModifier, then
 * an inner full-width container styled by style. The modifier parameter reaches only the content
 * view.
 */
@Composable
fun NotificationModuleView(
    containerStyle: StyleModel,
    style: StyleModel,
    backgroundModifier: Modifier,
    state: SubscriptionTopicViewModel.State,
    layout: DisplayMode,
    textStyle: TextObjectModel?,
    darkTextStyle: TextObjectModel?,
    updateTopicState: (Boolean) -> Unit,
    checkOSNotificationsEnabled: () -> Boolean,
    osNotificationsEnabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val topic = state.topic
    // The module is shown while the topic is not enabled or OS notifications are off
    var isOSNotificationsEnabled by remember(topic?.id) {
        // Computed once for each topic the row shows. A null topic has no ENABLED status, so the
        // module starts visible; ENABLED with OS notifications on gives false and hides it.
        mutableStateOf(topic?.state != NotificationTopicState.ENABLED || !osNotificationsEnabled)
    }

    // Keyed on Unit, so it runs once after the first composition and not again when the topic id
    // changes. It writes the same expression that the remember block uses.
    LaunchedEffect(Unit) {
        // A null topic leaves the remembered value untouched.
        topic?.let { topicState ->
            isOSNotificationsEnabled =
                topicState.state != NotificationTopicState.ENABLED || !osNotificationsEnabled
        }
    }

    // Only a new topic and the effect write this flag, so later changes to topic status or
    // osNotificationsEnabled do not show or hide the module.
    if (isOSNotificationsEnabled) {
        // Example: a topic in ENABLED with osNotificationsEnabled false gives true, so these
        // containers render. With osNotificationsEnabled true the flag is false and nothing is
        // emitted.
        Container(
            containerStyle,
            backgroundModifier,
        ) {
            Container(
                style,
                Modifier.fillMaxWidth(),
            ) {
                // The inner container already fills the width, and the content's own modifier is
                // applied inside it.
                NotificationModuleContentView(
                    layout = layout,
                    text = textStyle,
                    darkText = darkTextStyle,
                    state = state,
                    updateTopicState = updateTopicState,
                    checkOSNotificationsEnabled = checkOSNotificationsEnabled,
                    modifier = modifier,
                )
            }
        }
    }
}
