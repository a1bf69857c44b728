/*
 * Draws a pill-shaped button for subscribing to a notification topic, plus a dialog that offers to
 * open the OS notification settings. SubscribeTopicComposable keeps two local flags: the last
 * settled subscription state from the view-model State, and whether OS notifications are on, which
 * it re-reads on each resume. It passes both to SubscribeTopicComponent, which draws the button,
 * fades the content out while the topic is LOADING, lays a spinner over it and reports taps
 * through updateTopicState. The button looks subscribed only when both flags are true.
 */
package notification2

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import designsystem.R
import settings.FeatureFlags
import fonts.rubrikStyles

@Composable
fun SubscribeTopicComposable(
    state: SubscriptionTopicViewModel.State,
    updateTopicState: (enabled: Boolean) -> Unit,
    checkOSNotificationsEnabled: () -> Boolean,
    modifier: Modifier = Modifier
) {
    // remember has no keys, so this initial value is read once; later changes reach isSubscribed
    // only through the LaunchedEffect below. A null topic starts it as false.
    var isSubscribed by remember { mutableStateOf(state.topic?.state == NotificationTopicState.ENABLED) }
    // checkOSNotificationsEnabled runs once at first composition; after that the value is
    // refreshed only by the ON_RESUME observer.
    var isOSNotificationsEnabled by remember {
        mutableStateOf(checkOSNotificationsEnabled())
    }

    val lifecycle = LocalLifecycleOwner.current.lifecycle

    //observe LifeCycleEvents, in order to detect when the user returns to the app
    //update the state isOSNotificationsEnabled with the current state
    DisposableEffect(lifecycle) {
        // The observer captures the checkOSNotificationsEnabled passed when the effect starts.
        // Because the effect is keyed only on lifecycle, a different lambda passed on a later
        // recomposition is not used until the lifecycle changes.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                //when the user returns to the app check whether notifications are enabled
                isOSNotificationsEnabled = checkOSNotificationsEnabled()
            }
        }
        lifecycle.addObserver(observer)

        // Removing the observer when the composable leaves composition, or when the lifecycle key
        // changes, stops it from writing to state that is no longer shown.
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }

    // Runs each time the topic state changes. LOADING is skipped, so the label and icon keep their
    // previous look during a request. For example, ENABLED then LOADING then DISABLED stays
    // subscribed through LOADING and becomes unsubscribed only at DISABLED.
    LaunchedEffect(state.topic?.state) {
        if(state.topic?.state != NotificationTopicState.LOADING){
            isSubscribed = state.topic?.state == NotificationTopicState.ENABLED
        }
    }

    SubscribeTopicComponent(
        state= state,
        updateTopicState = updateTopicState,
        isSubscribed = isSubscribed,
        isOsNotificationsEnabled = isOSNotificationsEnabled,
        modifier = modifier
    )
}

@Composable
private fun SubscribeTopicComponent(
    state: SubscriptionTopicViewModel.State,
    updateTopicState: (enabled: Boolean) -> Unit,
    isSubscribed: Boolean,
    isOsNotificationsEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalSubscribeTopicDimensions.current
    // The flag is read on every recomposition. It chooses between the filled or transparent
    // background and the highlighted or plain content colors.
    val isEnabled: Boolean = FeatureFlags.isEnabled()

    // The target is 0 while LOADING and 1 otherwise, so the content fades out and back in over
    // dimensions.animatedAlphaDuration.
    val animatedAlpha by animateFloatAsState(
        targetValue = if (state.topic
                ?.state == NotificationTopicState.LOADING
        ) 0f else 1f,
        animationSpec = tween(dimensions.animatedAlphaDuration),
        label = ""
    )

    Row(
        modifier = modifier
            .wrapContentWidth()
            .height(dimensions.subscriptionButtonHeight)
            .clip(RoundedCornerShape(dimensions.subscriptionButtonCornerRadius))
            .background(if (isEnabled) colorResource(R.color.subscribe_button_background) else Color.Transparent)
            .border(
                width = dimensions.subscriptionButtonBorderWidth,
                color = colorResource(R.color.subscribe_button_border),
                shape = RoundedCornerShape(dimensions.subscriptionButtonCornerRadius)
            )
            .clickable(enabled = true) {
                // taps are ignored while the topic state is loading
                if (state.topic?.state != NotificationTopicState.LOADING) {
                    // Sends the opposite of what the button shows, not the opposite of
                    // isSubscribed alone. If isSubscribed is true but OS notifications are off,
                    // the button reads as unsubscribed and a tap sends true. isSubscribed is not
                    // changed here; it follows state once that leaves LOADING.
                    updateTopicState(!(isSubscribed && isOsNotificationsEnabled))
                }
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The Box stacks the spinner on top of the faded content, so the button keeps its size
        // while loading.
        Box {
            SubscribeButtonContent(
                alpha = animatedAlpha,
                isSubscribed = isSubscribed,
                isOsNotificationsEnabled = isOsNotificationsEnabled,
                isEnabled = isEnabled
            )

            if (state.topic?.state == NotificationTopicState.LOADING) {
                // Passing 1 - animatedAlpha makes the spinner fade in as the content fades out.
                // For example, a content alpha of 0.25 gives the spinner 0.75.
                Spinner(isEnabled = isEnabled, strokeWidth = 1f - animatedAlpha, modifier = Modifier.align(Alignment.Center))
            }
        }
    }
}

@Composable
private fun SubscribeButtonContent(
    alpha: Float,
    isSubscribed: Boolean,
    isOsNotificationsEnabled: Boolean,
    isEnabled: Boolean
) {
    Row(
        modifier = Modifier.alpha(alpha),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SubscribeButtonIcon(
            isSubscribed = isSubscribed,
            isOsNotificationsEnabled = isOsNotificationsEnabled,
            isEnabled = isEnabled
        )
        SubscribeButtonText(
            textRes = if (isSubscribed && isOsNotificationsEnabled) {
                R.string.notification_topic_subscribed
            } else R.string.notification_topic_subscribe,
            isEnabled = isEnabled
        )
    }
}

@Composable
private fun SubscribeButtonIcon(
    isSubscribed: Boolean,
    isOsNotificationsEnabled: Boolean,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalSubscribeTopicDimensions.current
    // contentDescription is null, so only the text next to the icon describes the button.
    Icon(
        painter = painterResource(
            if (isSubscribed && isOsNotificationsEnabled) {
                R.drawable.ic_notification_subscribed
            } else R.drawable.ic_notification_unsubscribed
        ),
        contentDescription = null,
        modifier = modifier
            .padding(horizontal = dimensions.subscriptionIconPadding)
            .size(dimensions.subscriptionIconSize),
        tint = if (isEnabled) {
            colorResource(R.color.subscribe_button_content_highlighted)
        } else colorResource(R.color.subscribe_button_content),
    )
}

@Composable
private fun SubscribeButtonText(
    textRes: Int,
    isEnabled: Boolean,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalSubscribeTopicDimensions.current
    // The text color follows the same flag rule as the icon tint, so both switch together.
    Text(
        text = stringResource(textRes),
        modifier = modifier
            .padding(end = dimensions.subscriptionTextPadding),
        color = if (isEnabled) {
            colorResource(R.color.subscribe_button_content_highlighted)
        } else colorResource(R.color.subscribe_button_content),
        fontSize = dimensions.subscriptionTextSize,
        fontWeight = FontWeight.Bold,
        fontFamily = rubrikStyles
    )
}

@Composable
private fun Spinner(
    isEnabled: Boolean,
    strokeWidth: Float,
    modifier: Modifier = Modifier
) {
    val dimensions = LocalSubscribeTopicDimensions.current
    // The strokeWidth argument is applied as the alpha, while the drawn stroke width comes from
    // dimensions.spinnerStrokeWidth.
    CircularProgressIndicator(
        modifier = modifier
            .size(dimensions.spinnerSize)
            .alpha(strokeWidth),
        color = if (isEnabled) {
            // The spinner's colors are the opposite of the button's: border color when the flag is
            // on, background color when it is off.
            colorResource(R.color.subscribe_button_border)
        } else colorResource(R.color.subscribe_button_background),
        strokeWidth = dimensions.spinnerStrokeWidth
    )
}

@Composable
fun PopUpNavigateToOSSettings(onDismiss: () -> Unit, navigateToOSSettings: () -> Unit) {
    // Showing or hiding this dialog is up to the caller. Every exit path calls onDismiss, so the
    // caller can clear its show flag in one place.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(
                onClick = {
                    navigateToOSSettings()
                    onDismiss()
                }
            ) {
                Text(text = stringResource(R.string.os_notifications_dialog_confirm))
            }
        },
        dismissButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(text = stringResource(R.string.os_notifications_dialog_dismiss))
            }
        },
        title = {
            Text(text = stringResource(R.string.os_notifications_dialog_title))
        },
        text = {
            Text(text = stringResource(R.string.os_notifications_dialog_message))
        }
    )
}
